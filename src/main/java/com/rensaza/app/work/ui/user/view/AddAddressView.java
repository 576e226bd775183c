/*
 * Callbacks for adding an address: one gets the province list for the area picker, the other the
 * save reply.
 */
package com.rensaza.app.work.ui.user.view;

import com.rensaza.app.common.base.BaseView;
import com.rensaza.app.work.model.HttpRespond;
import com.rensaza.app.work.ui.user.model.ProvinceBean;

import java.util.List;

public interface AddAddressView extends BaseView {

    void showAreaPicker(HttpRespond<List<ProvinceBean>> respond);

    void showSaveAddressRes(HttpRespond respond);
}
