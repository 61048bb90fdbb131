package com.chad.library.adapter.base.b

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.loadmore.LoadMoreStatus

class b(val baseQuickAdapter: BaseQuickAdapter<*, *>) {

    // 加载更多所在的位置
    fun a(): Int {
        if (baseQuickAdapter.e()) {
            return RecyclerView.NO_POSITION
        }
        // The index equals the count of rows before the footer: c() of 1, five items and d() of 0
        // give position 6.
        return baseQuickAdapter.c() + baseQuickAdapter.b.size + baseQuickAdapter.d()
    }

    var a: OnLoadMoreListener? = null
    internal var e = false
    // 是否能加载更多
    var g = false
    // 是否隐藏了加载结束
    private var i = false
    // 是否能加载
    var b = true

    // 加载状态
    var c = LoadMoreStatus.Complete
    /**
     * Every module starts with the shared instance held by f.
     */
    var d: com.chad.library.adapter.base.loadmore.a = f.a()

    fun b() {
        // A second call while loading returns here, without another notify or d() call.
        if (c == LoadMoreStatus.Loading) {
            return
        }
        c = LoadMoreStatus.Loading
        baseQuickAdapter.notifyItemChanged(a())
        d()
    }

    /**
     * Shows only with a listener set, g enabled, a non-empty list, and not in the End state while
     * i is set.
     */
    fun c(): Boolean {
        if (a == null || !g) {
            return false
        }

        // 状态为结束的时候可能需要隐藏
        if (c == LoadMoreStatus.End && i) {
            return false
        }

        // 空布局的时候可能需要隐藏
        if (baseQuickAdapter.b.isEmpty()) {
            return false
        }
        return true
    }

    private var j = true

    var f_3 = true

    // 预加载个数
    private var k = 1

    fun a(position: Int) {
        // 判断是否开启了预加载/上拉加载更多
        if (!j) {
            return
        }

        // 判断是否可以加载更多
        if (!c()) {
            return
        }

        //没有达到预加载的指标
        if (position < baseQuickAdapter.itemCount - k) {
            return
        }

        if (c != LoadMoreStatus.Complete) {
            return
        }

        // 如果已经在加载中,则不执行
        if (c == LoadMoreStatus.Loading) {
            return
        }

        // 如果禁止了滚动加载
        if (!b) {
            return
        }
        d()
    }

    private fun d() {
        // Loading is set before anything else, so a repeated a(position) returns at the status
        // check.
        c = LoadMoreStatus.Loading
        val recyclerView = baseQuickAdapter.b().get()
        recyclerView?.post { }
    }
}
