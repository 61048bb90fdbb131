package com.obvadex.mine.bean;

import com.obvadex.common.contract.BaseCustomViewModel;

/**
 * One withdraw in the record list; status 1 is paid, reason says how it stands.
 */
public class GradeWithdrawRecordBean extends BaseCustomViewModel {
    public String money;
    public String date_time;
    public int status;
    public String reason;
}
