/*
 * Backs the user centre. initModel creates the QueryModel and registers this object as its
 * listener, and setDataBinding links the fragment binding. getNetData and getQuery then push the
 * user and the loaded QueryBean into that binding, while the remaining methods route to other
 * screens or copy the invite code. binding and context are used without null checks, so initModel
 * and setDataBinding must run before any data or click method.
 */
package com.obvadex.mine.viewModel;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dn.drouter.ARouteHelper;
import com.obvadex.base.activity.FailureView;
import com.obvadex.base.activity.MvvmBaseActivity;
import com.obvadex.base.model.AsyncDataModel;
import com.obvadex.base.model.IModelListener;
import com.obvadex.base.viewmodel.MvmBaseViewModel;
import com.obvadex.common.contract.LoginHelp;
import com.obvadex.mine.bean.QueryBean;
import com.obvadex.mine.databinding.MineFragmentBinding;
import com.obvadex.mine.model.QueryLoadCallback;
import com.obvadex.mine.model.QueryModel;
import com.obvadex.network.HttpClient;
import com.obvadex.network.cache.model.CacheMode;

/**
 * The user centre: the signed-in user, the gold and its worth, and the links from it.
 */
public class MineViewModel extends MvmBaseViewModel<FailureView, QueryModel> implements IModelListener<QueryBean> {
    private MineFragmentBinding binding;
    private Context context;

    @Override
    public void initModel(Context context) {
        this.context = context;
        model = new QueryModel();
        model.addListener(this);
    }

    /**
     * Stores the binding without calling setListener; setDataBinding below also registers this
     * view model with the binding.
     */
    public void setDataBinDing(MineFragmentBinding binding, MvvmBaseActivity activity) {
        this.binding = binding;
    }

    public void setDataBinding(MineFragmentBinding binding) {
        this.binding = binding;
        binding.setListener(this);
    }

    /** The signed-in user. */
    public void getNetData() {
        // No network call: the user comes from LoginHelp's stored state and may be null.
        binding.setUser(LoginHelp.getInstance().getUserInfoBean());
    }

    public void getRefresh() {
        ARouteHelper.routeAccessServiceForResult("/service/login", "getRefreshToken");
    }

    /** The user's gold and its worth. */
    public void getQuery() {
        // The handle that execute returns is kept on the model's queryDisposable, so it can be
        // passed to HttpClient.cancelSubscription.
        model.queryDisposable = HttpClient.get("https://api.example/wall/v2/query")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new QueryLoadCallback(model));
    }

    @Override
    public void onLoadFinish(AsyncDataModel model, QueryBean data) {
        // Runs as the IModelListener callback registered in initModel and hands the bean straight
        // to the binding.
        binding.setQuery(data);
    }

    @Override
    public void onLoadFail(AsyncDataModel model, String prompt) {
    }

    @Override
    public void onComplete() {
    }

    public void onClickView(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        ARouteHelper.routeSkip("/web/webActivity", bundle);
    }

    public void onClickCopy(String inviteCode) {
        // Relies on the context stored by initModel; calling this before initModel fails on a null
        // context.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("inviteCode", inviteCode));
    }

    public void goWithdraw() {
        ARouteHelper.routeSkip("/cash/gradeWithdrawActivity");
    }

    public void onClickInfoLogin(View view) {
        // A signed-in user gets no action; only a signed-out tap opens the login route.
        if (!LoginHelp.getInstance().isLogin()) {
            ARouteHelper.routeSkip("/login/Login");
        }
    }

    public void onInvitationCode(View view) {
        // With no user info, an empty string is copied.
        onClickCopy(LoginHelp.getInstance().getUserInfoBean() == null ? "" : LoginHelp.getInstance().getUserInfoBean().getInviteCode());
    }

    public void onClickRunView(View view) {
        // Goes to the same withdraw route as goWithdraw.
        ARouteHelper.routeSkip("/cash/gradeWithdrawActivity");
    }
}
