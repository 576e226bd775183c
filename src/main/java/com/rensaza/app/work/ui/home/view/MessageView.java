/*
 * Receives MessagePresenter's parsed page of messages, or the server message for results other
 * than 1 and -1.
 */
package com.rensaza.app.work.ui.home.view;

import com.rensaza.app.common.base.BaseView;
import com.rensaza.app.work.ui.user.model.MessageBean;

import java.util.List;

public interface MessageView extends BaseView {
    void onGetMessageListSucceed(List<MessageBean> list);

    void onRequestFailed(String message);
}
