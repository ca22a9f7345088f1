package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name. It merges the mapper of the app's own layouts, which
 * in turn lists the base adapters mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.bravenia.customer.DataBinderMapperImpl());
  }
}
