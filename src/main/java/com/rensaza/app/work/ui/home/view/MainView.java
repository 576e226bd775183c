/*
 * Callbacks for the main screen: update data, and pop-up info delivered as the whole HttpRespond
 * rather than unwrapped data.
 */
package com.rensaza.app.work.ui.home.view;

import com.rensaza.app.common.base.BaseView;
import com.rensaza.app.work.model.HttpRespond;
import com.rensaza.app.work.model.PopBean;
import com.rensaza.app.work.ui.user.model.UpdateBean;

public interface MainView extends BaseView {
    void onGetUpdate(UpdateBean data);
    void onGetPopInfo(HttpRespond<PopBean> data);
}
