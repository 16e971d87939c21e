/*
 * Builds a two-button dialog that cannot be cancelled and is sized as a share of the screen. The
 * first build creates, inflates and sizes the dialog and caches it. Each later build reuses it and
 * only reapplies the title, the button texts and the click handlers. A button handler calls the
 * listener first, then dismisses the dialog when auto-dismiss is on, so the setters may run before
 * or between builds.
 */
package com.peldevio.knowledgerace.widget;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevio.knowledgerace.hb.R;

public class AlertDialogBuilder {
    private Activity mContext;
    private OnDialogClickListener mClickListener;
    /**
     * Created on the first build and reused after, so one builder always returns the same Dialog.
     */
    private Dialog mAlertDialog;
    private boolean mAutoDismiss = true;
    /**
     * Shares of the screen's height and width, read only on the first build; changing them later
     * does not resize the cached dialog.
     */
    private float heightRatio = 0.2f;
    private float widthRatio = 0.75f;

    private CharSequence mTitleText;
    private String mPositiveText;
    private String mNegativeText;

    public AlertDialogBuilder(Activity context, OnDialogClickListener listener) {
        mContext = context;
        mClickListener = listener;
    }

    public AlertDialogBuilder(Activity context, CharSequence titleText, String positiveText, String negativeText, OnDialogClickListener listener) {
        this(context, listener);
        mTitleText = titleText;
        mPositiveText = positiveText;
        mNegativeText = negativeText;
    }

    public Dialog build() {
        if (mAlertDialog == null) {
            mAlertDialog = new Dialog(mContext, R.style.Dialog);
            LinearLayout layout = (LinearLayout) View.inflate(mContext, R.layout.alert_dialog, null);
            mAlertDialog.setContentView(layout);
            // With cancel turned off, the back key does not close the dialog; only the buttons,
            // when auto-dismiss is on, or the caller's own dismiss call close it.
            mAlertDialog.setCancelable(false);

            //自定义弹框的大小
            DisplayMetrics dm = new DisplayMetrics();
            mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window dialog = mAlertDialog.getWindow();
            WindowManager.LayoutParams p = dialog.getAttributes();
            // Truncated to whole pixels: a 1920 by 1080 screen with the default ratios gives a
            // height of 384 and a width of 810.
            p.height = (int) (dm.heightPixels * heightRatio);
            p.width = (int) (dm.widthPixels * widthRatio);
            dialog.setAttributes(p);
        }

        TextView tvTitle = (TextView) mAlertDialog.findViewById(R.id.tv_title);
        TextView tvPositive = (TextView) mAlertDialog.findViewById(R.id.tv_positive);
        TextView tvNegative = (TextView) mAlertDialog.findViewById(R.id.tv_negative);

        // A null text shows as empty instead of being passed to setText.
        tvTitle.setText(mTitleText == null ? "" : mTitleText);

        tvPositive.setText(mPositiveText == null ? "" : mPositiveText);
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at click time, so setClickListener takes effect even
                // after build without building again.
                if (mClickListener != null) {
                    mClickListener.onPositiveClick(mAlertDialog, view);
                }
                if (mAutoDismiss)
                    mAlertDialog.dismiss();
            }
        });

        tvNegative.setText(mNegativeText == null ? "" : mNegativeText);
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onNegativeClick(mAlertDialog, view);
                }
                if (mAutoDismiss)
                    mAlertDialog.dismiss();
            }
        });
        return mAlertDialog;
    }

    /**
     * When false, neither button closes the dialog, so the listener has to call dismiss on the
     * dialog it receives.
     */
    public AlertDialogBuilder setAutoDismiss(boolean autoDismiss) {
        mAutoDismiss = autoDismiss;
        return this;
    }

    /**
     * 设置窗口大小占整个屏幕的比例（默认是宽度0.75，高度0.2）
     *
     * @param heightRatio 0.0 - 1.0
     * @param widthRatio  0.0 - 1.0
     */
    public AlertDialogBuilder setWindowRatio(float heightRatio, float widthRatio) {
        // Each ratio is checked on its own and an out-of-range value is skipped: (0, 0.9) keeps
        // the height at 0.2 and sets the width to 0.9.
        if (heightRatio > 0 && heightRatio <= 1) {
            this.heightRatio = heightRatio;
        }
        if (widthRatio > 0 && widthRatio <= 1) {
            this.widthRatio = widthRatio;
        }

        return this;
    }

    public AlertDialogBuilder setTitleText(CharSequence titleText) {
        mTitleText = titleText;
        return this;
    }

    public AlertDialogBuilder setPositiveText(String positiveText) {
        mPositiveText = positiveText;
        return this;
    }

    public AlertDialogBuilder setNegativeText(String negativeText) {
        mNegativeText = negativeText;
        return this;
    }

    public AlertDialogBuilder setClickListener(OnDialogClickListener listener) {
        mClickListener = listener;
        return this;
    }

    public interface OnDialogClickListener {
        public void onPositiveClick(Dialog dialog, View v);

        public void onNegativeClick(Dialog dialog, View v);
    }

}
