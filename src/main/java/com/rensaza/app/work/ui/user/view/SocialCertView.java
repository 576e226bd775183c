/*
 * Callbacks for social-security certification, each carrying the message from the server reply.
 */
package com.rensaza.app.work.ui.user.view;

import com.rensaza.app.common.base.BaseView;

public interface SocialCertView extends BaseView {
    void onSocialCertSucceed(String msg);

    void onRequestFailed(String msg);
}
