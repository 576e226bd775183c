/*
 * Callbacks for the address list: the loaded addresses, and the replies to setting a default
 * address and to deleting one.
 */
package com.rensaza.app.work.ui.user.view;

import com.rensaza.app.common.base.BaseView;
import com.rensaza.app.work.model.HttpRespond;
import com.rensaza.app.work.ui.user.model.AddressBean;

import java.util.List;

public interface AddressView extends BaseView {

    void showAddressList(HttpRespond<List<AddressBean>> respond);

    void showDefaultAddressRes(HttpRespond respond);

    void showDeleteRes(HttpRespond respond);
}
