/*
 * Binds HomePage1Fragment to its inflated layout. The constructor looks up five views by id into
 * the fragment's fields and gives three views click listeners that call fl_msg, openUrl and
 * ll_news_list. It keeps each clickable view so that unbind can later detach its listener. unbind
 * clears the fields and listeners, and throws IllegalStateException if it is called a second time.
 */
package com.rensaza.app.work.ui.home.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rensaza.app.R;
import com.rensaza.app.common.widgets.LooperTextView;

public class HomePage1Fragment_ViewBinding implements Unbinder {
  private HomePage1Fragment target;

  /**
   * These fields hold the clickable views only so that unbind can remove their listeners; the
   * numeric names are used as they stand.
   */
  private View view2131624367;

  private View view2131624373;

  private View view2131624371;

  @UiThread
  public HomePage1Fragment_ViewBinding(final HomePage1Fragment target, View source) {
    this.target = target;

    View view;
    // A view whose id is missing, or whose type does not match, makes the lookup throw, and the
    // message names the field string passed here.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.cb_banner, "field 'mBanner'", ConvenientBanner.class);
    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_home_goods, "field 'mRvGoods'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mVNewMsg = Utils.findRequiredView(source, R.id.view_new_msg, "field 'mVNewMsg'");
    target.mLooperTextView = Utils.findRequiredViewAsType(source, R.id.loopv_show, "field 'mLooperTextView'", LooperTextView.class);
    view = Utils.findRequiredView(source, R.id.fl_msg, "method 'fl_msg'");
    view2131624367 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap opens the message screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fl_msg();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_poster, "method 'openUrl'");
    view2131624373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openUrl();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_news_list, "method 'll_news_list'");
    view2131624371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_news_list();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePage1Fragment target = this.target;
    // target is cleared on the first call, which makes this check catch a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mRvGoods = null;
    target.mSmartRefreshLayout = null;
    target.mVNewMsg = null;
    target.mLooperTextView = null;

    view2131624367.setOnClickListener(null);
    view2131624367 = null;
    view2131624373.setOnClickListener(null);
    view2131624373 = null;
    view2131624371.setOnClickListener(null);
    view2131624371 = null;
  }
}
