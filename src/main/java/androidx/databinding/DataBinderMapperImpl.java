package androidx.databinding;

/** What the data-binding annotation processor generates: the mapper that DataBindingUtil looks up. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // The app's mapper, com.zenvato.alaWad3k.DataBinderMapperImpl, joined by name: it is loaded
        // on the first lookup, and a build without it still compiles.
        addMapper("com.zenvato.alaWad3k");
    }
}
