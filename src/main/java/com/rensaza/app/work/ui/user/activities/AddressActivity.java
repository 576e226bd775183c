/*
 * Lists the user's shipping addresses in a paged, pull-to-refresh list where they can add, edit,
 * delete or set a default address, and in choose mode it returns a tapped address to the caller.
 * Every load goes through the presenter's getAddressList with the current page index, and the
 * showAddressList callback appends the rows and moves the index forward. Resuming, refreshing,
 * changing the default and a successful delete all reset the index to zero and clear the list
 * before reloading, so each of them rebuilds the list from the first page.
 */
package com.rensaza.app.work.ui.user.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rensaza.app.R;
import com.rensaza.app.common.base.BaseMvpActivity;
import com.rensaza.app.common.utils.ToastHelper;
import com.rensaza.app.work.model.HttpRespond;
import com.rensaza.app.work.ui.user.model.AddressBean;
import com.rensaza.app.work.ui.user.presenter.AddressPresenter;
import com.rensaza.app.work.ui.user.view.AddressView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 收货地址管理
 */

public class AddressActivity extends BaseMvpActivity<AddressView, AddressPresenter> implements AddressView {

    /**
     * Intent extra key read in initView; any value above zero turns on choose mode, and a missing
     * extra reads as -1, which leaves it off.
     */
    public static final String EXTRA_TYPE = "type";

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private AddressAdapter mAdapter;
    /**
     * Backing list shared with the adapter by reference, so clearing or appending here and then
     * notifying the adapter changes what is shown.
     */
    private List<AddressBean> mList;
    //是否是选择地址模式
    private boolean mIsChooseMode = false;

    /**
     * Next page to request; it only advances when a load returns a non-empty page, so a load-more
     * after an empty page asks for the same index again.
     */
    private int pageIndex = 0;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_address;
    }

    @Override
    protected void initView() {
        if (getIntent().getIntExtra(EXTRA_TYPE, -1) > 0) {
            mIsChooseMode = true;
        }

        mList = new ArrayList<>();
        mAdapter = new AddressAdapter(R.layout.item_address, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.custom_divider);
        dividerItemDecoration.setDrawable(drawable);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setAdapter(mAdapter);
        // Each case depends on that child id having been registered in the adapter's convert;
        // position indexes mList, which is also the adapter's data.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.item_check:
                    //设置默认地址
                    mPresenter.setDefaultAddress(mList.get(position).getID());
                    break;
                case R.id.item_ll_edit:
                    // Opens the editor with type 1 and the tapped address; adding a new address
                    // uses type 0 with no address.
                    AddAddressActivity.start(this, 1, mList.get(position));
                    break;
                case R.id.item_ll_delete:
                    mPresenter.deleteAddress(mList.get(position).getID());
                    break;
                case R.id.ll_item_view:
                    if (mIsChooseMode) {
                        // Hands the chosen AddressBean back under the "data" key with RESULT_OK,
                        // then closes this screen.
                        Intent intent = new Intent();
                        intent.putExtra("data", mList.get(position));
                        setResult(RESULT_OK, intent);

                        finish();
                    }
                    break;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the screen comes back into view, including after the add/edit screen
        // closes, so changes made there are reloaded from page 0.
        pageIndex = 0;
        mList.clear();
        mPresenter.getAddressList(0);
    }

    @Override
    protected void initData() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 0;
            mList.clear();
            mPresenter.getAddressList(pageIndex);
        });

        // Load-more reuses pageIndex without clearing, so the next page is appended below the rows
        // already shown.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPresenter.getAddressList(pageIndex);
        });
    }

    @Override
    protected AddressPresenter createPresenter() {
        return new AddressPresenter();
    }

    @OnClick(R.id.tv_addAddress)
    void addAddress() {
        AddAddressActivity.start(this, 0, null);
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
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showAddressList(HttpRespond<List<AddressBean>> bean) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A result of 1 means success; e.g. with pageIndex 0 and three addresses returned, they
        // are appended and pageIndex becomes 1, while an empty page changes neither but still
        // notifies the adapter.
        if (bean.result == 1) {
            List<AddressBean> list = bean.data;
            if (list != null && list.size() > 0) {
                pageIndex++;
                mList.addAll(list);
            }
            mAdapter.notifyDataSetChanged();
        } else {
            ToastHelper.getInstance().showWarn(bean.message);
        }
    }

    @Override
    public void showDefaultAddressRes(HttpRespond respond) {
        // Reloads from page 0 whatever the result code, so the checked default always comes from
        // the server.
        pageIndex = 0;
        mList.clear();
        mPresenter.getAddressList(0);
        ToastHelper.getInstance().showWarn(respond.message);
    }

    @Override
    public void showDeleteRes(HttpRespond respond) {
        if (respond.result == 1) {
            pageIndex = 0;
            mList.clear();
            mPresenter.getAddressList(0);
        }
        ToastHelper.getInstance().showWarn(respond.message);
    }

    /**
     * Binds each AddressBean into an item_address row and registers which child views report
     * clicks to the activity's listener.
     */
    class AddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

        public AddressAdapter(@LayoutRes int layoutResId, @Nullable List<AddressBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddressBean item) {
            helper.setText(R.id.item_name, item.getUname().replaceAll("\n", ""));
            helper.setText(R.id.item_phone, item.getMobile());
            // Joins the pname, cname, xname and address fields with no separator, then a space and
            // the zip.
            helper.setText(R.id.item_address, item.getPname() + item.getCname() + item.getXname() + item.getAddress() + " " + item.getZip());
            // An icheck of "1" marks the default: its checkbox is checked and its label uses the
            // primary color, otherwise the label is grey.
            helper.setChecked(R.id.item_check, item.getIcheck().equals("1"));
            if (item.getIcheck().equals("1")) {
                helper.setTextColor(R.id.item_is_default, ContextCompat.getColor(mContext, R.color.colorPrimary));
            } else {
                helper.setTextColor(R.id.item_is_default, Color.parseColor("#9e9e9e"));
            }
            helper.addOnClickListener(R.id.item_check);
            helper.addOnClickListener(R.id.item_ll_edit);
            helper.addOnClickListener(R.id.item_ll_delete);

            // The whole row only reports clicks in choose mode, so in normal mode tapping a row
            // does nothing.
            if (mIsChooseMode) {
                helper.addOnClickListener(R.id.ll_item_view);
            }
        }
    }
}
