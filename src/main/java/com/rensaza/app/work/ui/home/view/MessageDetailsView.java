/*
 * Receives MessageDetailsPresenter's parsed message, or the server message for results other than
 * 1 and -1.
 */
package com.rensaza.app.work.ui.home.view;

import com.rensaza.app.common.base.BaseView;
import com.rensaza.app.work.ui.user.model.MessageDetailsBean;

public interface MessageDetailsView extends BaseView {
    void onGetMessageDetailsSucceed(MessageDetailsBean bean);

    void onRequestFailed(String message);
}
