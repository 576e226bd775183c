/*
 * Screen for entering a new delivery address or editing one passed in, switched by the type extra.
 * In edit mode initView prefills the fields and the three region ids from the AddressBean. Region
 * data loads lazily: the first tap on the address field asks the presenter for it. showAreaPicker
 * then builds the nested lists and opens the picker, and later taps open it directly. A selection
 * writes the joined names and the ids. Saving requires every field to be non-empty and passes the
 * ids and text to the presenter.
 */
package com.rensaza.app.work.ui.user.activities;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.rensaza.app.R;
import com.rensaza.app.common.base.BaseMvpActivity;
import com.rensaza.app.common.utils.KeyBoardUtils;
import com.rensaza.app.common.utils.ToastHelper;
import com.rensaza.app.work.model.HttpRespond;
import com.rensaza.app.work.ui.user.model.AddressBean;
import com.rensaza.app.work.ui.user.model.AreaBean;
import com.rensaza.app.work.ui.user.model.CityBean;
import com.rensaza.app.work.ui.user.model.ProvinceBean;
import com.rensaza.app.work.ui.user.presenter.AddAddressPresenter;
import com.rensaza.app.work.ui.user.view.AddAddressView;

import java.util.ArrayList;
import java.util.List;

public class AddAddressActivity extends BaseMvpActivity<AddAddressView, AddAddressPresenter> implements AddAddressView {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_zip)
    EditText edt_zip;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.edt_address_info)
    EditText edt_address_info;

    private AddressBean mAddressBean;
    private int type;//0 新增 1 编辑
    /**
     * Server id of the address being edited; it stays null for a new address, where saving sends
     * an empty string instead.
     */
    private String id;


    /**
     * Parallel picker data: cityBeans.get(i) holds the cities of provinceBeans.get(i), and
     * areaBeans.get(i).get(j) holds the areas of city j in that province. The picker's three
     * option indices address these lists directly.
     */
    private List<ProvinceBean> provinceBeans;
    private List<List<CityBean>> cityBeans;
    private List<List<List<AreaBean>>> areaBeans;
    OptionsPickerView pvOptions;
    private int provinceId;
    private int cityId;
    private int areaId;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_add_address;
    }

    @Override
    protected AddAddressPresenter createPresenter() {
        return new AddAddressPresenter();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("type", 0);
            if (type == 1) {
                tv_title.setText("编辑地址");
                mAddressBean = (AddressBean) intent.getSerializableExtra("address");
                // Edit mode expects the address extra to be present; newline characters in the
                // stored name are stripped before display.
                edt_name.setText(mAddressBean.getUname().replaceAll("\n", ""));
                edt_phone.setText(mAddressBean.getMobile());
                edt_zip.setText(mAddressBean.getZip());
                tv_address.setText(mAddressBean.getPname() + mAddressBean.getCname() + mAddressBean.getXname());
                edt_address_info.setText(mAddressBean.getAddress());
                id = mAddressBean.getID();
                // The stored region codes are strings and must be decimal integers, since
                // Integer.parseInt throws NumberFormatException otherwise. They seed the ids, so
                // saving without reopening the picker keeps the original region.
                provinceId = Integer.parseInt(mAddressBean.getProvince());
                cityId = Integer.parseInt(mAddressBean.getCity());
                areaId = Integer.parseInt(mAddressBean.getCounty());

            } else {
                tv_title.setText("新增地址");
            }
        }
    }

    @Override
    protected void initData() {
        provinceBeans = new ArrayList<>();
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The picker reports one index per column; for example options 2, 0, 1 pick
                // province 2, its first city and that city's second area.
                ProvinceBean provinceBean = provinceBeans.get(options1);
                CityBean cityBean = cityBeans.get(options1).get(options2);
                AreaBean areaBean = areaBeans.get(options1).get(options2).get(options3);
                tv_address.setText(provinceBean.name + cityBean.name + areaBean.name);
                provinceId = provinceBean.id;
                cityId = cityBean.id;
                areaId = areaBean.id;
            }
        }).setCancelText("取消").setSubmitText("确定").build();
    }


    @OnClick(R.id.tv_address)
    void tv_address() {
        // A non-empty list means showAreaPicker has already filled the data, so the picker opens
        // after the keyboard is hidden. Otherwise the request is made, and showAreaPicker opens
        // the picker when the response arrives.
        if (provinceBeans.size() > 0) {
            KeyBoardUtils.closeKeybord(edt_name, AddAddressActivity.this);
            pvOptions.show();
        } else {
            mPresenter.requestPcdInfo();
        }
    }

    @OnClick(R.id.btn_save)
    void btn_save() {
        String name = edt_name.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastHelper.getInstance().showWarn("请输入收件人姓名");
            return;
        }
        String phone = edt_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.getInstance().showWarn("请输入电话号码");
            return;
        }
        String zip = edt_zip.getText().toString();
        if (TextUtils.isEmpty(zip)) {
            ToastHelper.getInstance().showWarn("请输入邮政编码");
            return;
        }
        String address = tv_address.getText().toString();
        if (TextUtils.isEmpty(address)) {
            ToastHelper.getInstance().showWarn("请选择省市区");
            return;
        }

        String address_info = edt_address_info.getText().toString();
        if (TextUtils.isEmpty(address_info)) {
            ToastHelper.getInstance().showWarn("请输入详细地址");
            return;
        }
        // New addresses send an empty id and edits send the id read from the bean; all other
        // arguments are the same.
        if (type == 0) {
            mPresenter.saveAddress("", name, phone, zip, provinceId, cityId, areaId, address_info);
        } else {
            mPresenter.saveAddress(id, name, phone, zip, provinceId, cityId, areaId, address_info);
        }


    }

    /**
     * Launches the screen. Type 1 needs a non-null bean, because edit mode reads it in initView; a
     * null bean leaves the address extra out.
     */
    public static void start(Context context, int type, AddressBean addressBean) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra("type", type);
        if (addressBean != null) {
            intent.putExtra("address", addressBean);
        }
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void showAreaPicker(HttpRespond<List<ProvinceBean>> httpRespond) {
        // Assumes the response data is non-null. The provinces are appended to the list that
        // tv_address checks, so later taps skip the request.
        provinceBeans.addAll(httpRespond.data);
        //遍历二级
        cityBeans = new ArrayList<>();
        // Builds the second level in the same index order as provinceBeans; for example, provinces
        // with 3 and 1 cities give city lists of sizes 3 and 1, and the loop below gives matching
        // area-list counts.
        for (int i = 0; i < provinceBeans.size(); i++) {
            cityBeans.add(httpRespond.data.get(i).cityBeans);
        }
        //遍历三级
        areaBeans = new ArrayList<>();
        for (int i = 0; i < cityBeans.size(); i++) {
            List<CityBean> cityBeanList = cityBeans.get(i);
            List<List<AreaBean>> areaLists = new ArrayList<>();
            for (int j = 0; j < cityBeanList.size(); j++) {
                areaLists.add(cityBeanList.get(j).areaBeans);
            }
            areaBeans.add(areaLists);
        }
        pvOptions.setPicker(provinceBeans, cityBeans, areaBeans);
        pvOptions.show();
    }

    @Override
    public void showSaveAddressRes(HttpRespond httpRespond) {
        // Only result 1 closes the screen; the server message is shown in either case.
        if (httpRespond.result == 1) {
            finish();
        }

        ToastHelper.getInstance().showWarn(httpRespond.message);
    }

    /**
     * The loading, hide and network-error callbacks are empty, so this screen shows no indicator
     * during requests.
     */
    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void onNetworkError() {

    }
}
