/*
 * Feedback entry screen: the commit button is enabled only while the text box holds at least one
 * character. That state is re-checked after every edit, and a tap sends the text to the presenter.
 * The presenter's answer shows its message and closes the screen when result is 1. Loading
 * callbacks map to the base activity's dialog.
 */
package com.rensaza.app.work.ui.user.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensaza.app.R;
import com.rensaza.app.common.base.BaseMvpActivity;
import com.rensaza.app.common.utils.ToastHelper;
import com.rensaza.app.work.model.HttpRespond;
import com.rensaza.app.work.ui.user.presenter.AddFeedBackPresenter;
import com.rensaza.app.work.ui.user.view.AddFeedBackView;

public class AddFeedBackActivity extends BaseMvpActivity<AddFeedBackView, AddFeedBackPresenter> implements AddFeedBackView {
    @BindView(R.id.edt_content)
    EditText edt_content;
    @BindView(R.id.tv_commit)
    Button mBtnCommit;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_add_feed_back;
    }

    @Override
    protected AddFeedBackPresenter createPresenter() {
        return new AddFeedBackPresenter();
    }

    @Override
    protected void initView() {
        edt_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setCommitBtnState();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showLoadingView() {
        showLoadingDialog();
    }

    @Override
    public void hideLoadingView() {
        hideLoadingDialog();
    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void showFeedBackRes(HttpRespond httpRespond) {
        // The message is shown with the success style whatever the result; only result 1 finishes
        // the screen.
        ToastHelper.getInstance().showSucceed(httpRespond.message);
        if (httpRespond.result == 1) {
            finish();
        }
    }

    @OnClick(R.id.tv_commit)
    void tv_commit() {
        mPresenter.feedBack(edt_content.getText().toString());
    }

    public void setCommitBtnState() {
        if (checkUserInput()) {
            mBtnCommit.setEnabled(true);
        } else {
            mBtnCommit.setEnabled(false);
        }
    }

    /**
     * Counts characters, so text made only of whitespace still enables the button.
     */
    public boolean checkUserInput() {
        return edt_content.length() > 0;
    }
}
