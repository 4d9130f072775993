package androidx.databinding;

/**
 * Generated glue: hands DataBindingUtil the app's own mapper.
 */
class DataBinderMapperImpl extends com.talrafen.previewer.DataBinderMapperImpl {
}
