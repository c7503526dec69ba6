package androidx.databinding;

/**
 * The merged mapper DataBindingUtil looks up by this name. The app mapper brings in, through its
 * collectDependencies, the generic recycler mapper and the base adapters mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.galvezo.invoice.DataBinderMapperImpl());
  }
}
