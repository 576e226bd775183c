/*
 * Builds a non-cancelable dialog with a title, a content text and one input field, and hands the
 * button clicks to a listener. The Builder collects the texts and the listener; build inflates the
 * layout, wires both buttons and returns the dialog without showing it, so the caller must call
 * show.
 */
package com.rensaza.app.work.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rensaza.app.R;

/**
 * 还款确认对话框：标题、内容与一个输入框（转账备注）
 */
public class PaymentConfirmDialog extends Dialog {

    /**
     * Private so instances come only from Builder.build, which also sets the content view.
     */
    private PaymentConfirmDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    public interface OnButtonClickListener {
        void onConfirm(Dialog dialog, String message);

        void onCancel(Dialog dialog);
    }

    public static class Builder {
        private Context mContext;
        private String mTitle;
        private String mContent;
        private String mHintText;
        private OnButtonClickListener mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setContent(String content) {
            mContent = content;
            return this;
        }

        public Builder setHintText(String hintText) {
            mHintText = hintText;
            return this;
        }

        public Builder setListener(OnButtonClickListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog and view from the current builder values; texts left null
         * simply leave the views empty.
         */
        public PaymentConfirmDialog build() {
            PaymentConfirmDialog dialog = new PaymentConfirmDialog(mContext);
            View view = View.inflate(mContext, R.layout.dialog_payment_confirm, null);
            ((TextView) view.findViewById(R.id.tv_title)).setText(mTitle);
            ((TextView) view.findViewById(R.id.tv_content)).setText(mContent);
            EditText input = view.findViewById(R.id.et_input);
            input.setHint(mHintText);
            view.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
                // With a listener set the dialog stays open until the listener dismisses it; the
                // input is trimmed, so "  abc " arrives as "abc" and blank input as an empty
                // string.
                if (mListener != null) mListener.onConfirm(dialog, input.getText().toString().trim());
                else dialog.dismiss();
            });
            view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
                if (mListener != null) mListener.onCancel(dialog);
                else dialog.dismiss();
            });
            dialog.setContentView(view);
            // Back presses and outside taps don't close it, so the two buttons are the only way
            // out.
            dialog.setCancelable(false);
            return dialog;
        }
    }
}
