/*
 * Concrete binding that pushes an update bean and a click proxy into the update dialog's views.
 * Setters and observable-field callbacks only OR bits into mDirtyFlags under a lock and then
 * request a rebind. executeBindings later takes and clears those bits in one synchronized step,
 * then recomputes and writes only the views whose mask matches. The bean is registered as
 * observable slot 0, so property changes on it arrive through onFieldChange and mark just the
 * affected fields. The two nested listeners forward button clicks to the current proxy.
 */
package com.obvadex.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obvadex.common.BindingVariables;
import com.obvadex.common.R;
import com.obvadex.common.contract.ApplyUpdataBean;
import com.obvadex.common.updatedialog.UpdateActivityDialog;
import com.obvadex.common.view.ViewUtils;

public class CommonUpdateDialogBindingImpl extends CommonUpdateDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 6 and 7 of the bindings array hold the two views found by ID. Slots 0 to 5 are
        // filled from the layout's binding tags, which gives the 8 entries passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_update_dialog_info, 6);
        sViewsWithIds.put(R.id.tv_update_dialog_title, 7);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // listeners
    private CancelUpgradeListener mClickProxyCancelUpgradeAndroidViewViewOnClickListener;
    private ImmUpgradeListener mClickProxyImmUpgradeAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public CommonUpdateDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                         @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CommonUpdateDialogBindingImpl(DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
        // The 1 is the local field count, matching the single observable registration for the bean
        // in slot 0. Each cast follows the slot index assigned by mapBindings.
        super(bindingComponent, root, 1
                , (Button) bindings[2], (Button) bindings[1], (ProgressBar) bindings[3]
                , (RelativeLayout) bindings[6], (TextView) bindings[4], (TextView) bindings[5]
                , (TextView) bindings[7]
        );
        // Tags that mapBindings used to locate these views are cleared once the views are
        // captured.
        this.btnUpdateNo.setTag(null);
        this.btnUpdateSure.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBarH.setTag(null);
        this.tvProgress.setTag(null);
        this.tvUpdateDialogTextA.setTag(null);
        setRootTag(root);
        // Requests the first bind so every view is written even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings. Assigning it instead of OR-ing it in
            // therefore still makes every view branch run.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown IDs return false, so a caller setting variables generically can tell that this
        // layout has no such variable.
        if (BindingVariables.updataBean == variableId) {
            setUpdataBean((com.obvadex.common.contract.ApplyUpdataBean) variable);
        } else if (BindingVariables.clickProxy == variableId) {
            setClickProxy((UpdateActivityDialog.ClickProxy) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUpdataBean(@Nullable com.obvadex.common.contract.ApplyUpdataBean UpdataBean) {
        // Moves the property-change registration in slot 0 from the previous bean to this one. A
        // null bean only removes it.
        updateRegistration(0, UpdataBean);
        this.mUpdataBean = UpdataBean;
        synchronized (this) {
            // Bit 0x1 is in the progress, force_upgrade and upgrade_info masks, so a new bean
            // refreshes all three.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.updataBean);
        super.requestRebind();
    }

    @Override
    public void setClickProxy(@Nullable UpdateActivityDialog.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized (this) {
            // Bit 0x2 appears only in mask 0x22. A new proxy therefore rebuilds the click
            // listeners without touching any text or visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.clickProxy);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUpdataBean((com.obvadex.common.contract.ApplyUpdataBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUpdataBean(com.obvadex.common.contract.ApplyUpdataBean UpdataBean, int fieldId) {
        // _all means any property may have changed, so the whole bean is marked as if it were
        // replaced. A known property sets only its own bit. Other IDs return false, so nothing is
        // marked and no rebind follows.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BindingVariables.force_upgrade) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BindingVariables.progress) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BindingVariables.upgrade_info) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing in one locked step means changes arriving during the bind set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int progressUpdataBean = 0;
        int updataBeanForceUpgrade = 0;
        boolean updataBeanForceUpgradeInt1 = false;
        int updataBeanForceUpgradeInt1ViewGONEViewVISIBLE = 0;
        java.lang.String updataBeanUpgradeInfo = null;
        UpdateActivityDialog.ClickProxy clickProxy = mClickProxy;
        java.lang.String stringProgressTvProgressAndroidStringMine_progress = null;
        CancelUpgradeListener clickProxyCancelUpgradeAndroidViewViewOnClickListener = null;
        ImmUpgradeListener clickProxyImmUpgradeAndroidViewViewOnClickListener = null;
        com.obvadex.common.contract.ApplyUpdataBean updataBean = mUpdataBean;

        // 0x3d covers every bit except 0x2, so a proxy-only change skips reading the bean
        // entirely.
        if ((dirtyFlags & 0x3dL) != 0) {


            // Example: progress 40 gives "40" followed by the mine_progress string. With a null
            // bean the number shown is 0.
            if ((dirtyFlags & 0x29L) != 0) {
                if (updataBean != null) {
                    // read updataBean.progress
                    progressUpdataBean = updataBean.getProgress();
                }


                // read tvProgress.getResources().getString(R.string.mine_progress)
                stringProgressTvProgressAndroidStringMine_progress = tvProgress.getResources().getString(R.string.mine_progress);


                // read updataBean.progress + tvProgress.getResources().getString(R.string.mine_progress)
                stringProgressTvProgressAndroidStringMine_progress = progressUpdataBean + stringProgressTvProgressAndroidStringMine_progress;
            }
            // A force_upgrade equal to 1 gives View.GONE (8), hiding the cancel button. Any other
            // value, or a null bean, gives View.VISIBLE (0).
            if ((dirtyFlags & 0x25L) != 0) {


                if (updataBean != null) {
                    // read updataBean.force_upgrade
                    updataBeanForceUpgrade = updataBean.getForce_upgrade();
                }


                // read (updataBean.force_upgrade) == (1)
                updataBeanForceUpgradeInt1 = (updataBeanForceUpgrade) == (1);
                if ((dirtyFlags & 0x25L) != 0) {
                    if (updataBeanForceUpgradeInt1) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }


                // read (updataBean.force_upgrade) == (1) ? View.GONE : View.VISIBLE
                updataBeanForceUpgradeInt1ViewGONEViewVISIBLE = ((updataBeanForceUpgradeInt1) ? (8) : (0));
            }
            // A null bean leaves the text null, which empties tvUpdateDialogTextA.
            if ((dirtyFlags & 0x31L) != 0) {


                if (updataBean != null) {
                    // read updataBean.upgrade_info
                    updataBeanUpgradeInfo = updataBean.getUpgrade_info();
                }
            }
        }

        if ((dirtyFlags & 0x22L) != 0) {
            // Listener objects are created once and cached in fields. Later rebinds only swap in
            // the new proxy.
            if (clickProxy != null) {
                // read android.view.View.OnClick(clickProxy::cancelUpgrade)
                clickProxyCancelUpgradeAndroidViewViewOnClickListener = mClickProxyCancelUpgradeAndroidViewViewOnClickListener;
                if (clickProxyCancelUpgradeAndroidViewViewOnClickListener == null) {
                    clickProxyCancelUpgradeAndroidViewViewOnClickListener = new CancelUpgradeListener();
                    mClickProxyCancelUpgradeAndroidViewViewOnClickListener = clickProxyCancelUpgradeAndroidViewViewOnClickListener;
                }
                clickProxyCancelUpgradeAndroidViewViewOnClickListener.clickProxy = clickProxy;
                // read android.view.View.OnClick(clickProxy::immUpgrade)
                clickProxyImmUpgradeAndroidViewViewOnClickListener = mClickProxyImmUpgradeAndroidViewViewOnClickListener;
                if (clickProxyImmUpgradeAndroidViewViewOnClickListener == null) {
                    clickProxyImmUpgradeAndroidViewViewOnClickListener = new ImmUpgradeListener();
                    mClickProxyImmUpgradeAndroidViewViewOnClickListener = clickProxyImmUpgradeAndroidViewViewOnClickListener;
                }
                clickProxyImmUpgradeAndroidViewViewOnClickListener.clickProxy = clickProxy;
            }
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // With a null proxy both listeners are null and setDebouncedClickListener returns
            // early, so the buttons keep whatever listener they had before.
            ViewUtils.setDebouncedClickListener(this.btnUpdateNo, (clickProxyCancelUpgradeAndroidViewViewOnClickListener));
            ViewUtils.setDebouncedClickListener(this.btnUpdateSure, (clickProxyImmUpgradeAndroidViewViewOnClickListener));
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.btnUpdateNo.setVisibility(updataBeanForceUpgradeInt1ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // ProgressBar clamps values outside 0 to its max.
            this.progressBarH.setProgress(progressUpdataBean);
            TextViewBindingAdapter.setText(this.tvProgress, stringProgressTvProgressAndroidStringMine_progress);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.tvUpdateDialogTextA, updataBeanUpgradeInfo);
        }
    }

    // Listener Stub Implementations
    public static final class CancelUpgradeListener implements android.view.View.OnClickListener {
        /**
         * Assigned right after creation in executeBindings, and only when the proxy is non-null,
         * so onClick always has a proxy to call.
         */
        UpdateActivityDialog.ClickProxy clickProxy;

        @Override
        public void onClick(android.view.View arg0) {
            this.clickProxy.cancelUpgrade(arg0);
        }
    }

    public static final class ImmUpgradeListener implements android.view.View.OnClickListener {
        /**
         * Filled the same way as in CancelUpgradeListener.
         */
        UpdateActivityDialog.ClickProxy clickProxy;

        @Override
        public void onClick(android.view.View arg0) {
            this.clickProxy.immUpgrade(arg0);
        }
    }
}
