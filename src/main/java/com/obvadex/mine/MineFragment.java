/*
 * Shows a fragment whose MineViewModel is scoped to this fragment, set up once when the fragment
 * first becomes visible, and asked to reload its data on every resume.
 */
package com.obvadex.mine;

import androidx.lifecycle.ViewModelProviders;

import com.dn.sdk.bean.RequestInfo;
import com.obvadex.base.activity.MvvmBaseActivity;
import com.obvadex.base.fragment.MvvmLazyFragment;
import com.obvadex.mine.databinding.MineFragmentBinding;
import com.obvadex.mine.viewModel.MineViewModel;

public class MineFragment extends MvvmLazyFragment<MineFragmentBinding, MineViewModel> {

  @Override
  public final int getLayoutId() {
    return R.layout.mine_fragment;
  }

  @Override
  public final void onFragmentFirstVisible() {
    // Setup runs only on first visibility and passes the host Activity, which the cast requires to
    // be an MvvmBaseActivity. Both binding setters receive the same binding.
    super.onFragmentFirstVisible();
    viewModel.initModel(getActivity());
    viewModel.setDataBinDing(binding , (MvvmBaseActivity) getActivity());
    viewModel.setDataBinding (binding);

    RequestInfo requestInfo=new RequestInfo("");
    //设置父容器
    requestInfo.container = binding.myAdContainer;
  }

  @Override
  public final void onFragmentResume() {
    super.onFragmentResume();
    // All three requests run again on every resume, so the shown data refreshes each time the
    // fragment comes back.
    viewModel.getNetData();
    viewModel.getRefresh();
    viewModel.getQuery();
  }

  @Override
  public final MineViewModel createViewModel() {
    // ViewModelProviders.of(this) ties the view model to this fragment, so it outlives
    // configuration changes but not the fragment.
    return ViewModelProviders.of(this).get(MineViewModel.class);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
