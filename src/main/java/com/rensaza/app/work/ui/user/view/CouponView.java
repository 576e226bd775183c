/*
 * Callbacks for the coupon screen: counts and lists of coupons and of Tie items, and the replies
 * to a delete and to a use.
 */
package com.rensaza.app.work.ui.user.view;

import com.rensaza.app.common.base.BaseView;
import com.rensaza.app.work.model.HttpRespond;

public interface CouponView extends BaseView {

    void showCouponNumber(HttpRespond<String> respond);

    void showTieNumber(HttpRespond<String> respond);

    void showCouponList(HttpRespond<String> respond);

    void showTieList(HttpRespond<String> respond);

    void showDeleteRes(HttpRespond<String> respond);

    void showUseTieRes(HttpRespond respond);
}
