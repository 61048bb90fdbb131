/*
 * Drives a grid of red packets. It fetches the list, shakes the next unopened packet once a
 * second, and on a tap opens one, claims its coins and shows a reward dialog. Each network call
 * goes through the model into a fresh MutableLiveData observed with lifecycleOwner, so
 * mDataBinding, lifecycleOwner and activity must be assigned before initData runs. The shake timer
 * and taps do nothing until the first list response has set the adapter's data and
 * mRedPacketListBean. Two Disposables are kept apart: disposable for the repeating shake and
 * mDisposable for the single two-second open delay.
 */
package com.belvalix.packet.viewmodel

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.dn.drouter.ARouteHelper
import com.obvadex.base.viewmodel.BaseLiveDataViewModel
import com.obvadex.network.HttpClient
import com.obvadex.network.cache.model.CacheMode
import com.obvadex.utilslibrary.config.Constants
import com.obvadex.utilslibrary.utils.Logger
import com.belvalix.packet.R
import com.belvalix.packet.adapter.WifiRedPacketAdapter
import com.belvalix.packet.anim.RedPacketAnimUtil
import com.belvalix.packet.bean.RedPacketBean
import com.belvalix.packet.bean.RedPacketDoubleBean
import com.belvalix.packet.bean.RedPacketHasCouponBean
import com.belvalix.packet.bean.RedPacketListBean
import com.belvalix.packet.databinding.ActivityWifiRedpackageBinding
import com.belvalix.packet.model.GoldDoubleCallback
import com.belvalix.packet.model.HasCouponCallback
import com.belvalix.packet.model.OpenRedPacketCallback
import com.belvalix.packet.model.RedPacketListCallback
import com.belvalix.packet.model.RedPacketModel
import com.obvadex.main.views.FlipAnimation
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit

open class WifiRedPacketViewModel : BaseLiveDataViewModel<RedPacketModel>() {
    /**
     * Repeating one-second shake timer; setOpenRedPacket replaces it and cancel disposes it.
     */
    private var disposable: Disposable? = null

    /**
     * 红包信息
     */
    private var mRedPacketListBean: RedPacketListBean? = null
    /**
     * Two-second delay before an opened packet is revealed; cancelRed disposes it.
     */
    private var mDisposable: Disposable? = null
    private var wifiRedPacketAdapter: WifiRedPacketAdapter? = null
    /**
     * Start point for the next tap's search. openRedPacketView advances it by one and wraps 9 back
     * to 0, so the first tap searches from 1.
     */
    @JvmField var position = 0
    /**
     * True while one packet is being opened and blocks further taps; only the openGoldCoins
     * observer clears it.
     */
    @JvmField var isOpenRed = false

    /**
     * 当前的位置
     */
    private var index = 0

    /**
     * 开关
     */
    private var isVoluntarily = false
    /**
     * DataBinding
     */
    lateinit var mDataBinding: ActivityWifiRedpackageBinding
    /**
     * Every LiveData observer in this class is registered with this owner through !!, so it must
     * be set before initData.
     */
    var lifecycleOwner: LifecycleOwner? = null
    /**
     * Host for the dialog routes; goldDouble drops its result when this is null or finishing.
     */
    var activity: Activity? = null

    //是否有券
    private var hasCoupon = false

    override fun createModel(): RedPacketModel {
        return RedPacketModel()
    }

    /**
     * 初始化
     */
    fun initData() {
       // Three columns; moving items between spans lets the staggered grid close gaps after the
       // data changes.
       val layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
       layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
        mDataBinding.wifiRedPacketRecyclerView.layoutManager = layoutManager
        wifiRedPacketAdapter = WifiRedPacketAdapter(this)
        mDataBinding.wifiRedPacketRecyclerView.adapter = wifiRedPacketAdapter
        mDataBinding.viewModel = this
        mDataBinding.isVoluntarily = isVoluntarily
        // Fetching last means the list observer finds the adapter already created and attached.
        getRedPacketList()
    }

    /**
     * 获取红包列表
     */
    private fun getRedPacketList() {
        val model = mModel
        val liveData: MutableLiveData<Any> = MutableLiveData<Any>()
        // The observer below casts each delivered value to RedPacketListBean, so the callback must
        // post that type or null.
        model.addDisposable(
            HttpClient.get("https://wifi-api.example/wifi/get_gold_coins")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(RedPacketListCallback(model, liveData))
        )
        // A null value leaves the adapter, the count and the shake timer untouched.
        liveData.observe(lifecycleOwner!!, Observer<Any?> { o ->
            val redPacketListBean = o as RedPacketListBean?
            Logger.logDebug("==redPacketListBean=$redPacketListBean")
            if (redPacketListBean != null) {
                mRedPacketListBean = redPacketListBean
                //设置剩余红包个数
                setRedNumb()
                // Non-null here because initData creates the adapter before the request starts.
                val adapter = wifiRedPacketAdapter!!
                val goldCoin = redPacketListBean.getGoldCoin()
                //替换列表数据，并同步加载更多的状态
                if (goldCoin != adapter.data) {
                    // A null coin list becomes an empty list rather than leaving the old rows.
                    adapter.data = goldCoin ?: ArrayList()
                    val loadMoreModule = adapter.loadMoreModule
                    if (loadMoreModule != null && loadMoreModule.loadMoreListener != null) {
                        // hasLoadMoreView() depends on isEnableLoadMore, so its result before and after
                        // enabling it decides whether the footer row is removed, inserted or left alone.
                        val couldLoadBefore = loadMoreModule.hasLoadMoreView()
                        loadMoreModule.isEnableLoadMore = true
                        val couldLoadAfter = loadMoreModule.hasLoadMoreView()
                        if (couldLoadBefore) {
                            if (!couldLoadAfter) {
                                loadMoreModule.baseQuickAdapter.notifyItemRemoved(loadMoreModule.loadMoreViewPosition())
                            }
                        } else if (couldLoadAfter) {
                            loadMoreModule.loadMoreStatus = LoadMoreStatus.Complete
                            loadMoreModule.baseQuickAdapter.notifyItemInserted(loadMoreModule.loadMoreViewPosition())
                        }
                        // Whichever branch ran, the footer ends in the Complete state.
                        loadMoreModule.loadMoreStatus = LoadMoreStatus.Complete
                    }
                    //当前的位置改为-1
                    adapter.mLastPosition = -1
                    // Full rebind, since the new list may differ in length and order from the old
                    // one.
                    adapter.notifyDataSetChanged()
                    val pageCheckModule = adapter.loadMoreModule
                    // When isEnableLoadMoreIfNotFullPage is off, scroll loading stays disabled unless the list is taller
                    // than one screen. With 12 items and the last fully visible at 11, 11 + 1
                    // equals 12, so it stays off.
                    if (pageCheckModule != null && !pageCheckModule.isEnableLoadMoreIfNotFullPage) {
                        // Disabled first and re-enabled below only once the list is found to
                        // overflow the screen.
                        pageCheckModule.nextLoadEnable = false
                        val view = pageCheckModule.baseQuickAdapter.weakRecyclerView.get()
                        if (view != null) {
                            val layoutManager = view.layoutManager
                            if (layoutManager != null) {
                                if (layoutManager is LinearLayoutManager) {
                                    // Delayed 50 ms so the RecyclerView has laid out the new data
                                    // before visible positions are read.
                                    view.postDelayed({
                                        //列表超过一屏时重新允许加载
                                        if (layoutManager.findLastCompletelyVisibleItemPosition() + 1 != pageCheckModule.baseQuickAdapter.itemCount) {
                                            pageCheckModule.nextLoadEnable = true
                                        }
                                    }, 50L)
                                } else if (layoutManager is StaggeredGridLayoutManager) {
                                    view.postDelayed({
                                        // One slot per span; each receives that span's last fully
                                        // visible position and the largest is kept. Spans
                                        // reporting 7, 8 and 6 give 8, so loading re-enables
                                        // unless itemCount is 9.
                                        val positions = IntArray(layoutManager.spanCount)
                                        layoutManager.findLastCompletelyVisibleItemPositions(positions)
                                        var lastPosition = -1
                                        for (itemPosition in positions) {
                                            if (itemPosition > lastPosition) {
                                                lastPosition = itemPosition
                                            }
                                        }
                                        //列表超过一屏时重新允许加载
                                        if (lastPosition + 1 != pageCheckModule.baseQuickAdapter.itemCount) {
                                            pageCheckModule.nextLoadEnable = true
                                        }
                                    }, 50L)
                                }
                            }
                        }
                    }
                }
                // Runs for every non-null response, so each refetch restarts the shake timer.
                setOpenRedPacket()
            }
        })
    }

    /**
     * 设置剩余红包个数
     */
    private fun setRedNumb() {
        // Called only after mRedPacketListBean is set; the binding shows the remaining count.
        mDataBinding.redNumb = mRedPacketListBean!!.getSum()
    }



    /**
     * 定时晃动红包
     */
    fun setOpenRedPacket() {
        if (wifiRedPacketAdapter != null && mRedPacketListBean != null) {

            // Disposing first keeps a single interval running when the list is fetched again.
            cancel()
            disposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(

                    AndroidSchedulers.mainThread()
                )
                .subscribe({
                    // Between ticks, index holds the slot after the last shaken packet; 9 is
                    // wrapped back to 0 before searching.
                    if (index == 9) {
                        index = 0
                    }
                    //动态旋转动画
                    setAnimationView(index)
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        }
    }

    /**
     * 给View设置动画效果
     */
    private fun setAnimationView(currIndex: Int) {

        // A null item ends this tick without moving index.
        val bean = wifiRedPacketAdapter!!.getItem(currIndex) as RedPacketBean?
        if (bean == null) {
            return
        }
        // The search starts at currIndex and walks forward with wrap-around, so the shake moves
        // from one unopened packet to the next.
        val nextIndex = wifiRedPacketAdapter!!.findNextClosedPosition(currIndex)
        index = nextIndex

        // With no unopened packet left, the shake stops until setOpenRedPacket starts a new timer.
        if (nextIndex < 0) {
            cancel()
            return
        }
        //遍历动画
        val liveData: MutableLiveData<Any> = MutableLiveData<Any>()
        // When no view comes back, the observer below skips the shake and index stays at
        // nextIndex.
        liveData.postValue(wifiRedPacketAdapter!!.getViewByPosition(nextIndex, R.id.wifi_red_image_view))

        // One-shot delivery: on the first value this drops every observer this owner has on the
        // LiveData, so each tick's LiveData fires once.
        liveData.observe(lifecycleOwner!!, Observer<Any?> { o ->
            lifecycleOwner?.let { liveData.removeObservers(it) }
            val view = o as View?
            if (view != null) {
                view?.apply {
                    // Rotation alternates between -10 and +10 degrees at each tenth of the run and
                    // returns to 0. Over 500 ms that is one swing every 50 ms.
                    val pvhRotation = PropertyValuesHolder.ofKeyframe(
                        View.ROTATION,
                        Keyframe.ofFloat(0.0f, 0.0f),
                        Keyframe.ofFloat(0.1f, -10.0f),
                        Keyframe.ofFloat(0.2f, 10.0f),
                        Keyframe.ofFloat(0.3f, -10.0f),
                        Keyframe.ofFloat(0.4f, 10.0f),
                        Keyframe.ofFloat(0.5f, -10.0f),
                        Keyframe.ofFloat(0.6f, 10.0f),
                        Keyframe.ofFloat(0.7f, -10.0f),
                        Keyframe.ofFloat(0.8f, 10.0f),
                        Keyframe.ofFloat(0.9f, -10.0f),
                        Keyframe.ofFloat(1.0f, 0.0f)
                    )
                    val objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, pvhRotation)
                    objectAnimator.duration = 500
                    objectAnimator.start()
                }
                // Moves past the shaken packet, so after shaking packet 4 the next tick searches
                // from 5.
                index++
            }
        })

    }

    /**
     * 点击打开红包
     * 点击就是打开具备条件的一个红包
     */
    fun openRedPacketView() {
        if (wifiRedPacketAdapter != null && mRedPacketListBean != null) {
            // Advances on every tap, even when isVoluntarily is off and the method returns just
            // below.
            position++
            if (position == 9) {
                position = 0
            }
            if (!isVoluntarily) {
                return
            }
            // Example: with position 3 and packets 3 and 4 open, the search returns 5 if packet 5
            // is unopened.
            val nextIndex = wifiRedPacketAdapter!!.findNextClosedPosition(position) //选到可以打开的红包的位置
            // With nothing left to open, the shake stops and the list is fetched again; its
            // response restarts the timer.
            if (nextIndex < 0) {
                cancel()
                //这里判断如果没有可以拆的红包 则刷新接口
                getRedPacketList()
                return
            }
            val bean = wifiRedPacketAdapter!!.getItem(nextIndex) as RedPacketBean? ?: return
            // A packet already being opened keeps this tap from starting a second one.
            if (isOpenRed == true) {
                return
            }
            // Without a view there is nothing to flip, so the tap is dropped before isOpenRed is
            // set.
            val view = wifiRedPacketAdapter!!.getViewByPosition(nextIndex, R.id.wifi_red_image_view)
            if (view == null) {
                return
            }
            isOpenRed = true
            val openPacketAnimation = FlipAnimation()
            view.startAnimation(openPacketAnimation)
            // After 2 s on the main thread the flip stops and the packet is revealed; the
            // subscription is kept in mDisposable.
            Observable.timer(2000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                    io.reactivex.Observer<Any> {
                    override fun onSubscribe(d: Disposable) {
                        mDisposable = d
                    }

                    override fun onNext(value: Any) {
                        openPacketAnimation.cancel()
                        openPacketAnimation.reset()
                        view.clearAnimation()
                        // Marked open locally, so shake and tap searches skip it before the server
                        // answers.
                        bean.setIsOpen(1)
                        //设置红包的状态
                        //这里启动开红包动画
                        RedPacketAnimUtil.startOpenAnimation(view)

                        // onComplete also calls cancelRed; the second call finds the subscription
                        // disposed and does nothing.
                        cancelRed()
                        getOpenRedPacket(bean)
                    }

                    override fun onError(e: Throwable) {
                        Logger.logDebug("订阅出错了，onError")
                    }

                    override fun onComplete() {
                        Logger.logDebug("订阅完成了，onComplete")
                        cancelRed()
                    }
                })
        }
    }

    /**
     * 领取红包
     */
    fun getOpenRedPacket(bean: RedPacketBean?) { //领取红包弹窗弹出来
        // A null bean sends neither request.
        if (bean == null) {
            return
        }
        val model: RedPacketModel = mModel
        val liveData: MutableLiveData<RedPacketHasCouponBean?> = MutableLiveData<RedPacketHasCouponBean?>()
        // The hasTicket query and the openGoldCoins claim below are sent together, and neither
        // waits for the other.
        model.addDisposable(
            HttpClient.get("https://reward-api.example/wall/v2/hasTicket")
                .params("type", 4)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(HasCouponCallback(model, liveData))
        )
        liveData.observe(lifecycleOwner!!,
            Observer<RedPacketHasCouponBean?> { redPacketHasCouponBean ->
                if (redPacketHasCouponBean != null) {
                    // A null response keeps hasCoupon at its previous value, which goldDouble
                    // later reads too.
                    hasCoupon = redPacketHasCouponBean.hasticket
                }
                // The dialog receives the packet value as a string, the coupon flag as 1 or 0, and
                // the packet id and multiple.
                ARouteHelper.routeAccessServiceForResult(
                    "/dialog/dialogPage",
                    "getPageFragmentTwo",
                    19,
                    activity,
                    "" + bean.getValue(),
                    if (hasCoupon == true) 1 else 0,
                    bean.getId(),
                    bean.getMultiple(),
                    Constants.DIALOG_EXTRA

                )
            })

        //领取礼包
        openGoldCoins(bean)
    }

    /**
     * 领取红包
     */
    private fun openGoldCoins(bean: RedPacketBean) {
        val model = mModel
        val liveData: MutableLiveData<Any> = MutableLiveData<Any>()
        // The observer ignores the delivered value, so any value posted by the callback counts as
        // a successful claim.
        model.addDisposable(
            HttpClient.post("https://wifi-api.example/wifi/open_gold_coins")
                .body(RedPacketModel.buildIdBody(bean.getId()))
                .cacheMode(CacheMode.NO_CACHE)
                .execute(OpenRedPacketCallback(model, liveData))
        )
        liveData.observe(lifecycleOwner!!, Observer<Any?> {
            // Without a list bean there is no count to update, and isOpenRed stays set.
            if (mRedPacketListBean == null) {
                return@Observer
            }
            isOpenRed = false
            // The remaining count drops by one per claim, so 5 becomes 4, and the binding is
            // refreshed.
            mRedPacketListBean!!.setSum(mRedPacketListBean!!.getSum() - 1)
            setRedNumb()
        })


    }

    /**
     * 红包翻倍领取
     */
    fun goldDouble(id: Int) {
        // Draws the doubled reward for this packet id; a non-null result opens the gold reward
        // dialog with its num.
        val model = mModel
        val liveData: MutableLiveData<RedPacketDoubleBean?> =
            MutableLiveData<RedPacketDoubleBean?>()
        model.addDisposable(
            HttpClient.post("https://wifi-api.example/wifi/draw_gold_coins")
                .body(RedPacketModel.buildIdBody(id))
                .cacheMode(CacheMode.NO_CACHE)
                .execute(GoldDoubleCallback(model, liveData))
        )
        liveData.observe(
            lifecycleOwner!!,
            Observer<RedPacketDoubleBean?> { redPacketDoubleBean ->
                val activity = this.activity
                // A missing or finishing activity drops the result, coupon consumption included.
                if (activity == null || activity.isFinishing) {
                    return@Observer
                }
                if (redPacketDoubleBean != null) {
                    ARouteHelper.build("com.obvadex.integral.provider.IntegralProvider.showGoldRewardDialog")
                        .invoke(this.activity, redPacketDoubleBean.num)
                    // hasCoupon comes from the latest hasTicket response, so a coupon is consumed
                    // only when that check reported one.
                    if (hasCoupon == true) {
                        mModel.consumeCoupon()
                        //进行消耗
                    }
                }
            })

    }


    /**
     * 取消开红包动画
     */
    private fun cancelRed() {
        // Reached from both onNext and onComplete of the open delay, so an already disposed
        // subscription is skipped.
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable!!.dispose()
            Logger.logError("====定时器取消======")
        }
    }

    /**
     * 松手和抬起的情况
     */
    fun onVoluntarily(view: View?) {
        // Toggles tap opening; while it is off, openRedPacketView only advances position.
        isVoluntarily = !isVoluntarily
        val voluntarily = isVoluntarily
        mDataBinding.isVoluntarily = voluntarily
    }

    fun cancel() {
        // Stops the shake timer; a null or already disposed subscription is left as it is.
        if (!(disposable == null || disposable!!.isDisposed)) {
            disposable!!.dispose()
        }
    }

}
