/*
 * Connects a ServiceActivity to its layout. The four contact views are looked up under the source
 * view and stored in the activity, and the dial row is wired to callServicePhone. unbind clears
 * those fields and the row's listener, once; a second call throws IllegalStateException.
 */
package com.rensaza.app.work.ui.user.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensaza.app.R;

public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  private View mDialView;

  @UiThread
  public ServiceActivity_ViewBinding(ServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
    this.target = target;

    target.mTvWeChatId = Utils.findRequiredViewAsType(source, R.id.tv_weixin_id, "field 'mTvWeChatId'", TextView.class);
    target.mIvWeChatQR = Utils.findRequiredViewAsType(source, R.id.iv_weixin_qr, "field 'mIvWeChatQR'", ImageView.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'mTvTel'", TextView.class);
    target.mTvQQ = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'mTvQQ'", TextView.class);
    View view;
    // The dial row is not an activity field and is kept only here, so unbind can later remove its
    // click listener.
    view = Utils.findRequiredView(source, R.id.ll_dial, "method 'callServicePhone'");
    mDialView = view;
    // Debounced, so a rapid double tap opens the dialer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callServicePhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWeChatId = null;
    target.mIvWeChatQR = null;
    target.mTvTel = null;
    target.mTvQQ = null;

    mDialView.setOnClickListener(null);
    mDialView = null;
  }
}
