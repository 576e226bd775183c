/*
 * Callbacks for login: a success message or a failure message.
 */
package com.rensaza.app.work.ui.user.view;

import com.rensaza.app.common.base.BaseView;

public interface LoginView extends BaseView {
    void onLoginSucceed(String message);

    void onRequestFailed(String message);
}
