/*
 * Shows a paged list of help articles under two tabs, loaded through HelpFeedBackPresenter. Tab
 * clicks set type, reset pageIndex and clear the list, then ask the presenter for a page. The
 * presenter answers through showHelpFeedBackList or the error callbacks, and a non-empty answer
 * appends rows and advances pageIndex. Pull-to-refresh restarts at page 0 and load-more asks for
 * the current pageIndex, so mList, pageIndex and type are the state every path shares. Tapping a
 * row opens its article in MyWebViewActivity, and adding feedback needs a login first.
 */
package com.rensaza.app.work.ui.user.activities;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rensaza.app.R;
import com.rensaza.app.common.base.BaseMvpActivity;
import com.rensaza.app.common.utils.ToastHelper;
import com.rensaza.app.work.common.MyWebViewActivity;
import com.rensaza.app.work.ui.Global;
import com.rensaza.app.work.ui.user.model.HelpFeedBackBean;
import com.rensaza.app.work.ui.user.presenter.HelpFeedBackPresenter;
import com.rensaza.app.work.ui.user.view.HelpFeedBackView;

import java.util.ArrayList;
import java.util.List;

public class HelpFeedBackActivity extends BaseMvpActivity<HelpFeedBackView, HelpFeedBackPresenter> implements HelpFeedBackView {
    @BindView(R.id.view_buy)
    View view_buy;
    @BindView(R.id.view_question)
    View view_question;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Handed to the adapter in initView; each reload clears it, and the result callback appends to
     * it and notifies the adapter.
     */
    private List<HelpFeedBackBean> mList;
    private HelpFeedBackAdapter mAdapter;
    /**
     * Starts at 14, the same value ll_buy_goods sets, so the first load matches that tab;
     * ll_question uses 15.
     */
    private int type = 14;
    /**
     * Next page to request; it moves only after a non-empty page arrives, so an empty reply makes
     * the next load-more ask for the same page again.
     */
    private int pageIndex = 0;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_help_feed_back;
    }

    @Override
    protected void initView() {
        mList = new ArrayList<>();
        mAdapter = new HelpFeedBackAdapter(R.layout.item_help_feed_back, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.custom_divider));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setAdapter(mAdapter);

        // The row's ID string is parsed to an int; parseInt throws NumberFormatException if it is
        // not a decimal integer.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                startActivity(MyWebViewActivity.getIntent(this,86,Integer.parseInt(mList.get(position).getID()))));
    }

    @Override
    protected void initData() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh starts over with page 0 and an emptied list, so old rows are not kept ahead
            // of the new first page.
            pageIndex = 0;
            mList.clear();
            mAdapter.notifyDataSetChanged();
            mPresenter.getData(pageIndex, type);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Sends pageIndex as it stands; after pages 0 and 1 have arrived it is 2.
            mPresenter.getData(pageIndex, type);
        });
        mPresenter.getData(pageIndex, type);
    }

    @Override
    protected HelpFeedBackPresenter createPresenter() {
        return new HelpFeedBackPresenter();
    }

    @OnClick(R.id.ll_buy_goods)
    void ll_buy_goods() {
        view_buy.setVisibility(View.VISIBLE);
        view_question.setVisibility(View.INVISIBLE);
        type = 14;
        pageIndex = 0;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        mPresenter.getData(pageIndex, type);
    }

    @OnClick(R.id.ll_question)
    void ll_question() {
        view_buy.setVisibility(View.INVISIBLE);
        view_question.setVisibility(View.VISIBLE);
        type = 15;
        pageIndex = 0;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        mPresenter.getData(pageIndex, type);
    }

    @OnClick(R.id.tv_add_feedback)
    void tv_add_feedback() {
        // No screen opens when checkLogin returns false.
        if (Global.checkLogin(this)) {
            startActivity(new Intent(this,AddFeedBackActivity.class));
        }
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
        // Both indicators are stopped because the callback does not say whether a refresh or a
        // load-more was running.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showHelpFeedBackList(List<HelpFeedBackBean> list) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A null or empty page leaves the list and pageIndex untouched.
        if (list != null && list.size() > 0) {
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
            pageIndex++;
        }
    }

    @Override
    public void showRequestError(String message) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        ToastHelper.getInstance().showWarn(message);
    }

    class HelpFeedBackAdapter extends BaseQuickAdapter<HelpFeedBackBean, BaseViewHolder> {

        public HelpFeedBackAdapter(int layoutResId, @Nullable List<HelpFeedBackBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final HelpFeedBackBean item) {
            helper.setText(R.id.item_title, item.getTitle());
            helper.setText(R.id.item_content, item.getLead());
        }
    }
}
