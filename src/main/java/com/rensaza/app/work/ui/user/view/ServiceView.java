/*
 * Callbacks for the service screen: the loaded ServiceBean or an error message.
 */
package com.rensaza.app.work.ui.user.view;

import com.rensaza.app.common.base.BaseView;
import com.rensaza.app.work.ui.user.model.ServiceBean;

public interface ServiceView extends BaseView {
    void showServiceData(ServiceBean bean);

    void showRequestError(String message);
}
