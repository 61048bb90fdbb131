/*
 * Binds the Wi-Fi red packet screen to three variables: isVoluntarily, redNumb and viewModel. Each
 * setter stores its value, ORs one bit into mDirtyFlags and requests a rebind. executeBindings
 * then reads and clears the flags in one synchronized step and updates only the views whose inputs
 * changed. Bit 0x1 picks the left drawable of wifiRightSelfTv, bit 0x2 builds the count text of
 * wifiLeftNumTv, and bit 0x4 wires a click listener that forwards to viewModel.onVoluntarily. Bit
 * 0x8, set by invalidateAll, makes every block run on the first pass. All reads and writes of
 * mDirtyFlags are guarded by synchronized(this).
 */
package com.belvalix.packet.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.common.views.BaseTitleBar;
import com.obvadex.common.view.ViewUtils;
import com.belvalix.packet.BR;
import com.belvalix.packet.R;
import com.belvalix.packet.viewmodel.WifiRedPacketViewModel;

public class ActivityWifiRedpackageBindingImpl extends ActivityWifiRedpackageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no bound expressions sit at indexes 3 to 5 of the bindings array;
        // index 0 is the root and indexes 1 and 2 are the two bound text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.relativeLayout, 4);
        sViewsWithIds.put(R.id.wifi_red_packet_recyclerView, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private OnVoluntarilyClickListener mViewModelOnVoluntarilyAndroidViewViewOnClickListener;

    public ActivityWifiRedpackageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array that mapBindings fills: the root plus five views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityWifiRedpackageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange never triggers
        // a rebind.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[4]
            , (BaseTitleBar) bindings[3]
            , (TextView) bindings[1]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The tags that mapBindings used to locate these views are cleared once the views are held
        // in fields.
        this.mboundView0.setTag(null);
        this.wifiLeftNumTv.setTag(null);
        this.wifiRightSelfTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 replaces any pending bits; 0x8 overlaps each of the masks 0x9, 0xa
                // and 0xc, so the next pass refreshes everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings zeroes the flags, whichever bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids fall through to false, which tells the caller the variable is not part of
        // this layout.
        if (BR.isVoluntarily == variableId) {
            setIsVoluntarily((java.lang.Boolean) variable);
        }
        else if (BR.redNumb == variableId) {
            setRedNumb((java.lang.Integer) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.belvalix.packet.viewmodel.WifiRedPacketViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsVoluntarily(@Nullable java.lang.Boolean IsVoluntarily) {
        this.mIsVoluntarily = IsVoluntarily;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isVoluntarily);
        super.requestRebind();
    }
    @Override
    public void setRedNumb(@Nullable java.lang.Integer RedNumb) {
        this.mRedNumb = RedNumb;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.redNumb);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.belvalix.packet.viewmodel.WifiRedPacketViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean IsVoluntarily = mIsVoluntarily;
        java.lang.Integer RedNumb = mRedNumb;
        WifiRedPacketViewModel viewModel = mViewModel;
        OnVoluntarilyClickListener viewModelOnVoluntarilyAndroidViewViewOnClickListener = null;
        Drawable androidDatabindingViewDataBindingSafeUnboxIsVoluntarilyWfdjIconSelfImageWfdjIconUnSelectedRed = null;
        java.lang.String redNumbTvIntegerToStringAndroidDatabindingViewDataBindingSafeUnboxRedNumb0 = null;
        // Mask 0x9 means either isVoluntarily changed or a full refresh is pending.
        if ((dirtyFlags & 0x9L) != 0) {

                // read ViewDataBinding.safeUnbox(IsVoluntarily)
                boolean androidDatabindingViewDataBindingSafeUnboxIsVoluntarily = ViewDataBinding.safeUnbox(IsVoluntarily);
            // Bits 0x20 and 0x10 record which drawable branch was chosen; nothing later in this
            // method reads them.
            if((dirtyFlags & 0x9L) != 0) {
                // safeUnbox turns a null Boolean into false, so a null value shows the un-selected
                // drawable.
                if(androidDatabindingViewDataBindingSafeUnboxIsVoluntarily) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidDatabindingViewDataBindingSafeUnboxIsVoluntarily ? @drawable/wfdj_icon_self_image : @drawable/wfdj_icon_un_selected_red
                androidDatabindingViewDataBindingSafeUnboxIsVoluntarilyWfdjIconSelfImageWfdjIconUnSelectedRed = androidDatabindingViewDataBindingSafeUnboxIsVoluntarily ? getDrawableFromResource(wifiRightSelfTv, R.drawable.wfdj_icon_self_image) : getDrawableFromResource(wifiRightSelfTv, R.drawable.wfdj_icon_un_selected_red);
        }
        // For example, redNumb 3 gives the red_numb_tv string, then "3", then the action_hint_nunb
        // string; a null redNumb is unboxed to 0 and shows "0".
        if ((dirtyFlags & 0xaL) != 0) {

                // read @string/red_numb_tv + String.valueOf(ViewDataBinding.safeUnbox(RedNumb)) + @string/action_hint_nunb
                redNumbTvIntegerToStringAndroidDatabindingViewDataBindingSafeUnboxRedNumb0 = wifiLeftNumTv.getResources().getString(R.string.red_numb_tv) + String.valueOf(ViewDataBinding.safeUnbox(RedNumb)) + wifiLeftNumTv.getResources().getString(R.string.action_hint_nunb);
        }
        // One listener instance is reused across rebinds and only its target is swapped; when
        // viewModel is null the local stays null.
        if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read (viewModel==null) ? (null) : (viewModel::onVoluntarily)
            if (mViewModelOnVoluntarilyAndroidViewViewOnClickListener == null) {
                mViewModelOnVoluntarilyAndroidViewViewOnClickListener = new OnVoluntarilyClickListener();
            }
            mViewModelOnVoluntarilyAndroidViewViewOnClickListener.value = viewModel;
            viewModelOnVoluntarilyAndroidViewViewOnClickListener = mViewModelOnVoluntarilyAndroidViewViewOnClickListener;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Runs even when viewModel is null, so the text view then receives a null listener.
            ViewUtils.setDebouncedClickListener(this.wifiRightSelfTv, viewModelOnVoluntarilyAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.wifiLeftNumTv, redNumbTvIntegerToStringAndroidDatabindingViewDataBindingSafeUnboxRedNumb0);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setDrawableLeft(this.wifiRightSelfTv, androidDatabindingViewDataBindingSafeUnboxIsVoluntarilyWfdjIconSelfImageWfdjIconUnSelectedRed);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field change events never mark this binding dirty.
        return false;
    }

    // Listener Stub Implementations
    public static final class OnVoluntarilyClickListener implements android.view.View.OnClickListener{
        /**
         * Assigned in executeBindings before the listener is handed to the view.
         */
        com.belvalix.packet.viewmodel.WifiRedPacketViewModel value;
        @Override
        public void onClick(android.view.View view) {
            this.value.onVoluntarily(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): IsVoluntarily
        flag 1 (0x2L): RedNumb
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): ViewDataBinding.safeUnbox(IsVoluntarily) ? @drawable/wfdj_icon_self_image : @drawable/wfdj_icon_un_selected_red
        flag 5 (0x20L): ViewDataBinding.safeUnbox(IsVoluntarily) ? @drawable/wfdj_icon_self_image : @drawable/wfdj_icon_un_selected_red
    flag mapping end*/
}
