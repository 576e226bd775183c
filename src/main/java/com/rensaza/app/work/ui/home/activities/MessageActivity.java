/*
 * Paged message list in a RecyclerView with pull-to-refresh and load-more. Every onResume and
 * every refresh requests page 0, load-more requests the next page, and mCurrentPage is set before
 * each request so the success callback knows whether to replace or append. Each row shows title,
 * send time and an unread dot, and tapping it opens MessageDetailsActivity with that message's ID.
 */
package com.rensaza.app.work.ui.home.activities;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rensaza.app.R;
import com.rensaza.app.common.base.BaseMvpActivity;
import com.rensaza.app.common.utils.ToastHelper;
import com.rensaza.app.work.ui.home.presenter.MessagePresenter;
import com.rensaza.app.work.ui.home.view.MessageView;
import com.rensaza.app.work.ui.user.model.MessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表：每次回到前台从第 0 页重新加载，未读消息显示红点，点击进入详情
 */
public class MessageActivity extends BaseMvpActivity<MessageView, MessagePresenter> implements MessageView {
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Backing list read by the adapter; changed only in onGetMessageListSucceed.
     */
    private final List<MessageBean> mList = new ArrayList<>();
    private MessageAdapter mAdapter;
    /**
     * Page of the request last sent, not necessarily the last page that returned data.
     */
    private int mCurrentPage = 0;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_message;
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.sr_refresh);
        RecyclerView rvMessage = findViewById(R.id.rv_message);
        mAdapter = new MessageAdapter();
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        rvMessage.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> getData(0));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> getData(mCurrentPage + 1));
    }

    /**
     * Loading is left to onResume, which also runs on first start.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means coming back from a details page fetches the whole list
        // again.
        getData(0);
    }

    private void getData(int page) {
        mCurrentPage = page;
        mPresenter.getMessageList(page);
    }

    @Override
    public void onGetMessageListSucceed(List<MessageBean> list) {
        resetRefreshLayout();
        // Page 0 replaces the list.
        if (mCurrentPage == 0) {
            mList.clear();
        } else if (list.isEmpty()) {
            mCurrentPage--;
        }
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestFailed(String message) {
        resetRefreshLayout();
        ToastHelper.getInstance().showWarn(message);
    }

    @Override
    public void onNetworkError() {
        resetRefreshLayout();
    }

    /**
     * Both are finished because either a refresh or a load-more may be running.
     */
    private void resetRefreshLayout() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            Holder holder = new Holder(getLayoutInflater().inflate(R.layout.item_message, viewGroup, false));
            // Set once per holder; getAdapterPosition is read at click time so the right message
            // opens after the holder is rebound.
            holder.itemView.setOnClickListener(view ->
                    MessageDetailsActivity.start(MessageActivity.this, mList.get(holder.getAdapterPosition()).ID));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int i) {
            MessageBean bean = mList.get(i);
            holder.mTvTitle.setText(bean.Title);
            holder.mTvTime.setText(bean.SendTime);
            // The dot shows only for messages that isNoRead reports as unread.
            holder.mVNewMsg.setVisibility(bean.isNoRead() ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView mTvTitle;
            TextView mTvTime;
            View mVNewMsg;

            Holder(@NonNull View itemView) {
                super(itemView);
                mTvTitle = itemView.findViewById(R.id.tv_title);
                mTvTime = itemView.findViewById(R.id.tv_time);
                mVNewMsg = itemView.findViewById(R.id.view_new_msg);
            }
        }
    }
}
