// Stand-in for the androidx data binding runtime, which no registry here serves.
package androidx.databinding;

/**
 * Holds the binding adapters that a layout needs; the layouts here need none of their own.
 */
public interface DataBindingComponent {
}
