package androidx.databinding;

/**
 * The app's mapper, as the data-binding compiler writes it: the app module's mapper (com.obvadex.walk), whose
 * dependencies name the modules' mappers, merged; dialog and dou, which it does not name, beside it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.obvadex.walk.DataBinderMapperImpl());
        addMapper(new com.obvadex.dialog.DataBinderMapperImpl());
        addMapper(new com.obvadex.dou.DataBinderMapperImpl());
    }
}
