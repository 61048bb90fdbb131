/*
 * Shows red packets through one provider registered under item type 0, and finds the next packet
 * whose isOpen flag is not 1, wrapping from the end back to 0. findNextClosedPosition repeats a
 * one-step helper. That helper stays on an unopened packet or moves one slot on, and the search
 * stops at the first slot where it stays.
 */
package com.belvalix.packet.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.belvalix.packet.bean.RedPacketBean
import com.belvalix.packet.adapter2.RedPacketProvider
import com.belvalix.packet.viewmodel.WifiRedPacketViewModel
import java.lang.ref.WeakReference

open class WifiRedPacketAdapter(private val viewModel: WifiRedPacketViewModel) :
    BaseProviderMultiAdapter<RedPacketBean>(null) {

    init {
        val redPacketProvider = RedPacketProvider(viewModel)
        redPacketProvider.weakAdapter = WeakReference<BaseProviderMultiAdapter<RedPacketBean>>(this)
        // The weak back-reference lets the provider reach the adapter without a strong reference
        // cycle.
        super.getItemProviders().put(0, redPacketProvider)
    }

    /**
     * 查找下一个合适打开的红包位置，找不到返回 -1
     */
    fun findNextClosedPosition(currIndex: Int): Int {
        var nextIndex = currIndex
        var sumCount = itemCount
        nextIndex = resolveClosedPosition(nextIndex, sumCount)
        if (nextIndex == currIndex) {
            return nextIndex
        }
        var count = 0
        // Example with three items where only item 0 is unopened: from 2 the steps go to 3, which
        // wraps to 0, and then stay at 0, so 0 is returned. If every packet is open, the loop runs
        // out and -1 is returned.
        while (count < itemCount) {
            val nextPosition = resolveClosedPosition(nextIndex, sumCount)
            if (nextIndex == nextPosition) {
                return nextPosition
            }
            nextIndex = nextPosition
            count++
        }
        if (count == itemCount) {
        }
        return -1
    }

    /**
     * 是否去开红包处理
     */
    private fun resolveClosedPosition(currIndex: Int, sumCount: Int): Int {
        var nextIndex = currIndex
        if (nextIndex == sumCount) {
            nextIndex = 0
        }
        val bean = getItem(nextIndex) as RedPacketBean? ?: return -1
        if (bean.getIsOpen() != 1) {
            return nextIndex
        }
        return nextIndex + 1
    }
}
