/*
 * Generated binding for the WeChat login screen, with two variables: isOk and viewModel. Each
 * setter stores its value, sets a dirty bit and requests a rebind. executeBindings then takes and
 * clears the dirty bits under the lock and updates only the affected views. isOk selects the
 * drawable shown on selectImage. viewModel supplies the targets of the debounced click listeners
 * on the login row and on the agreement image. The flag mapping at the end defines the bits: 0x1
 * is isOk, 0x2 is viewModel and 0x4 is a full refresh.
 */
package com.obvadex.login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.common.view.ViewUtils;
import com.obvadex.login.BindingIds;
import com.obvadex.login.R;
import com.obvadex.login.viewmodel.LoginWeChatViewModel;

public class LoginWeChatActivityBindingImpl extends LoginWeChatActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids but no binding expressions get fixed slots 3 to 5 in the bindings array.
     * Slots 0 to 2 are the root, the login row and selectImage, which are reached through their
     * binding tags.
     */
    private static final @Nullable SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cicle_login_logo, 3);
        sViewsWithIds.put(R.id.tv_login_desc, 4);
        sViewsWithIds.put(R.id.login_tv_xie, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    private AgreementClickListener mViewModelOnAgreementViewAndroidViewViewOnClickListener;
    private WeChatClickListener mViewModelOnWeChatViewAndroidViewViewOnClickListener;

    public LoginWeChatActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy and fills a six-slot array that the private
        // constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LoginWeChatActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding listens to, which is consistent
        // with onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Tags that were used only to locate views are cleared afterwards, so they hold no binding
        // data at runtime.
        this.mboundView0.setTag(null);
        this.rlWachatLogin.setTag(null);
        this.selectImage.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so the views reflect the initial null or false variables
        // before any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with just the full-refresh bit 0x4. The
                // masks 0x5 and 0x6 both include that bit, so the first bind runs every branch.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a setter or invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids it does not own, so the caller can tell the variable was not set
        // here. The casts assume the caller passes a Boolean or a LoginWeChatViewModel (or null)
        // for these ids.
        boolean variableSet = true;
        if (BindingIds.isOkId == variableId) {
            setIsOk((java.lang.Boolean) variable);
        }
        else if (BindingIds.viewModelId == variableId) {
            setViewModel((com.obvadex.login.viewmodel.LoginWeChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsOk(@Nullable java.lang.Boolean IsOk) {
        this.mIsOk = IsOk;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so a change made during a bind is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.isOkId);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.obvadex.login.viewmodel.LoginWeChatViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.viewModelId);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so only the setters and invalidateAll trigger rebinds.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means each change is processed
            // once. The rest of the method then works on the local copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean IsOk = mIsOk;
        com.obvadex.login.viewmodel.LoginWeChatViewModel ViewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnAgreementViewAndroidViewViewOnClickListener = null;
        int viewModelIsOkInt0el = 0;
        android.graphics.drawable.Drawable viewModelIsOkInt0elJavaLangObjectNullRcodeIconLoginSelecteImageViewModelIsOkInt0elJavaLangObjectNullRcodeIconXieyiUnSe = null;
        android.view.View.OnClickListener viewModelOnWeChatViewAndroidViewViewOnClickListener = null;

        boolean javaLangObjectNullIsOk = false;
        // 0x5 is true when isOk changed or on a full refresh.
        if ((dirtyFlags & 0x5L) != 0) {

            // safeUnbox turns a null isOk into false, so an unset value shows the unselected icon.
            javaLangObjectNullIsOk = androidx.databinding.ViewDataBinding.safeUnbox(IsOk);
            if((dirtyFlags & 0x5L) != 0) {
                if(javaLangObjectNullIsOk) {
                        // Records in the local copy which branch was taken: 0x10 for true, 0x8 for
                        // false.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read isOk ? @drawable/icon_login_selecte_image : @drawable/icon_xieyi_un_se
                viewModelIsOkInt0el = ((javaLangObjectNullIsOk) ? (R.drawable.icon_login_selecte_image) : (R.drawable.icon_xieyi_un_se));

                // read getDrawableFromResource(selectImage, isOk ? @drawable/icon_login_selecte_image : @drawable/icon_xieyi_un_se)
                viewModelIsOkInt0elJavaLangObjectNullRcodeIconLoginSelecteImageViewModelIsOkInt0elJavaLangObjectNullRcodeIconXieyiUnSe = getDrawableFromResource(selectImage, viewModelIsOkInt0el);
        }
        // The two listener objects are created once and reused. Each rebind only retargets their
        // value to the current view model. When viewModel is null, neither listener is assigned
        // and the locals stay null.
        if ((dirtyFlags & 0x6L) != 0 && ViewModel != null) {

                // read (viewModel::onWeChatView)
                if (mViewModelOnWeChatViewAndroidViewViewOnClickListener == null) {
                    mViewModelOnWeChatViewAndroidViewViewOnClickListener = new WeChatClickListener();
                }
                mViewModelOnWeChatViewAndroidViewViewOnClickListener.value = ViewModel;
                viewModelOnWeChatViewAndroidViewViewOnClickListener = mViewModelOnWeChatViewAndroidViewViewOnClickListener;

                // read (viewModel::onAgreementView)
                if (mViewModelOnAgreementViewAndroidViewViewOnClickListener == null) {
                    mViewModelOnAgreementViewAndroidViewViewOnClickListener = new AgreementClickListener();
                }
                mViewModelOnAgreementViewAndroidViewViewOnClickListener.value = ViewModel;
                viewModelOnAgreementViewAndroidViewViewOnClickListener = mViewModelOnAgreementViewAndroidViewViewOnClickListener;
        }
        // Listeners are reapplied whenever viewModel changes or on a full refresh, even when the
        // new view model is null.
        if ((dirtyFlags & 0x6L) != 0) {

            ViewUtils.setDebouncedClickListener(this.rlWachatLogin, viewModelOnWeChatViewAndroidViewViewOnClickListener);
            ViewUtils.setDebouncedClickListener((View) this.selectImage, viewModelOnAgreementViewAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Only applied when isOk or the full-refresh bit is set. For example, setting only
            // viewModel leaves the current icon in place.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.selectImage, viewModelIsOkInt0elJavaLangObjectNullRcodeIconLoginSelecteImageViewModelIsOkInt0elJavaLangObjectNullRcodeIconXieyiUnSe);
        }
    }
    // Listener Stub Implementations
    public static final class WeChatClickListener implements android.view.View.OnClickListener{
        /**
         * Set by executeBindings before the listener is handed to the view. onClick forwards the
         * clicked view to onWeChatView.
         */
        LoginWeChatViewModel value;
        @Override
        public final void onClick(android.view.View arg0) {
            this.value.onWeChatView(arg0);
        }
    }
    public static final class AgreementClickListener implements android.view.View.OnClickListener{
        /**
         * Set the same way as in WeChatClickListener, but the click is forwarded to
         * onAgreementView.
         */
        LoginWeChatViewModel value;
        @Override
        public final void onClick(android.view.View arg0) {
            this.value.onAgreementView(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isOk
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): isOk false
        flag 4 (0x10L): isOk true
    */
}
