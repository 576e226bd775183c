/*
 * Receives NewsListPresenter's list of news items, or the server message when the result is not 1.
 */
package com.rensaza.app.work.ui.home.view;

import com.rensaza.app.common.base.BaseView;
import com.rensaza.app.work.model.NewsModel;

import java.util.List;

public interface NewsListView extends BaseView {
    void onGetNewsListSucceed(List<NewsModel> list);

    void onRequestFailed(String message);
}
