/*
 * Callbacks for help and feedback: the loaded list of entries, or an error message when the
 * request fails.
 */
package com.rensaza.app.work.ui.user.view;

import com.rensaza.app.common.base.BaseView;
import com.rensaza.app.work.ui.user.model.HelpFeedBackBean;

import java.util.List;

public interface HelpFeedBackView extends BaseView {
    void showHelpFeedBackList(List<HelpFeedBackBean> list);

    void showRequestError(String message);
}
