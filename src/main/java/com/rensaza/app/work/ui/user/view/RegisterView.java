/*
 * Callbacks for registration: a success message or a failure message.
 */
package com.rensaza.app.work.ui.user.view;

import com.rensaza.app.common.base.BaseView;

public interface RegisterView extends BaseView {
    void onRegisterSucceed(String message);

    void onRequestFailed(String message);
}
