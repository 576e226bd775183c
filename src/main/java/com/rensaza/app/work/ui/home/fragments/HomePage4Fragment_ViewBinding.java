/*
 * Connects a HomePage4Fragment to its inflated layout. The constructor finds ten views by id and
 * stores them in the fragment's fields. It also attaches click listeners to twelve views, each
 * calling the fragment handler method of the same name. Each clickable view is also kept in a
 * private field of this class, because unbind needs those references to detach the listeners after
 * the fragment's fields are cleared. The constructor must run with the root view before unbind,
 * and unbind may run only once. Clicks pass through ButterKnife's DebouncingOnClickListener, which
 * drops repeat clicks that arrive in quick succession.
 */
package com.rensaza.app.work.ui.home.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensaza.app.R;
import com.rensaza.app.common.widgets.CustomScrollView;

public class HomePage4Fragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private HomePage4Fragment target;

  /**
   * Kept only so unbind can remove this view's click listener. Each View field below plays the
   * same role for its own id.
   */
  private View ivAvatarView;

  private View nicknameView;

  private View activeNowView;

  private View settingView;

  private View orderListView;

  private View couponView;

  private View addressView;

  private View inviteFriendView;

  private View certView;

  private View bankCardView;

  private View helpAndFeedbackView;

  private View serviceView;

  /**
   * Runs on the UI thread with the fragment's root view as source. Every lookup is required, so a
   * missing id or a view of the wrong class makes Utils throw with the quoted description. The
   * constructor then stops before binding the remaining views.
   */
  @UiThread
  public HomePage4Fragment_ViewBinding(final HomePage4Fragment target, View source) {
    this.target = target;

    target.mFlTitleBg = Utils.findRequiredViewAsType(source, R.id.fl_title_bg, "field 'mFlTitleBg'", FrameLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_custom, "field 'mScrollView'", CustomScrollView.class);
    // One local reused for each view that gets a click listener, reassigned before every
    // setOnClickListener call.
    View view;
    // The description names both the field and the handler, because this one view fills mIvAvatar
    // and also receives clicks.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'iv_avatar'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    ivAvatarView = view;
    // The listener captures the constructor's final target parameter rather than this.target, so
    // it does not depend on the field that unbind nulls. unbind detaches the listener itself
    // instead.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_avatar();
      }
    });
    // A plain field lookup with no click handler, placed between clickable views in the same order
    // as the rest.
    target.mSrRefresh = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'mSrRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname' and method 'tv_nickname'");
    target.mTvNickname = Utils.castView(view, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_nickname();
      }
    });
    target.mTvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvAppVersion'", TextView.class);
    target.mTvMaxMoney = Utils.findRequiredViewAsType(source, R.id.tv_max_money, "field 'mTvMaxMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_active_now, "field 'mTvActiveNow' and method 'tv_active_now'");
    target.mTvActiveNow = Utils.castView(view, R.id.tv_active_now, "field 'mTvActiveNow'", TextView.class);
    activeNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_active_now();
      }
    });
    target.mTvHeaderTips = Utils.findRequiredViewAsType(source, R.id.tv_header_tips, "field 'mTvHeaderTips'", TextView.class);
    target.mTvHeaderDate = Utils.findRequiredViewAsType(source, R.id.tv_header_date, "field 'mTvHeaderDate'", TextView.class);
    // Only a handler is bound for this id, so no fragment field is set and the view is kept solely
    // for unbind. The same holds for the eight ids that follow.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'iv_setting'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_order_list, "method 'll_my_order_list'");
    orderListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_my_order_list();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_coupon, "method 'll_my_coupon'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_my_coupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_address, "method 'll_my_address'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_my_address();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite_friend, "method 'll_invite_friend'");
    inviteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_invite_friend();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_cert, "method 'll_my_cert'");
    certView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_my_cert();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_bank_card, "method 'll_my_bank_card'");
    bankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_my_bank_card();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help_and_feedback, "method 'll_help_and_feedback'");
    helpAndFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_help_and_feedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'll_service'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_service();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePage4Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's references to these views lets them be released even while the
    // fragment object itself stays alive.
    target.mFlTitleBg = null;
    target.mScrollView = null;
    target.mIvAvatar = null;
    target.mSrRefresh = null;
    target.mTvNickname = null;
    target.mTvAppVersion = null;
    target.mTvMaxMoney = null;
    target.mTvActiveNow = null;
    target.mTvHeaderTips = null;
    target.mTvHeaderDate = null;

    // Each listener is removed before the reference is dropped. Without this, the view would keep
    // a listener that still holds the fragment.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    activeNowView.setOnClickListener(null);
    activeNowView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    orderListView.setOnClickListener(null);
    orderListView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    inviteFriendView.setOnClickListener(null);
    inviteFriendView = null;
    certView.setOnClickListener(null);
    certView = null;
    bankCardView.setOnClickListener(null);
    bankCardView = null;
    helpAndFeedbackView.setOnClickListener(null);
    helpAndFeedbackView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
  }
}
