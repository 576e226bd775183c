/*
 * Callbacks for identity-card certification, each carrying a message for success or failure.
 */
package com.rensaza.app.work.ui.user.view;

import com.rensaza.app.common.base.BaseView;

public interface IdCardCertView extends BaseView {
    void onIdCardCertSucceed(String message);

    void onIdCardCertFailed(String message);
}
