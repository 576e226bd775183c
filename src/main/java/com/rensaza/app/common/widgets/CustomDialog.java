/*
 * Dialog created only through its Builder, with title, content and two buttons from the
 * dialog_custom layout and clicks sent to an optional listener. build inflates the layout, fills
 * the texts, wires the buttons and makes the dialog non-cancelable, so the buttons are the only
 * way to close it.
 */
package com.rensaza.app.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rensaza.app.R;

/**
 * 带标题的确认/取消对话框
 */
public class CustomDialog extends Dialog {

    /**
     * Private so Builder is the only way to create one; uses the CustomDialog style.
     */
    private CustomDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    /**
     * Both callbacks get the dialog itself, so the handler decides whether to dismiss it.
     */
    public interface OnButtonClickListener {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    public static class Builder {
        private Context mContext;
        private String mTitle;
        private String mContent;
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

        public Builder setListener(OnButtonClickListener listener) {
            mListener = listener;
            return this;
        }

        public CustomDialog build() {
            CustomDialog dialog = new CustomDialog(mContext);
            View view = View.inflate(mContext, R.layout.dialog_custom, null);
            ((TextView) view.findViewById(R.id.tv_title)).setText(mTitle);
            ((TextView) view.findViewById(R.id.tv_content)).setText(mContent);
            // Without a listener either button just dismisses; with one, the listener must call
            // dismiss itself or the dialog stays open.
            view.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
                if (mListener != null) mListener.onConfirm(dialog);
                else dialog.dismiss();
            });
            view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
                if (mListener != null) mListener.onCancel(dialog);
                else dialog.dismiss();
            });
            dialog.setContentView(view);
            // Back key and outside taps cannot close it, so every close goes through a button.
            dialog.setCancelable(false);
            return dialog;
        }
    }
}
