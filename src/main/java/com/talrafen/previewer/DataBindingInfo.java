/*
 * Declares an empty public class with no fields or methods.
 */
package com.talrafen.previewer;

public class DataBindingInfo {
}
