/*
 * Callbacks for inviting friends: the advertising image, the share content holding the URL, and a
 * failure message.
 */
package com.rensaza.app.work.ui.user.view;

import com.rensaza.app.common.base.BaseView;
import com.rensaza.app.work.model.SingleAdsBean;
import com.rensaza.app.work.ui.user.model.ShareBean;

public interface InviteFriendView extends BaseView {
    void onGetAdImageSucceed(SingleAdsBean adsBean);

    void showShareContent(ShareBean bean);

    void onRequestFailed(String message);
}
