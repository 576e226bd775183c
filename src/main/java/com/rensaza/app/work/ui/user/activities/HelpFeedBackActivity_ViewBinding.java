/*
 * Connects HelpFeedBackActivity to its layout: the constructor fills the activity's view fields
 * from the search root and routes clicks on the two tab rows and the add-feedback text to the
 * matching activity methods. unbind releases everything the constructor set up and can run only
 * once. Each view field here keeps a clickable view so its listener can be cleared later.
 */
package com.rensaza.app.work.ui.user.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rensaza.app.R;

public class HelpFeedBackActivity_ViewBinding implements Unbinder {
  private HelpFeedBackActivity target;

  private View view2131624186;

  private View view2131624188;

  private View view2131624185;

  @UiThread
  public HelpFeedBackActivity_ViewBinding(HelpFeedBackActivity target) {
    // When no root is given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpFeedBackActivity_ViewBinding(final HelpFeedBackActivity target, View source) {
    this.target = target;

    View view;
    // These two are kept as plain View, so no cast is done; a missing id throws here.
    target.view_buy = Utils.findRequiredView(source, R.id.view_buy, "field 'view_buy'");
    target.view_question = Utils.findRequiredView(source, R.id.view_question, "field 'view_question'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_buy_goods, "method 'll_buy_goods'");
    view2131624186 = view;
    // Debounced so a quick double tap on a tab starts one reload, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_buy_goods();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_question, "method 'll_question'");
    view2131624188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_question();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_feedback, "method 'tv_add_feedback'");
    view2131624185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_add_feedback();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpFeedBackActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_buy = null;
    target.view_question = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Dropping the listeners breaks the link from the views back to the activity that the
    // anonymous classes hold.
    view2131624186.setOnClickListener(null);
    view2131624186 = null;
    view2131624188.setOnClickListener(null);
    view2131624188 = null;
    view2131624185.setOnClickListener(null);
    view2131624185 = null;
  }
}
