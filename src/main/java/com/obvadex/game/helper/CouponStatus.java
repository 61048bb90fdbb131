/*
 * Process-wide holder for two coupon flags, both starting false. InstanceHolder creates the single
 * instance when it is first accessed. GameModel.hasCoupon writes the flags from server replies.
 */
package com.obvadex.game.helper;

/** 关卡与宝箱的领券状态缓存. */
public final class CouponStatus {

    public static final class InstanceHolder {
        private static final CouponStatus instance = new CouponStatus();

        public static CouponStatus getInstance() {
            return instance;
        }
    }

    /** 关卡完成是否有券. */
    public boolean ticketPassLevel = false;
    /** 宝箱是否有券. */
    public boolean ticketTreasure = false;

}
