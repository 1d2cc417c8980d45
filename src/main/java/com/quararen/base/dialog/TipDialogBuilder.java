/*
 * Collects the texts and listeners for a CommonTipDialog2. build() packs the texts into the
 * fragment's argument Bundle and wires the listeners, and show() puts the dialog on screen. Calls
 * must go in the order setters, build, show. Text setters called after build have no effect, but
 * the listener fields are read only when their events fire, so setting them later still works.
 */
package com.quararen.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.fenrinor.happy_dialog.BaseDialogFragment;

/**
 * 提示弹窗（CommonTipDialog2）的构建：标题、内容、按钮文字、回调
 */
public class TipDialogBuilder {
    // a field, not a getter: in a Kotlin apply block `context = getContext()` is then the caller's context
    public Context context;
    private CharSequence mTitle;
    private CharSequence mContent;
    private String mLeftText;
    private String mConfirmText;
    private CommonDialogListener mListener;
    private boolean mSingle;
    /**
     * Replaced on each build() and null until the first one; show() always uses the latest.
     */
    private CommonTipDialog2 mDialog;

    public void setContext(Context context) {
        // Same as assigning the public field directly.
        this.context = context;
    }

    public CharSequence getTitle() {
        return mTitle;
    }

    public void setTitle(CharSequence title) {
        this.mTitle = title;
    }

    public CharSequence getContent() {
        return mContent;
    }

    public void setContent(CharSequence content) {
        this.mContent = content;
    }

    public String getLeftText() {
        return mLeftText;
    }

    public void setLeftText(String leftText) {
        this.mLeftText = leftText;
    }

    public String getConfirmText() {
        return mConfirmText;
    }

    public void setConfirmText(String confirmText) {
        this.mConfirmText = confirmText;
    }

    public CommonDialogListener getListener() {
        return mListener;
    }

    public void setListener(CommonDialogListener listener) {
        this.mListener = listener;
    }

    public void setSingle(boolean single) {
        this.mSingle = single;
    }

    public TipDialogBuilder build() {
        // Fragment arguments survive the fragment being recreated, so the dialog's texts live here
        // rather than in fields.
        Bundle args = new Bundle();
        args.putCharSequence("title", mTitle);
        args.putCharSequence("content", mContent);
        // isNeedCancelBtn is the inverse of mSingle, so a single-button dialog has no cancel
        // button.
        args.putBoolean("isNeedCancelBtn", !mSingle);
        args.putString("positiveText", mConfirmText);
        args.putString("cancelText", mLeftText);
        mDialog = new CommonTipDialog2();
        mDialog.setArguments(args);
        mDialog.setListener(new BaseDialogFragment.DialogListener() {
            @Override
            public void onShow(DialogFragment fragment, Object any) {
                if (mListener != null) mListener.onCancel();
            }

            @Override
            public void onDismiss(DialogFragment fragment, Object any) {
                if (mListener != null) mListener.onConfirm();
            }
        });
        // the dialog fragment is destroyed once it is dismissed
        final CommonTipDialog2 dialog = mDialog;
        // The observer reports the captured local rather than mDialog, so a later build() that
        // replaces mDialog does not change which dialog it reports.
        dialog.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY && mOnDismissListener != null) {
                mOnDismissListener.onDismiss(dialog.getDialog());
            }
        });
        // Returns this so show() can be chained as builder.build().show().
        return this;
    }

    private DialogInterface.OnDismissListener mOnDismissListener;

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.mOnDismissListener = listener;
    }

    public void show() {
        // Does nothing unless context is a FragmentActivity, and build() must have run first,
        // since mDialog is created only there.
        if (context instanceof FragmentActivity) {
            mDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "TipDialog");
        }
    }
}
