/*
 * Receives NewsDetailsPresenter's undecrypted news item, or the server message on any result other
 * than 1.
 */
package com.rensaza.app.work.ui.home.view;

import com.rensaza.app.common.base.BaseView;
import com.rensaza.app.work.model.NewsModel;

public interface NewsDetailsView extends BaseView {
    void onGetNewsDetailsSucceed(NewsModel data);

    void onRequestFailed(String message);
}
