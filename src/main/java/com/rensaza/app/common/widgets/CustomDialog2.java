/*
 * Builds a CustomDialog with its title hidden by wrapping CustomDialog.Builder; only the content
 * and listener can be set.
 */
package com.rensaza.app.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.rensaza.app.R;

/**
 * 无标题的确认/取消对话框（CustomDialog 去掉标题）
 */
public class CustomDialog2 {

    /**
     * Extends CustomDialog's listener so an instance can be passed straight to the wrapped
     * builder.
     */
    public interface OnButtonClickListener extends CustomDialog.OnButtonClickListener {
    }

    public static class Builder {
        private final CustomDialog.Builder mBuilder;

        public Builder(Context context) {
            mBuilder = new CustomDialog.Builder(context);
        }

        public Builder setContent(String content) {
            mBuilder.setContent(content);
            return this;
        }

        public Builder setListener(OnButtonClickListener listener) {
            mBuilder.setListener(listener);
            return this;
        }

        public Dialog build() {
            Dialog dialog = mBuilder.build();
            // findViewById works on the dialog here because build has already set the content
            // view; GONE also removes the title's space.
            dialog.findViewById(R.id.tv_title).setVisibility(View.GONE);
            return dialog;
        }
    }
}
