/*
 * Callbacks for a goods detail screen: the details, a fast-buy check with its own failure
 * callback, IsYan switch data, and a goods-exists check that also yields GoodsDetailsBean.
 */
package com.rensaza.app.work.ui.home.view;

import com.rensaza.app.common.base.BaseView;
import com.rensaza.app.work.model.BuyStateBean;
import com.rensaza.app.work.model.DelaySwitchBean;
import com.rensaza.app.work.model.GoodsDetailsBean;

public interface GoodsDetailsView extends BaseView {
    void onGetGoodsDetailsSucceed(GoodsDetailsBean data);
    void onRequestFailed(String message);
    void onFastBuyCheckSucceed(BuyStateBean data);
    void onFastBuyCheckFailed(String message);
    void onGetIsYanSucceed(DelaySwitchBean data);
    void onCheckGoodsExistSucceed(GoodsDetailsBean data);
}
