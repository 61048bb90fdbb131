package com.obvadex.mine.bean;

import com.obvadex.common.contract.BaseCustomViewModel;

import java.util.List;

/**
 * The cash-out amounts: the user's balance and one task per amount.
 */
public class GradeWithdrawBean extends BaseCustomViewModel {
    /** 可提现余额（元） */
    public String money;
    public List<TaskBean> task;

    /**
     * One amount: status 1 locked, 2 in progress, 3 ready to withdraw, 4 withdrawn.
     */
    public static class TaskBean extends BaseCustomViewModel {
        public int id;
        public String money;
        /** 已有提现券 */
        public int already;
        /** 需要的提现券 */
        public int target;
        /** 解锁所需关卡 */
        public int step;
        public int status;
    }
}
