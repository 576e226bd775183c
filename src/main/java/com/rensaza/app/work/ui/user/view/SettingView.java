/*
 * Single callback, which the settings screen handles by clearing login data and closing.
 */
package com.rensaza.app.work.ui.user.view;

import com.rensaza.app.common.base.BaseView;

public interface SettingView extends BaseView {
    void onLogOut();
}
