/*
 * Shows a pull-to-refresh list of news titles, and tapping a row opens the details screen for that
 * item's ID. initView wires the refresh gesture and the adapter, initData makes the first request,
 * and both paths go through getData to the presenter. The presenter answers through the view
 * callbacks: success replaces the whole shared list and redraws it, while failure and network
 * error only stop the refresh spinner, and failure also shows a warning toast. The inner adapter
 * reads mNewsModelList directly, so any change to that list needs a notify call for the rows to
 * match.
 */
package com.rensaza.app.work.ui.home.activities;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rensaza.app.R;
import com.rensaza.app.common.base.BaseMvpActivity;
import com.rensaza.app.common.utils.ToastHelper;
import com.rensaza.app.work.model.NewsModel;
import com.rensaza.app.work.ui.home.presenter.NewsListPresenter;
import com.rensaza.app.work.ui.home.view.NewsListView;

import java.util.ArrayList;
import java.util.List;

public class NewsListActivity extends BaseMvpActivity<NewsListView, NewsListPresenter> implements NewsListView {

    /**
     * Filled by NewsListActivity_ViewBinding from the content layout and set back to null by its
     * unbind.
     */
    @BindView(R.id.rv_news)
    RecyclerView mRvNews;
    @BindView(R.id.sr_refresh)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Backing list shared with NewsAdapter, which reads it for counts, titles and click IDs.
     */
    List<NewsModel> mNewsModelList = new ArrayList<>();
    private NewsAdapter mAdapter;
    /**
     * Page number sent with each request; no method in this class changes it, so every load and
     * refresh asks for page 0.
     */
    private int mCurrentPage = 0;

    @Override
    protected void initView() {
        // 下拉刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A pull-down runs the same request as the first load; the spinner is stopped by
            // whichever result callback follows.
            getData();
        });
        // 加载列表适配器
        mAdapter = new NewsAdapter();
        mRvNews.setAdapter(mAdapter);
        // A LinearLayoutManager lays the rows out in a single vertical column.
        mRvNews.setLayoutManager(new LinearLayoutManager(this));
    }

    private void getData(){
        // The result arrives later through onGetNewsListSucceed, onRequestFailed or
        // onNetworkError.
        mPresenter.getNewsList(mCurrentPage);
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected NewsListPresenter createPresenter() {
        return new NewsListPresenter();
    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_news_list;
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void onGetNewsListSucceed(List<NewsModel> models) {
        // The spinner is stopped before the rows change, so a successful refresh ends the gesture
        // even when the list comes back empty.
        resetRefreshLayout();
        // Clear then addAll replaces the rows instead of appending: holding 10 items and receiving
        // 5 leaves 5.
        mNewsModelList.clear();
        mNewsModelList.addAll(models);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestFailed(String msg) {
        // Only this path tells the user why the load failed; onNetworkError just ends the refresh
        // silently.
        ToastHelper.getInstance().showWarn(msg);
        resetRefreshLayout();
    }

    @Override
    public void onNetworkError() {
        resetRefreshLayout();
    }

    private void resetRefreshLayout(){
        mRefreshLayout.finishRefresh();
    }

    /**
     * An inner class, so it reads the activity's list and uses the activity to inflate rows and
     * start the details screen.
     */
    class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.Holder>{

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            Holder holder = new Holder(getLayoutInflater().inflate(R.layout.item_news, viewGroup, false));
            holder.itemView.setOnClickListener(view -> {
                // The position is read when the tap happens rather than when the holder is
                // created, so a recycled holder opens the item it shows now.
                NewsDetailsActivity.start(NewsListActivity.this, mNewsModelList.get(holder.getAdapterPosition()).getID());
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int i) {
            holder.mTvTitle.setText(mNewsModelList.get(i).getTitle());
        }

        @Override
        public int getItemCount() {
            return mNewsModelList.size();
        }

        public class Holder extends RecyclerView.ViewHolder {

            TextView mTvTitle;

            public Holder(@NonNull View itemView) {
                super(itemView);
                // Looked up with findViewById; ButterKnife is not used for this holder.
                mTvTitle = itemView.findViewById(R.id.tv_title);
            }
        }
    }
}
