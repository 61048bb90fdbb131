/*
 * Base for full-screen dialog fragments: subclasses choose a layout, whether to inflate it through
 * data binding, and fill it in initView once the view exists. Window settings and back-key
 * handling are applied in onStart from the three flag fields, so changes to those flags take
 * effect at the next onStart.
 */
package com.obvadex.base.fragmentdialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment over a (binding) layout on a transparent window. Back dismisses it only
 * when dismissOnBackPressed is set, a touch outside only when dismissOnTouchOutside is;
 * backgroundDim dims what lies behind.
 */
public abstract class AbstractFragmentDialog<T extends ViewDataBinding> extends DialogFragment {
    protected T dataBinding;
    protected boolean backgroundDim = true;
    /**
     * Both default to false, so the plain constructor gives a dialog that neither back nor an
     * outside touch closes.
     */
    protected boolean dismissOnBackPressed = false;
    protected boolean dismissOnTouchOutside = false;

    public AbstractFragmentDialog() {
    }

    /**
     * Fragments are recreated through the no-argument constructor, so values passed here are lost
     * after state restore and the defaults apply.
     */
    public AbstractFragmentDialog(boolean dismissOnBackPressed, boolean dismissOnTouchOutside) {
        this.dismissOnBackPressed = dismissOnBackPressed;
        this.dismissOnTouchOutside = dismissOnTouchOutside;
    }

    /**
     * Called when the dialog is cancelled by its caller's choice.
     */
    public interface CancelListener {
        void onCancel();
    }

    /**
     * Called when the user confirms the dialog's offer.
     */
    public interface SureListener {
        void onSure();
    }

    /**
     * Stored here but not called by this class.
     */
    protected SureListener sureListener;

    protected abstract boolean isUseDataBinding();

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme; STYLE_NO_TITLE removes the title area.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (isUseDataBinding()) {
            // When data binding is off, dataBinding stays null, so subclasses must not touch it.
            dataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
            return dataBinding.getRoot();
        }
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // No dialog exists when the fragment is shown embedded rather than as a dialog, so nothing
        // is configured.
        if (dialog == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
        // The listener consumes every back event, down and up, so the default cancel never runs;
        // only the up event, and only with dismissOnBackPressed, closes the dialog. Other keys
        // return false and pass through.
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
            if (dismissOnBackPressed) {
                onBackPressDismissBefore();
                disMissDialog();
            }
            return true;
        });
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent background removes the default dialog frame and MATCH_PARENT makes
            // the window fill the screen, so the layout itself must draw any visible card.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            if (!backgroundDim) {
                // Dialog windows dim behind by default, so clearing FLAG_DIM_BEHIND is how
                // backgroundDim false takes effect.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
    }

    /**
     * Runs before a back press dismisses the dialog.
     */
    protected void onBackPressDismissBefore() {
    }

    public void disMissDialog() {
        // Allows state loss so that dismissing after onSaveInstanceState does not throw.
        dismissAllowingStateLoss();
    }
}
