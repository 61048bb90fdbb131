package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The app's routes, path to target, as the router's annotation processor writes them. A path the
 * code uses whose target is not here (such as /set/Set) goes nowhere.
 */
public class ARouter$$Root$$app implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<?>> routes) {
        routes.put("/login/Login", com.obvadex.login.ui.LoginWeChatActivity.class);
        routes.put("/newbie/first", com.obvadex.main.ui.ReceiveAwardsActivity.class);
        routes.put("/service/login", com.obvadex.login.provider.LoginProvider.class);
        routes.put("/provide/integral", com.obvadex.integral.provider.IntegralProvider.class);
        routes.put("/web/webActivity", com.obvadex.web.WebActivity.class);
        routes.put("/game/gameHomeFragment", com.obvadex.game.GameFragment.class);
        routes.put("/dou/douActivity", com.obvadex.dou.DouPainterActivity.class);
        routes.put("/coupon/couponActivity", com.obvadex.coupon.CouponActivity.class);
        routes.put("/dialog/dialogPage", com.obvadex.dialog.provider.DialogProvider.class);
        routes.put("/cash/gradeWithdrawActivity", com.obvadex.mine.ui.GradeWithdrawActivity.class);
        routes.put("/red/redPacket", com.belvalix.packet.WifiRedPacketActivity.class);
    }
}
