package com.chad.library.adapter.base.b

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.listener.OnItemSwipeListener

class a(val baseQuickAdapter: BaseQuickAdapter<*, *>) {
    var a = false

    var b = false

    var c = 0

    lateinit var itemTouchHelperCallback: DragAndSwipeCallback

    lateinit var d: ItemTouchHelper

    init {
        // The callback receives this module and the touch helper is built from that callback, so
        // both lateinit fields are set once construction finishes.
        itemTouchHelperCallback = DragAndSwipeCallback(this)
        d = ItemTouchHelper(itemTouchHelperCallback)
    }

    var j = true
    var f: View.OnTouchListener? = null
    var g: View.OnLongClickListener? = null
    var h: OnItemDragListener? = null
    var i: OnItemSwipeListener? = null
    fun a(): Boolean {
        // True for any non-zero c, negative values included.
        return c != 0
    }

    // 去掉头部后的位置
    fun a(viewHolder: RecyclerView.ViewHolder): Int {
        return viewHolder.adapterPosition - baseQuickAdapter.c()
    }

    fun a(position: Int): Boolean {
        // Accepts only indexes into baseQuickAdapter.b, so an empty list rejects every position,
        // including 0.
        return position in 0 until baseQuickAdapter.b.size
    }

    companion object
}
