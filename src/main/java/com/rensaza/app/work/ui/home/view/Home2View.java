/*
 * Callbacks for a screen that shows a goods list or a request failure message.
 */
package com.rensaza.app.work.ui.home.view;

import com.rensaza.app.common.base.BaseView;
import com.rensaza.app.work.ui.user.model.GoodsBean;

import java.util.List;

public interface Home2View extends BaseView {
    void onGetGoodsListSucceed(List<GoodsBean> list);
    void onRequestFailed(String message);
}
