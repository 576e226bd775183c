/*
 * Collects a card holder's name, bank, card number, phone and account-opening region, requests an
 * SMS code, then submits that code to certify the card. initData asks the presenter for the region
 * tree, and showAreaPicker flattens it into three index-aligned lists that the lazily built
 * three-level picker reads. Confirming a pick stores the three ids and marks the region as chosen;
 * isAllDone gates both the SMS request and the submit. The SMS reply supplies the id and order
 * number the submit needs, so the code must be requested first.
 */
package com.rensaza.app.work.ui.user.activities;

import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.rensaza.app.R;
import com.rensaza.app.common.base.BaseMvpActivity;
import com.rensaza.app.common.utils.ToastHelper;
import com.rensaza.app.common.widgets.CountDownTextView;
import com.rensaza.app.work.model.HttpRespond;
import com.rensaza.app.work.ui.user.model.AreaBean;
import com.rensaza.app.work.ui.user.model.BankCertSmsBean;
import com.rensaza.app.work.ui.user.model.CityBean;
import com.rensaza.app.work.ui.user.model.ProvinceBean;
import com.rensaza.app.work.ui.user.presenter.BankCardCertPresenter;
import com.rensaza.app.work.ui.user.view.BankCardCertView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 银行卡认证
 */

public class BankCardCertActivity extends BaseMvpActivity<BankCardCertView, BankCardCertPresenter> implements BankCardCertView {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_bank_name)
    EditText mEtBankName;
    @BindView(R.id.tv_kaihu_shengshi)
    TextView mTvKaiHuArea;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_count_down)
    CountDownTextView mTvCountDown;
    @BindView(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @BindView(R.id.et_bank_card_num)
    EditText mEtBankCardNum;

    OptionsPickerView pvOptions;

    private List<ProvinceBean> provinceBeans = new ArrayList<ProvinceBean>();
    /**
     * One city list per province, in the same order as provinceBeans, so the picker's first
     * selected position indexes it directly.
     */
    private List<List<CityBean>> cityBeans;
    /**
     * Indexed by province then city; e.g. the third area of the second city of the first province
     * is areaBeans.get(0).get(1).get(2).
     */
    private List<List<List<AreaBean>>> areaBeans;

    /**
     * Set only when the picker confirms a selection, so typed fields alone never satisfy
     * isAllDone.
     */
    private boolean mIsChooseArea = false;

    String mProvinceId;
    String mCityId;
    String mCountyId;
    /**
     * Stays null until an SMS request succeeds; commitInfo refuses to submit until then.
     */
    private BankCertSmsBean mBankCertSmsBean;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_bank_card_cert;
    }

    @Override
    protected BankCardCertPresenter createPresenter() {
        return new BankCardCertPresenter();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        mPresenter.getProvinceArea();
    }

    @OnClick(R.id.tv_count_down)
    void getCode() {
        if (isAllDone()) {
            // Sends the card number, the phone and the three region ids; name and bank are only
            // checked for being non-empty.
            mPresenter.getBankCertSmsCode(mEtBankCardNum.getText().toString(), mEtPhoneNum.getText().toString(), mProvinceId, mCityId, mCountyId);
        } else {
            Toast.makeText(this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.ll_kaihu_shengshi)
    public void chooseBankArea() {
        // 省市区数据返回前不建选择器
        if (provinceBeans.isEmpty()) {
            return;
        }
        // Built on the first tap after the data arrives and reused on later taps.
        if (pvOptions == null) {
            //选项选择器
            pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                ProvinceBean provinceBean = provinceBeans.get(options1);
                CityBean cityBean = cityBeans.get(options1).get(options2);
                AreaBean areaBean = areaBeans.get(options1).get(options2).get(options3);

                mTvKaiHuArea.setText(String.format("%s%s%s", provinceBean.name, cityBean.name, areaBean.name));

                // The ids are kept as strings by appending them to an empty string.
                mProvinceId = "" + provinceBean.id;
                mCityId = "" + cityBean.id;
                mCountyId = "" + areaBean.id;

                mIsChooseArea = true;
            })
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .build();
            pvOptions.setPicker(provinceBeans, cityBeans, areaBeans);//三级选择器
        }
        pvOptions.show();
    }


    @OnClick(R.id.btn_submit)
    public void commitInfo() {
        if (isAllDone()) {
            // Checks run in order (form complete, SMS requested, code entered), and the first one
            // that fails shows its message and stops.
            if (mBankCertSmsBean == null) {
                ToastHelper.getInstance().showWarn("请获取验证码");
                return;
            }

            if (mEtCode.length() == 0) {
                Toast.makeText(this, "请填写验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            mPresenter.commitBankCardCert(mEtCode.getText().toString(), mBankCertSmsBean.getId(), mBankCertSmsBean.getOrdersn());
        } else {
            Toast.makeText(this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True only when a region was picked and the name, bank, phone and card-number fields are all
     * non-empty; the code field is checked separately in commitInfo.
     */
    public boolean isAllDone() {
        return mIsChooseArea
                && mEtName.length() > 0
                && mEtBankName.length() > 0
                && mEtPhoneNum.length() > 0
                && mEtBankCardNum.length() > 0;
    }

    @Override
    public void showLoadingView() {
        showLoadingDialog();
    }

    @Override
    public void hideLoadingView() {
        hideLoadingDialog();
    }

    @Override
    public void onNetworkError() {
        hideLoadingView();
    }

    @Override
    public void showAreaPicker(HttpRespond<List<ProvinceBean>> bean) {
        // Appends the provinces, then builds one city list per province and one area list per city
        // from each bean's nested lists, which keeps all three lists aligned by index.
        provinceBeans.addAll(bean.data);
        cityBeans = new ArrayList<>();
        for (int i = 0; i < provinceBeans.size(); i++) {
            cityBeans.add(bean.data.get(i).cityBeans);
        }
        areaBeans = new ArrayList<>();
        for (int i = 0; i < cityBeans.size(); i++) {
            List<CityBean> cityBeanList = cityBeans.get(i);
            List<List<AreaBean>> areaLists = new ArrayList<>();
            for (int j = 0; j < cityBeanList.size(); j++) {
                areaLists.add(cityBeanList.get(j).areaBeans);
            }
            areaBeans.add(areaLists);
        }
    }

    @Override
    public void onGetBankSmsCodeSucceed(BankCertSmsBean bean) {
        this.mBankCertSmsBean = bean;
        // Starts a 60-second countdown on the code button.
        mTvCountDown.startCountDown(60);
    }

    @Override
    public void onRequestFailed(String msg) {
        ToastHelper.getInstance().showWarn(msg);
    }

    @Override
    public void onCommitBankCardCertSucceed(String msg) {
        ToastHelper.getInstance().showSucceed(msg);
        finish();
    }
}
