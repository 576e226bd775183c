/*
 * Binds MemberInfoActivity's form views and six click targets, and releases them in unbind. Twelve
 * views are placed into activity fields. The income, live-area, company-area and occupation rows
 * are looked up only to attach listeners. The education row and the submit button are both stored
 * in a field and given a listener. Every lookup is required, so construction fails if the layout
 * lacks any of these ids.
 */
package com.rensaza.app.work.ui.user.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensaza.app.R;

public class MemberInfoActivity_ViewBinding implements Unbinder {
  private MemberInfoActivity target;

  /**
   * Kept only so unbind can remove each listener again.
   */
  private View llChooseEducationView;
  private View btnSubmitView;
  private View llChooseIncomeView;
  private View llChooseLiveAreaView;
  private View llChooseCompanyAreaView;
  private View llChooseProfessionView;

  @UiThread
  public MemberInfoActivity_ViewBinding(MemberInfoActivity target) {
    // Searches from the window's decor view, which covers the activity's full view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberInfoActivity_ViewBinding(final MemberInfoActivity target, View source) {
    this.target = target;

    View view;
    // Casts to TextView. A missing view or one of another type makes the lookup fail, with the
    // quoted field name in the message.
    target.mTvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'mTvEducation'", TextView.class);
    target.mTvProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'mTvProfession'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_education, "field 'mLlChooseEducation' and method 'chooseEducationInfo'");
    target.mLlChooseEducation = Utils.castView(view, R.id.ll_choose_education, "field 'mLlChooseEducation'", LinearLayout.class);
    llChooseEducationView = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still being let through, which filters out rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseEducationInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'submitInfo'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Reaches submitInfo, which does its own completeness check before anything is sent.
        target.submitInfo();
      }
    });
    target.mEtLiveAddress = Utils.findRequiredViewAsType(source, R.id.et_live_address, "field 'mEtLiveAddress'", EditText.class);
    target.mEtLiveTime = Utils.findRequiredViewAsType(source, R.id.et_live_time, "field 'mEtLiveTime'", EditText.class);
    target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'", EditText.class);
    target.mEtCompanyAddress = Utils.findRequiredViewAsType(source, R.id.et_company_address, "field 'mEtCompanyAddress'", EditText.class);
    target.mEtCompanyPhone = Utils.findRequiredViewAsType(source, R.id.et_company_phone, "field 'mEtCompanyPhone'", EditText.class);
    target.mTvLiveArea = Utils.findRequiredViewAsType(source, R.id.tv_live_area, "field 'mTvLiveArea'", TextView.class);
    target.mTvCompanyArea = Utils.findRequiredViewAsType(source, R.id.tv_company_area, "field 'mTvCompanyArea'", TextView.class);
    target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'mTvIncome'", TextView.class);
    // No field is bound for this row; the description names only the method.
    view = Utils.findRequiredView(source, R.id.ll_choose_income, "method 'updateIncome'");
    llChooseIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateIncome();
      }
    });
    // The area rows build their picker on each click, so these listeners work even before the
    // province data has loaded.
    view = Utils.findRequiredView(source, R.id.ll_choose_live_area, "method 'chooseLiveArea'");
    llChooseLiveAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseLiveArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_company_area, "method 'chooseCompanyArea'");
    llChooseCompanyAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCompanyArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_profession, "method 'chooseProfession'");
    llChooseProfessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseProfession();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberInfoActivity target = this.target;
    // Because target is cleared right after this check, any second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once the bindings are
    // released.
    target.mTvEducation = null;
    target.mTvProfession = null;
    target.mLlChooseEducation = null;
    target.mBtnSubmit = null;
    target.mEtLiveAddress = null;
    target.mEtLiveTime = null;
    target.mEtCompanyName = null;
    target.mEtCompanyAddress = null;
    target.mEtCompanyPhone = null;
    target.mTvLiveArea = null;
    target.mTvCompanyArea = null;
    target.mTvIncome = null;

    // Listeners are detached before the references are dropped, because these anonymous listeners
    // hold the activity.
    llChooseEducationView.setOnClickListener(null);
    llChooseEducationView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    llChooseIncomeView.setOnClickListener(null);
    llChooseIncomeView = null;
    llChooseLiveAreaView.setOnClickListener(null);
    llChooseLiveAreaView = null;
    llChooseCompanyAreaView.setOnClickListener(null);
    llChooseCompanyAreaView = null;
    llChooseProfessionView.setOnClickListener(null);
    llChooseProfessionView = null;
  }
}
