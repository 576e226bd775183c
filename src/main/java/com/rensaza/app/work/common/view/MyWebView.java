/*
 * Callbacks that a web-page screen implements to get a plain callback, a loaded single-page bean,
 * or a failure message.
 */
package com.rensaza.app.work.common.view;

import com.rensaza.app.common.base.BaseView;
import com.rensaza.app.work.model.SinglePageBean;

public interface MyWebView extends BaseView {

    void onMobileZr2CallBack();

    void onGetSinglePageSucceed(SinglePageBean bean);

    void onRequestFailed(String msg);
}
