/*
 * Callbacks for password reset: a success message or a failure message.
 */
package com.rensaza.app.work.ui.user.view;

import com.rensaza.app.common.base.BaseView;

public interface ForgetPwdView extends BaseView {
    void onResetPwdSucceed(String message);

    void onRequestFailed(String message);
}
