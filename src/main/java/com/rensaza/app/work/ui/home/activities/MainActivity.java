/*
 * Main screen with a four-tab TabLayout whose selection switches among four fragments, created
 * lazily and then hidden or shown in one container. On start it asks MainPresenter for an update
 * check and pop-up ad data; onGetUpdate shows an update dialog and onGetPopInfo shows a tappable
 * image that can open MyWebViewActivity. Activity results are passed on to the fourth fragment
 * once it exists.
 */
package com.rensaza.app.work.ui.home.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rensaza.app.R;
import com.rensaza.app.common.base.BaseMvpActivity;
import com.rensaza.app.work.common.MyWebViewActivity;
import com.rensaza.app.work.model.HttpRespond;
import com.rensaza.app.work.model.PopBean;
import com.rensaza.app.work.ui.home.fragments.HomePage1Fragment;
import com.rensaza.app.work.ui.home.fragments.HomePage2Fragment;
import com.rensaza.app.work.ui.home.fragments.HomePage3Fragment;
import com.rensaza.app.work.ui.home.fragments.HomePage4Fragment;
import com.rensaza.app.work.ui.home.presenter.MainPresenter;
import com.rensaza.app.work.ui.home.view.MainView;
import com.rensaza.app.work.ui.user.model.UpdateBean;

/**
 * 主页：首页、商品、海报、我的 四个标签页
 */
public class MainActivity extends BaseMvpActivity<MainView, MainPresenter> implements MainView {
    /**
     * Tab titles in display order; their count sizes both the tab list and the fragment array.
     */
    private static final String[] TAB_TITLES = {"首页", "商品", "发现", "我的"};

    private final Fragment[] mFragments = new Fragment[TAB_TITLES.length];
    private TabLayout mTabLayout;
    /**
     * -1 means no fragment is shown yet, so the first showFragment has nothing to hide.
     */
    private int mCurrentIndex = -1;

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        mTabLayout = findViewById(R.id.tab_main);
        for (String title : TAB_TITLES) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
        }
        // Only a change of selection switches pages; reselecting the current tab does nothing.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The listener is attached after the tabs are added, so the first page is shown by this
        // explicit call.
        showFragment(0);
    }

    @Override
    protected void initData() {
        mPresenter.checkUpdate();
        mPresenter.getPopWindowData();
    }

    /**
     * 切换到指定标签页
     */
    public void checkMoudle(int index) {
        // An index with no tab gives null and is ignored; selecting a tab runs onTabSelected,
        // which switches the fragment.
        TabLayout.Tab tab = mTabLayout.getTabAt(index);
        if (tab != null) {
            tab.select();
        }
    }

    private void showFragment(int index) {
        // Skips an empty transaction when the current page is asked for again.
        if (index == mCurrentIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentIndex >= 0) {
            transaction.hide(mFragments[mCurrentIndex]);
        }
        // Each fragment is created on its first visit and afterwards only hidden and shown, so its
        // state survives tab switches.
        if (mFragments[index] == null) {
            mFragments[index] = newFragment(index);
            transaction.add(R.id.fl_content, mFragments[index]);
        } else {
            transaction.show(mFragments[index]);
        }
        // commitNow applies the change right away, so mFragments and mCurrentIndex match the
        // screen when this returns.
        transaction.commitNow();
        mCurrentIndex = index;
    }

    private Fragment newFragment(int index) {
        switch (index) {
            case 0:
                return new HomePage1Fragment();
            case 1:
                return new HomePage2Fragment();
            case 2:
                return new HomePage3Fragment();
            // Index 3, and any index past it, gives the fourth page.
            default:
                return new HomePage4Fragment();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the fourth page whatever the request code, but only if that page
        // has been opened at least once.
        if (mFragments[3] != null) {
            ((HomePage4Fragment) mFragments[3]).onHostActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onGetUpdate(UpdateBean data) {
        // A forced update makes the dialog non-cancelable and leaves out the later button, so
        // updating is the only choice; it opens the given URL with ACTION_VIEW.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(String.format("发现新版本 %s", data.getVer()))
                .setMessage(data.getUpdates())
                .setCancelable(!data.isForceUpdate())
                .setPositiveButton("立即更新", (dialog, which) ->
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getUrl()))));
        if (!data.isForceUpdate()) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    @Override
    public void onGetPopInfo(HttpRespond<PopBean> data) {
        PopBean pop = data.data;
        // Nothing is shown unless result is 1 and the ad has a non-empty picture address.
        if (data.result != 1 || pop == null || pop.getPic() == null || pop.getPic().isEmpty()) {
            return;
        }
        ImageView image = new ImageView(this);
        image.setAdjustViewBounds(true);
        Glide.with(this).load(pop.getPic()).into(image);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(image).show();
        image.setOnClickListener(v -> {
            dialog.dismiss();
            String url = pop.getUrl();
            // Example: a null, blank or "#" url only closes the dialog; any other value opens in
            // MyWebViewActivity titled with the ad name.
            if (url != null && url.trim().length() != 0 && !url.equals("#")) {
                startActivity(MyWebViewActivity.getIntent(this, pop.getName(), url));
            }
        });
    }

    /**
     * Failures and loading state are not shown on this screen, so the startup requests stay
     * silent.
     */
    @Override
    public void onNetworkError() {
    }

    @Override
    public void showLoadingView() {
    }

    @Override
    public void hideLoadingView() {
    }
}
