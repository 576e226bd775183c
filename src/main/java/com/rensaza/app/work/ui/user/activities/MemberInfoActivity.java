/*
 * Collects the current user's profile: live and company addresses, residence time, employer name
 * and phone, education, occupation, income, and two province-city-district areas. It submits them
 * with the saved token through MemberInfoPresenter. Option data loads as a chain started in
 * onCreate: occupations, then provinces, then education levels, then income levels. Each callback
 * builds its chooser and requests the next list. Choices are written into the shared mUserModel
 * and flagged in boolean fields as they are made. Typed text is copied into the model only at
 * submit, after isAllDone has checked both.
 */
package com.rensaza.app.work.ui.user.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.rensaza.app.R;
import com.rensaza.app.common.base.BaseMvpActivity;
import com.rensaza.app.common.config.user.UserManager;
import com.rensaza.app.common.widgets.CustomDialog;
import com.rensaza.app.work.model.HttpRespond;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.user.model.AreaBean;
import com.rensaza.app.work.ui.user.model.CityBean;
import com.rensaza.app.work.ui.user.model.EducationInfo;
import com.rensaza.app.work.ui.user.model.ProfessionInfo;
import com.rensaza.app.work.ui.user.model.ProvinceBean;
import com.rensaza.app.work.ui.user.model.TermInfo;
import com.rensaza.app.work.ui.user.model.UserModelPhp;
import com.rensaza.app.work.ui.user.presenter.MemberInfoPresenter;
import com.rensaza.app.work.ui.user.view.MemberInfoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:完善个人信息界面
 */

public class MemberInfoActivity extends BaseMvpActivity<MemberInfoView, MemberInfoPresenter> implements MemberInfoView {

    @BindView(R.id.tv_education)
    TextView mTvEducation;
    @BindView(R.id.tv_profession)
    TextView mTvProfession;
    @BindView(R.id.ll_choose_education)
    LinearLayout mLlChooseEducation;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.et_live_address)
    EditText mEtLiveAddress;
    @BindView(R.id.et_live_time)
    EditText mEtLiveTime;
    @BindView(R.id.et_company_name)
    EditText mEtCompanyName;
    @BindView(R.id.et_company_address)
    EditText mEtCompanyAddress;
    @BindView(R.id.et_company_phone)
    EditText mEtCompanyPhone;
    @BindView(R.id.tv_live_area)
    TextView mTvLiveArea;
    @BindView(R.id.tv_company_area)
    TextView mTvCompanyArea;
    @BindView(R.id.tv_income)
    TextView mTvIncome;
    /**
     * Each flag is set true by its selection callback and never reset, and isAllDone requires all
     * four. Income has no flag, so it is not part of the completeness check.
     */
    private boolean mIsEducationChoose = false;
    private boolean mIsLiveAreaChoose = false;
    private boolean mIsJobChoose = false;
    private boolean mIsCompanyAreaChoose = false;
    BottomSheetDialog mDialogChooseEducation;
    BottomSheetDialog mDialogChooseProfession;
    BottomSheetDialog mChooseIncomeDialog;
    /**
     * Receives every submitted value: picker and dialog choices as they are made, typed text in
     * submitInfo.
     */
    UserModelPhp mUserModel = new UserModelPhp();

    //-----------------------收入信息相关-----------------------
    List<TermInfo> mTermInfoList = new ArrayList<>();

    //-----------------------学历信息---------------------------
    private List<EducationInfo> mEducationInfoList; //学历信息列表

    //-----------------------职业信息----------------------------
    private List<ProvinceBean> mProvinceInfoList;// 省市区三级联动列表
    /**
     * Index i means the same province in provinceBeans, cityBeans and areaBeans. Indexes i and j
     * mean the same city in cityBeans and areaBeans. That is how the picker's three indexes map
     * back to beans.
     */
    private List<ProvinceBean> provinceBeans = new ArrayList<>(); // 省信息列表
    private List<List<CityBean>> cityBeans;
    private List<List<List<AreaBean>>> areaBeans;
    private List<ProfessionInfo> mProfessionInfoList;           // 职业信息列表
    /**
     * Rebuilt on every area click, so the live and company pickers each get their own selection
     * callback.
     */
    OptionsPickerView pvOptions;

    @Override
    protected void initView() {
        requestTranslucentStatusBar(0, false);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the data-loading chain; the presenter's first result arrives in
        // onGetZhiYeInfoSucceed.
        mPresenter.getProfessionInfoList();
    }

    @Override
    protected MemberInfoPresenter createPresenter() {
        return new MemberInfoPresenter();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_member_info;
    }

    @Override
    public void onNetworkError() {
        // Confirm restarts the whole chain from the occupation list, and cancel closes the screen.
        hideLoadingView();
        new CustomDialog.Builder(this)
                .setTitle("网络连接失败")
                .setContent("抱歉，网络连接失败，是否尝试重新连接?")
                .setListener(new CustomDialog.OnButtonClickListener() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        mPresenter.getProfessionInfoList();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .build()
                .show();
    }


    @OnClick(R.id.ll_choose_income)
    void updateIncome() {
        // Null until onIncomeList has built the dialog, so earlier clicks do nothing.
        if (mChooseIncomeDialog != null)
            mChooseIncomeDialog.show();

    }


    /**
     * 选择学历情况
     */
    @OnClick(R.id.ll_choose_education)
    public void chooseEducationInfo() {
        // Null until onGetXueLiInfoSucceed has run, so clicks before the education list arrives
        // are ignored.
        if (mDialogChooseEducation != null) {
            mDialogChooseEducation.show();
        }
    }

    @OnClick(R.id.ll_choose_live_area)
    public void chooseLiveArea() {
        // options1, options2 and options3 are the chosen province, city and district indexes,
        // looked up through the three parallel lists. The names are joined without separators for
        // display, and the ids are stored as text.
        pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            ProvinceBean provinceBean = provinceBeans.get(options1);
            CityBean cityBean = cityBeans.get(options1).get(options2);
            AreaBean areaBean = areaBeans.get(options1).get(options2).get(options3);
            mTvLiveArea.setText(provinceBean.name + cityBean.name + areaBean.name);
            // The JT setters hold the live area, while chooseCompanyArea fills the GZ setters from
            // the same lists.
            mUserModel.setJTProvinceID(provinceBean.id + "");
            mUserModel.setJTCityID(cityBean.id + "");
            mUserModel.setJTDisID(areaBean.id + "");
            mIsLiveAreaChoose = true;
        }).setCancelText("取消").setSubmitText("确定").build();
        pvOptions.setPicker(provinceBeans, cityBeans, areaBeans);
        pvOptions.show();
    }

    @OnClick(R.id.ll_choose_company_area)
    public void chooseCompanyArea() {
        // Same lookup as chooseLiveArea, but the result goes to the company area text and the GZ
        // ids.
        pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            ProvinceBean provinceBean = provinceBeans.get(options1);
            CityBean cityBean = cityBeans.get(options1).get(options2);
            AreaBean areaBean = areaBeans.get(options1).get(options2).get(options3);
            mTvCompanyArea.setText(provinceBean.name + cityBean.name + areaBean.name);
            mUserModel.setGZProvinceID(provinceBean.id + "");
            mUserModel.setGZCityID(cityBean.id + "");
            mUserModel.setGZDisID(areaBean.id + "");
            mIsCompanyAreaChoose = true;
        }).setCancelText("取消").setSubmitText("确定").build();
        pvOptions.setPicker(provinceBeans, cityBeans, areaBeans);
        pvOptions.show();
    }

    @OnClick(R.id.btn_submit)
    public void submitInfo() {
        if (isAllDone()) {
            /*
             * 填入内容
             */
            mUserModel.setJAddress(mEtLiveAddress.getText().toString());
            mUserModel.setJZTime(mEtLiveTime.getText().toString());
            mUserModel.setCompanyName(mEtCompanyName.getText().toString());
            mUserModel.setCompanyAddress(mEtCompanyAddress.getText().toString());
            mUserModel.setCompanyMobile(mEtCompanyPhone.getText().toString());
            // The token is read from UserManager at click time. The outcome returns through
            // onCommitSucceed or onCommitFailed.
            mPresenter.commitMemberInfo(mUserModel, UserManager.getInstance().getToken());
        } else {
            Toast.makeText(this, "请将信息填写完整", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isAllDone() {
        // True only when all five text fields are non-empty and all four flags are set. For
        // example, if everything else is done but the company phone is empty, the inner OR is
        // true, its negation is false, and the form is rejected.
        return !(
                (mEtLiveAddress.length() == 0) ||
                (mEtCompanyAddress.length() == 0) ||
                        (mEtCompanyPhone.length() == 0) ||
                        (mEtLiveTime.length() == 0) ||
                        (mEtCompanyName.length() == 0)) && mIsEducationChoose && mIsLiveAreaChoose && mIsJobChoose && mIsCompanyAreaChoose;
    }

    /**
     * 选择职业
     */
    @OnClick(R.id.ll_choose_profession)
    public void chooseProfession() {
        // Null until onGetZhiYeInfoSucceed has built the dialog.
        if (mDialogChooseProfession != null) {
            mDialogChooseProfession.show();
        }
    }


    @Override
    public void onGetZhiYeInfoSucceed(List<ProfessionInfo> professionInfoList) {
        mProfessionInfoList = professionInfoList;
        List<String> data = new ArrayList<>();
        for (ProfessionInfo professionInfo : professionInfoList) {
            data.add(professionInfo.getName());
        }
        mDialogChooseProfession = Global.generateBottomDialog(this, "请选择职业", data, new Global.DialogListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position indexes mProfessionInfoList directly; this works because data was built
                // from that list in the same order.
                ProfessionInfo info = mProfessionInfoList.get(position);
                mTvProfession.setText(info.getName());
                mIsJobChoose = true;
                mUserModel.setZhiYe(info.getName());
                mDialogChooseProfession.dismiss();
            }
        });
        // Next link of the chain: the province data arrives in showAreaPicker.
        mPresenter.getProvinceArea();

    }

    @Override
    public void showAreaPicker(HttpRespond<List<ProvinceBean>> data) {
        // Requests the education list first. Its result arrives later in onGetXueLiInfoSucceed,
        // while the parsing below runs now.
        mPresenter.getXueLiInfo();
        provinceBeans.clear();
        provinceBeans.addAll(data.data);
        //解析数据
        cityBeans = new ArrayList<>();
        // Splits the province tree into the parallel lists the picker needs. For two provinces
        // holding 3 and 1 cities, cityBeans gets lists of sizes 3 and 1, areaBeans at 0 gets three
        // district lists, and areaBeans at 1 gets one.
        for (int i = 0; i < provinceBeans.size(); i++) {
            cityBeans.add(data.data.get(i).cityBeans);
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
    public void onGetXueLiInfoSucceed(List<EducationInfo> educationInfoList) {
        mEducationInfoList = educationInfoList;
        List<String> data = new ArrayList<>();
        for (EducationInfo educationInfo : mEducationInfoList) {
            data.add(educationInfo.getName());
        }
        mDialogChooseEducation = Global.generateBottomDialog(this, "请选择学历", data, new Global.DialogListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position maps into mEducationInfoList in the same order its names were added to
                // data.
                EducationInfo info = mEducationInfoList.get(position);
                mTvEducation.setText(info.getName());
                mUserModel.setEducation(info.getName());
                mIsEducationChoose = true;
                mDialogChooseEducation.dismiss();
            }
        });
        // Last request of the chain; income levels arrive in onIncomeList.
        mPresenter.getIncomeList();
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void onCommitSucceed(String message) {
        // Shows the returned message, then closes the form.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onCommitFailed(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onIncomeList(List<TermInfo> data) {
        // Cleared before refilling so list positions match the dialog rows built just below.
        mTermInfoList.clear();
        mTermInfoList.addAll(data);
        mChooseIncomeDialog = Global.generateBottomDialog(this, "请选择收入水平", Global.convertToStringList(mTermInfoList,
                new Global.StringConverter<TermInfo>() {
                    @Override
                    public String getString(TermInfo obj) {
                        return obj.getName();
                    }
                }), new Global.DialogListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                TermInfo termBean = mTermInfoList.get(position);
                // Income is stored as the option's name, as occupation and education are.
                mUserModel.setInCome(termBean.getName());
                mTvIncome.setText(termBean.getName());
                mChooseIncomeDialog.dismiss();
            }
        });
    }

}
