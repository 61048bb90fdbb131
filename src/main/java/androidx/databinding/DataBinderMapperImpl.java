package androidx.databinding;

/**
 * The app's mapper, as the data-binding compiler writes it: the modules' mappers merged.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.obvadex.base.DataBinderMapperImpl());
        addMapper(new com.obvadex.common.DataBinderMapperImpl());
        addMapper(new com.dn.sdk.DataBinderMapperImpl());
        addMapper(new com.obvadex.login.DataBinderMapperImpl());
        addMapper(new com.obvadex.dialog.DataBinderMapperImpl());
        addMapper(new com.obvadex.integral.DataBinderMapperImpl());
        addMapper(new com.obvadex.main.DataBinderMapperImpl());
        addMapper(new com.obvadex.game.DataBinderMapperImpl());
        addMapper(new com.obvadex.dou.DataBinderMapperImpl());
        addMapper(new com.obvadex.coupon.DataBinderMapperImpl());
        addMapper(new com.obvadex.mine.DataBinderMapperImpl());
        addMapper(new com.belvalix.packet.DataBinderMapperImpl());
    }
}
