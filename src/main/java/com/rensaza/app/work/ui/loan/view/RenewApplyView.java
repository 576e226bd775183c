/*
 * Callbacks for a renewal-apply screen: a parsed RenewBean on success, or a failure message.
 */
package com.rensaza.app.work.ui.loan.view;

import com.rensaza.app.common.base.BaseView;
import com.rensaza.app.work.model.RenewBean;

public interface RenewApplyView extends BaseView{
    
    void onRequestFailed(String msg);

    void onGetXjDetailsSucceed(RenewBean renewBean);
}
