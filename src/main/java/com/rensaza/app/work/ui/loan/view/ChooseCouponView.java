/*
 * Callback contract for a coupon-choosing screen, which receives the server response with its
 * string payload undecoded.
 */
package com.rensaza.app.work.ui.loan.view;

import com.rensaza.app.common.base.BaseView;
import com.rensaza.app.work.model.HttpRespond;

public interface ChooseCouponView extends BaseView {

    void showCouponList(HttpRespond<String> httpRespond);
}
