/*
 * A merged mapper whose constructor registers the app package's DataBinderMapperImpl, so binding
 * lookups are delegated to that mapper.
 */
package androidx.databinding;

/**
 * The mapper the data-binding compiler generates for the app, which DataBindingUtil loads by this
 * name: the app's own mapper, which brings in those of the libraries (the SDK's among them).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dramezo.stickynotepad.DataBinderMapperImpl());
    }
}
