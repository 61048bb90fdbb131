package com.chad.library.adapter.base.module

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.listener.OnItemSwipeListener

class BaseDraggableModule(val baseQuickAdapter: BaseQuickAdapter<*, *>) {
    var isDragEnabled = false

    var isSwipeEnabled = false

    var toggleViewId = 0

    lateinit var itemTouchHelperCallback: DragAndSwipeCallback

    lateinit var itemTouchHelper: ItemTouchHelper

    init {
        // The callback receives this module and the touch helper is built from that callback, so
        // both lateinit fields are set once construction finishes.
        itemTouchHelperCallback = DragAndSwipeCallback(this)
        itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
    }

    var isDragOnLongPressEnabled = true
    var mOnToggleViewTouchListener: View.OnTouchListener? = null
    var mOnToggleViewLongClickListener: View.OnLongClickListener? = null
    var mOnItemDragListener: OnItemDragListener? = null
    var mOnItemSwipeListener: OnItemSwipeListener? = null
    fun hasToggleView(): Boolean {
        // True for any non-zero toggleViewId, negative values included.
        return toggleViewId != 0
    }

    // 去掉头部后的位置
    fun getViewHolderPosition(viewHolder: RecyclerView.ViewHolder): Int {
        return viewHolder.adapterPosition - baseQuickAdapter.headerLayoutCount
    }

    fun inRange(position: Int): Boolean {
        // Accepts only indexes into baseQuickAdapter.data, so an empty list rejects every position,
        // including 0.
        return position in 0 until baseQuickAdapter.data.size
    }

    companion object
}
