package androidx.databinding;

/** What the data-binding annotation processor generates: the mapper that DataBindingUtil looks up. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zenvato.alaWad3k.DataBinderMapperImpl());
    }
}
