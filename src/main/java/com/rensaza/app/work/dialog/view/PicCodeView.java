/*
 * Callbacks that PicCodePresenter calls with a captcha image bean, an SMS success message, or a
 * failure message.
 */
package com.rensaza.app.work.dialog.view;

import com.rensaza.app.common.base.BaseView;
import com.rensaza.app.work.model.PicCodeBean;

public interface PicCodeView extends BaseView {
    void onGetPicCodeSucceed(PicCodeBean bean);

    void onRequestFailed(String message);

    void onSmsCodeSucceed(String message);
}
