/*
 * Gson-mapped level progress: the current and total stage numbers plus a list of per-stage
 * LevelData read from the JSON key spinStage. The adapter receives LevelData entries grouped into
 * rows of up to ten.
 */
package com.obvadex.dou.bean;

import com.obvadex.common.contract.BaseCustomViewModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * currentLevel and totalLevel are plain ints, so either one is 0 when its JSON key is absent.
 */
public class LevelBean extends BaseCustomViewModel {
    /**
     * 当前是第几关 默认是从第1关开始
     */
    @SerializedName("current_stage")
    public int currentLevel;

    /**
     * 总共的关卡
     */
    @SerializedName("total_stage")
    public int totalLevel;


    /**
     * 关卡列表
     */
    @SerializedName("spinStage")
    public List<LevelData> levelDataList;

    /**
     * Describes one stage. Several int fields act as coded flags: is_box marks whether a box is
     * shown, box_type is 0 or 1, and is_cash_out is 1 or 2. pass_multiple stays a String rather
     * than a number. box_amount is the box count that applies when is_box is 1.
     */
    public static class LevelData extends BaseCustomViewModel {
        /**
         * 红包的上限金额
         */
        @SerializedName("pass_amount")
        public int passReward;
        /**
         * 当前的是第几关 默认从第一关开始
         */
        @SerializedName("stage_id")
        public int levelId;
        /**
         * id
         */
        public int id;
        /**
         * pass_multiple
         */
        @SerializedName("pass_multiple")
        public String passMultiple;

        /**
         * 是否达到基准值, 达到基准值显示宝箱
         */
        @SerializedName("is_box")
        public int isBox;

        /**
         * 0金币， 1现金
         */
        @SerializedName("box_type")
        public int boxType;

        /**
         * 1显示红包, 2显示钱
         */
        @SerializedName("is_cash_out")
        public int isCashOut;

        /**
         * 红包数量
         */
        @SerializedName("red_pkg_amount")
        public int redPkgAmount;

        /**
         * 宝箱计算数量, 当 is_box == 1 时,宝箱数字
         */
        @SerializedName("box_amount")
        public int treasureReward;


    }


}
