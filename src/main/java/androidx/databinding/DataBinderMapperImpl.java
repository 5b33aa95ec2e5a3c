package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: this app's layouts and those of the libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dalladex.natureeditor.DataBinderMapperImpl());
    }
}
