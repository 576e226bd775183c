/*
 * Callbacks for a home screen that receives several results separately: goods, one ad image,
 * banners, a news list typed as HelpFeedBackBean, and a ReadBean, plus one shared failure
 * callback.
 */
package com.rensaza.app.work.ui.home.view;

import com.rensaza.app.common.base.BaseView;
import com.rensaza.app.work.model.BannerBean;
import com.rensaza.app.work.model.SingleAdsBean;
import com.rensaza.app.work.ui.user.model.GoodsBean;
import com.rensaza.app.work.ui.user.model.HelpFeedBackBean;
import com.rensaza.app.work.ui.user.model.ReadBean;

import java.util.List;

public interface Home1View extends BaseView {
    void onGetGoodsListSucceed(List<GoodsBean> list);

    void onGetAdImageSucceed(SingleAdsBean bean);

    void onGetBannerListSucceed(List<BannerBean> bannerList);

    void onRequestFailed(String message);

    void onGetNewsListSucceed(List<HelpFeedBackBean> helpFeedbackList);

    void onGetIsNoReadSucceed(ReadBean data);
}
