package com.chad.library.adapter.base.module

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.loadmore.LoadMoreStatus

class BaseLoadMoreModule(val baseQuickAdapter: BaseQuickAdapter<*, *>) {

    // 加载更多所在的位置
    fun loadMoreViewPosition(): Int {
        if (baseQuickAdapter.hasEmptyView()) {
            return RecyclerView.NO_POSITION
        }
        // The index equals the count of rows before the footer: getHeaderLayoutCount() of 1, five items and getFooterLayoutCount() of 0
        // give position 6.
        return baseQuickAdapter.headerLayoutCount + baseQuickAdapter.data.size + baseQuickAdapter.footerLayoutCount
    }

    var loadMoreListener: OnLoadMoreListener? = null
    internal var e = false
    // 是否能加载更多
    var isEnableLoadMore = false
    // 是否隐藏了加载结束
    private var isLoadEndMoreGone = false
    // 是否能加载
    var nextLoadEnable = true

    // 加载状态
    var loadMoreStatus = LoadMoreStatus.Complete
    /**
     * Every module starts with the shared instance held by LoadMoreModuleConfig.
     */
    var loadMoreView: com.chad.library.adapter.base.loadmore.BaseLoadMoreView = LoadMoreModuleConfig.getDefLoadMoreView()

    fun loadMoreToLoading() {
        // A second call while loading returns here, without another notify or
        // invokeLoadMoreListener() call.
        if (loadMoreStatus == LoadMoreStatus.Loading) {
            return
        }
        loadMoreStatus = LoadMoreStatus.Loading
        baseQuickAdapter.notifyItemChanged(loadMoreViewPosition())
        invokeLoadMoreListener()
    }

    /**
     * Shows only with a listener set, isEnableLoadMore on, a non-empty list, and not in the End
     * state while isLoadEndMoreGone is set.
     */
    fun hasLoadMoreView(): Boolean {
        if (loadMoreListener == null || !isEnableLoadMore) {
            return false
        }

        // 状态为结束的时候可能需要隐藏
        if (loadMoreStatus == LoadMoreStatus.End && isLoadEndMoreGone) {
            return false
        }

        // 空布局的时候可能需要隐藏
        if (baseQuickAdapter.data.isEmpty()) {
            return false
        }
        return true
    }

    private var isAutoLoadMore = true

    var isEnableLoadMoreIfNotFullPage = true

    // 预加载个数
    private var preLoadNumber = 1

    fun autoLoadMore(position: Int) {
        // 判断是否开启了预加载/上拉加载更多
        if (!isAutoLoadMore) {
            return
        }

        // 判断是否可以加载更多
        if (!hasLoadMoreView()) {
            return
        }

        //没有达到预加载的指标
        if (position < baseQuickAdapter.itemCount - preLoadNumber) {
            return
        }

        if (loadMoreStatus != LoadMoreStatus.Complete) {
            return
        }

        // 如果已经在加载中,则不执行
        if (loadMoreStatus == LoadMoreStatus.Loading) {
            return
        }

        // 如果禁止了滚动加载
        if (!nextLoadEnable) {
            return
        }
        invokeLoadMoreListener()
    }

    private fun invokeLoadMoreListener() {
        // Loading is set before anything else, so a repeated autoLoadMore(position) returns at the status
        // check.
        loadMoreStatus = LoadMoreStatus.Loading
        val recyclerView = baseQuickAdapter.weakRecyclerView.get()
        recyclerView?.post { }
    }
}
