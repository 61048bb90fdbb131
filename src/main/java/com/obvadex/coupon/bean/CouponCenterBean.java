/*
 * Plain data holder for the coupon center screen: the withdrawable amount, progress toward a
 * target, a video task, an app trial task and a task list, each nested type also extending
 * BaseCustomViewModel.
 */
package com.obvadex.coupon.bean;

import com.obvadex.common.contract.BaseCustomViewModel;

import java.util.List;

public class CouponCenterBean extends BaseCustomViewModel {

    //当前优惠券可提现多少元
    public String money = "0";

    public int already;
    public int target;
    public DataVideo video;
    public DataApp app;
    public TaskData task;

    public int status;

    public static class TaskData extends BaseCustomViewModel {

        public List<TaskInfo> list;

        public static class TaskInfo extends BaseCustomViewModel {
            public String logo;
            public String ticket;
            public String title;
            public int status;
            public int type;
        }
    }

    public static class DataVideo extends BaseCustomViewModel {
        public int need;
        public int already;
        public int status = 0;
        public int second = 0;
    }

    public static class DataApp extends BaseCustomViewModel {
        public List<String> appLogos;
        public int ticket;
    }


}
