/*
 * Connects a SettingActivity to its layout by storing two container layouts and two text views,
 * found under the source view, in the activity's fields. No click listeners are attached here, so
 * unbind only nulls those fields.
 */
package com.rensaza.app.work.ui.user.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensaza.app.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With the decor view as root, the ids are searched in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.mLlNeedLogin = Utils.findRequiredViewAsType(source, R.id.ll_need_login, "field 'mLlNeedLogin'", LinearLayout.class);
    target.mLlNeedLogin2 = Utils.findRequiredViewAsType(source, R.id.ll_need_login2, "field 'mLlNeedLogin2'", LinearLayout.class);
    target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mTvCacheSize'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Nulling target marks the binding spent, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlNeedLogin = null;
    target.mLlNeedLogin2 = null;
    target.mTvCacheSize = null;
    target.mTvVersion = null;
  }
}
