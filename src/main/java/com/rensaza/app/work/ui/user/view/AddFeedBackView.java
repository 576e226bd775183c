/*
 * Callback for adding feedback, receiving the raw reply to the submission.
 */
package com.rensaza.app.work.ui.user.view;

import com.rensaza.app.common.base.BaseView;
import com.rensaza.app.work.model.HttpRespond;

public interface AddFeedBackView extends BaseView {
    void showFeedBackRes(HttpRespond httpRespond);
}
