/*
 * Callbacks for the certification screen: the certification list as HttpRespond, and three other
 * replies passed on as raw JSONObject values rather than parsed beans.
 */
package com.rensaza.app.work.ui.user.view;

import com.rensaza.app.common.base.BaseView;
import com.rensaza.app.work.model.HttpRespond;
import com.rensaza.app.work.ui.user.model.CertBean;

import java.util.List;

import org.json.JSONObject;

public interface MyCertView extends BaseView {
    void showCertList(HttpRespond<List<CertBean>> result);

    void onPostAliPaySuccess(JSONObject jsonObject);

    void onPostTBSuccess(JSONObject jsonObject);

    void onGetMobileUrlSuccess(JSONObject jsonObject);
}
