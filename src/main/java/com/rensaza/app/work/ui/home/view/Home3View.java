/*
 * Callbacks for a screen that receives one ad image or a failure message.
 */
package com.rensaza.app.work.ui.home.view;

import com.rensaza.app.common.base.BaseView;
import com.rensaza.app.work.model.SingleAdsBean;

public interface Home3View extends BaseView {
    void onGetAdImageSucceed(SingleAdsBean bean);

    void onRequestFailed(String message);
}
