package androidx.databinding;

/**
 * The data-binding compiler's root mapper, which DataBindingUtil loads by this name: it hands
 * lookups to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.brilatra.sf.DataBinderMapperImpl());
    }
}
