/*
 * Renders each red packet list item through data binding and opens a packet when it is tapped. A
 * tap on an unopened packet plays a flip animation and starts a one-shot two-second timer. When
 * the timer fires on the main thread, it stops the flip, marks the bean opened, plays the open
 * animation and asks the view model to open the packet. The view model's isOpenRed flag is the
 * gate: it is set before the timer starts and cleared in onNext, so further taps are ignored while
 * a packet is opening.
 */
package com.belvalix.packet.adapter2;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obvadex.utilslibrary.utils.Logger;
import com.belvalix.packet.R;
import com.obvadex.main.views.FlipAnimation;
import com.belvalix.packet.anim.RedPacketAnimUtil;
import com.belvalix.packet.bean.RedPacketBean;
import com.belvalix.packet.databinding.RedPacketItemBinding;
import com.belvalix.packet.viewmodel.WifiRedPacketViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * 红包适配器
 */
public final class RedPacketProvider extends com.chad.library.adapter.base.provider.BaseItemProvider {

    /**
     * Holds the isOpenRed gate and the tapped position; only the one-argument constructor assigns
     * it.
     */
    WifiRedPacketViewModel viewModel;

    public RedPacketProvider(WifiRedPacketViewModel redPacketViewModel) {
        viewModel = redPacketViewModel;

    }

    public RedPacketProvider() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.red_packet_item;
    }

    @Override
    public void onViewHolderCreated(BaseViewHolder helper) {
        // Binding once here lets convert fetch the existing binding with getBinding instead of
        // binding again on every reuse of the holder.
        DataBindingUtil.bind(helper.itemView);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        RedPacketBean bean = (RedPacketBean) o;
        if (bean != null) {
            // getBinding returns null for a view that was never bound, and the item is then left
            // unchanged.
            RedPacketItemBinding itemBinding = DataBindingUtil.getBinding(baseViewHolder.itemView);
            if (itemBinding != null) {
                itemBinding.setRedPacketBean(bean);
                // Applies the new bean now rather than on the next frame, so a recycled row does
                // not briefly show the previous bean.
                itemBinding.executePendingBindings();
            }
        }
    }

    /**
     * Overwritten by onSubscribe on every accepted tap, so it always refers to the most recent
     * timer.
     */
    Disposable disposable;

    @Override
    public void onClick(BaseViewHolder baseViewHolder, View view, Object data, int position) {
        RedPacketBean bean = (RedPacketBean) data;
        super.onClick(baseViewHolder, view, data, position);
        // Only an isOpen value of 1 counts as already opened; any other value lets the tap
        // through.
        if (bean != null && bean.getIsOpen() != 1) {           //判断是否点击过
            if (!viewModel.isOpenRed) {
                viewModel.isOpenRed = true;
                FlipAnimation animation = new FlipAnimation();
                view.startAnimation(animation);
                // The timer emits a single value after 2000 ms and then completes; observeOn moves
                // delivery to the main thread because onNext touches views and the animation.
                Observable.timer(2000L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Object>() {
                            @Override
                            public final void onSubscribe(Disposable d) {
                                disposable = d;
                            }

                            @Override
                            public final void onError(Throwable throwable) {
                                Logger.logDebug("订阅出错了，onError");
                            }

                            @Override
                            public final void onComplete() {
                                Logger.logDebug("订阅完成了，onComplete");
                                if (disposable != null && !disposable.isDisposed()) {
                                    disposable.dispose();
                                    Logger.logError("====定时器取消======");
                                }
                            }

                            @Override
                            public final void onNext(Object object) {
                                // The flip must be cancelled and cleared before the open animation
                                // starts on the same view.
                                animation.cancel();
                                animation.reset();
                                view.clearAnimation();
                                bean.setIsOpen(1);
                                RedPacketAnimUtil.startOpenAnimation(view);
                                if (disposable != null && !disposable.isDisposed()) {
                                    disposable.dispose();
                                    Logger.logError("====定时器取消======");
                                }
                                viewModel.getOpenRedPacket(bean);
                                viewModel.isOpenRed = false;
                            }
                        });
                // Recorded at tap time, before the timer fires, so the view model holds the
                // position while the open request is made.
                viewModel.position = position;
            }
        }


    }

}
