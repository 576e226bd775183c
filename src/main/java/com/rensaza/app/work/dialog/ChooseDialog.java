/*
 * Dialog offering two choices plus cancel; the constructor inflates dialog_choose, runs
 * ButterKnife.bind on it and fills the title and choice texts. The click methods dismiss first and
 * then, for the two choices, report index 0 or 1 to the listener.
 */
package com.rensaza.app.work.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rensaza.app.R;

/**
 * 二选一对话框：标题、两个选项和取消
 */
public class ChooseDialog extends Dialog {
    TextView tvTitle;
    View titleLine;
    TextView tvChoiceOne;
    TextView tvChoiceTwo;
    TextView tvCancel;
    private final OnChooseListener mListener;

    public interface OnChooseListener {
        /**
         * @param which 0 第一项，1 第二项
         */
        void onChoose(ChooseDialog dialog, int which);
    }

    public ChooseDialog(Context context, String title, String first, String second, OnChooseListener listener) {
        super(context, R.style.CustomDialog);
        mListener = listener;
        View view = View.inflate(context, R.layout.dialog_choose, null);
        setContentView(view);
        // Binding must come before the setText calls below, which use the bound views.
        ButterKnife.bind(this, view);
        tvTitle.setText(title);
        tvChoiceOne.setText(first);
        tvChoiceTwo.setText(second);
    }

    /**
     * The listener runs after dismiss, so it receives an already closed dialog.
     */
    void onFirstClicked() {
        dismiss();
        mListener.onChoose(this, 0);
    }

    void onSecondClicked() {
        dismiss();
        mListener.onChoose(this, 1);
    }

    /**
     * Cancel only closes; the listener is not told.
     */
    void onCancelClicked() {
        dismiss();
    }
}
