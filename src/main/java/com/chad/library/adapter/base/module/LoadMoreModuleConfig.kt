package com.chad.library.adapter.base.module

object LoadMoreModuleConfig {
    /**
     * One instance is created per process and returned to every caller of getDefLoadMoreView().
     */
    private var defLoadMoreView: com.chad.library.adapter.base.loadmore.BaseLoadMoreView = com.chad.library.adapter.base.loadmore.SimpleLoadMoreView()

    @JvmStatic
    fun getDefLoadMoreView(): com.chad.library.adapter.base.loadmore.BaseLoadMoreView {
        return defLoadMoreView
    }
}
