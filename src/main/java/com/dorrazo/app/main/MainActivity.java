/*
 * Hosts the four-tab main screen: createContentView inflates the layout and wraps the tab grid and
 * pager, initView builds the tab list, the matching fragments and the pager, and selectTab keeps
 * the tab selection flags and the visible page in step. Each onResume queues three requests
 * through MainCallback, and showStartupDialogs acts only once versionLoaded, popLoaded and
 * noticesLoaded are all true, reading appVersion, homePop and homeNotices, so those fields must be
 * set together with their flags. The shown flags last for the activity's lifetime, so later
 * resumes step through the update, notice and pop dialogs. A language change event resets to the
 * first page and recreates the activity.
 */
package com.dorrazo.app.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowInsetsControllerCompat;
import app.ui.binding.ThreeViewHolder;
import androidx.fragment.app.Fragment;
import app.util.Navigator;
import app.util.Prefs;
import app.util.ViewUtils;
import backpress.ExitOnSecondBackCallback;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.account.MineFragment;
import app.adapter.MultiLayoutAdapter;
import api.ApiClientHolder;
import contract.MainView;
import app.holder.ProgressViewBinding;
import app.holder.TaggedHolder;
import app.home.ActivityPagerAdapter;
import app.home.HomeFragment;
import app.home.PopupDialog;
import app.invite.ui.InviteFragment;
import app.page.ProductFragment;
import presenter.MainCallback;
import presenter.MainPresenter;

import com.dorrazo.app.MyApplication;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.bean.AppVersionBean;
import com.dorrazo.app.bean.HomeNoticesBean;
import com.dorrazo.app.bean.HomePopBean;
import com.dorrazo.app.bean.LanguageChangeEvent;
import com.dorrazo.app.bean.MainTabBean;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainPresenter> implements MainView {

    /**
     * Created in createContentView, where firstView is the tab RecyclerView and secondView the
     * ViewPager2, which is why later code casts them to those types.
     */
    public ProgressViewBinding mainBinding;

    //fragment数据
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    //tab数据
    public final ArrayList<MainTabBean> tabs = new ArrayList<>();
    //tab适配器
    public MultiLayoutAdapter tabAdapter;
    /**
     * Never reset in the shown code, so these flags steer showStartupDialogs and showNextDialog
     * across repeated resumes of the same instance.
     */
    public boolean popShown, noticeShown, updateShown;
    public AppVersionBean appVersion;
    public HomePopBean homePop;
    public HomeNoticesBean homeNotices;

    /**
     * Gate for showStartupDialogs: it does nothing until all three are true, then clears all
     * three, so the next round of onResume requests must set them again.
     */
    public boolean versionLoaded, popLoaded, noticesLoaded;

    public long timestamp;

    /**
     * Links the presenter back to this activity through its view field, which onResume later reads
     * to hand the activity to each MainCallback.
     */
    @Override
    public final BasePresenter createPresenter() {
        MainPresenter mainPresenter = new MainPresenter();
        mainPresenter.view = this;
        return mainPresenter;
    }

    /**
     * Sends the request only when a non-empty token is stored, and the callback gets the
     * application context and code 3 instead of the activity.
     */
    public final void requestWithdrawPop() {
        if (!TextUtils.isEmpty(Prefs.getString("token"))) {
            ApiClientHolder.getApi().getWithdrawPop().enqueue(new MainCallback(presenter, MyApplication.appContext, 3));
        }
    }

    /**
     * isEnabled is assigned before super.onCreate, so its value is already in place while the base
     * class runs its own onCreate.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        isEnabled = false;

        super.onCreate(savedInstanceState);

        // 通知栏文字为白色
        new WindowInsetsControllerCompat(getWindow(), binding.root).setAppearanceLightStatusBars(false);
        // Runs after super.onCreate, by which point the base class has set binding, which the line
        // above already uses.
        ProgressViewBinding.initialize();
    }

    /**
     * Maps a tag to a tab index, and a null or unknown tag selects nothing; for example "earn"
     * gives index 2, which selectTab may turn into a login redirect.
     */
    public final void selectTabByTag(String tag) {
        if (TextUtils.equals(tag, "home")) {
            selectTab(0);
        } else if (TextUtils.equals(tag, "product")) {
            selectTab(1);
        } else if (TextUtils.equals(tag, "earn")) {
            selectTab(2);
        } else if (TextUtils.equals(tag, "mine")) {
            selectTab(3);
        }
    }

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.act_main, null, false);
        int id;
        RecyclerView rv;
        ViewPager2 viewPage;
        // id holds whichever lookup ran last, so the exception names the first required view that
        // is missing, for example view_page when rv_tab was found.
        if ((rv = (RecyclerView) ViewUtils.findView(id = R.id.rv_tab, view)) == null || (viewPage = (ViewPager2) ViewUtils.findView(id = R.id.view_page, view)) == null)
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        // The order matters: the tab list becomes firstView and the pager secondView, and every
        // later cast relies on it.
        mainBinding = new ProgressViewBinding((ConstraintLayout) view, rv, viewPage, 22, false);
        return (ConstraintLayout) view;
    }

    /**
     * When the launching intent carries the schema flag, its link data is handed to SchemaActivity
     * before the tabs are built.
     */
    @Override
    public final void initView() {
        Intent schemaIntent = getIntent();
        if (schemaIntent != null && schemaIntent.getBooleanExtra("schema", false)) {
            Uri data = schemaIntent.getData();
            Intent intent = new Intent();
            if (data != null) {
                intent.setData(data);
                intent.setClass(this, SchemaActivity.class);
            }
            startActivity(intent);
            // handled once: a recreated screen (language change, rotation) keeps this intent
            schemaIntent.removeExtra("schema");
        }

        //事件总线注册
        EventBus.getDefault().register(MainActivity.this);
        ((ConstraintLayout) ((ThreeViewHolder) binding.titleBar).j).setVisibility(View.GONE);

        // Back presses go through ExitOnSecondBackCallback, which is tied to this activity's
        // lifecycle and so is removed when it is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new ExitOnSecondBackCallback(this));

        // Tabs are cleared before being rebuilt so that a recreated activity does not append
        // duplicates, and only the first tab starts selected.
        tabs.clear();
        MainTabBean tab1 = new MainTabBean();
        tab1.setName(getString(R.string.act_main_tab1));
        tab1.setPressIcon(R.drawable.home_prass);
        tab1.setNorIcon(R.drawable.home_nor);
        tab1.setTag("home");
        tab1.setSelect(true);
        tabs.add(tab1);

        MainTabBean tab2 = new MainTabBean();
        tab2.setName(getString(R.string.act_main_tab2));
        tab2.setPressIcon(R.drawable.product_prass);
        tab2.setNorIcon(R.drawable.product_nor);
        tab2.setTag("product");
        tabs.add(tab2);

        MainTabBean tab3 = new MainTabBean();
        tab3.setName(getString(R.string.act_main_tab3));
        tab3.setPressIcon(R.drawable.team_press);
        tab3.setNorIcon(R.drawable.team_nor);
        tab3.setTag("earn");
        tabs.add(tab3);

        MainTabBean tab4 = new MainTabBean();
        tab4.setName(getString(R.string.act_main_tab4));
        tab4.setPressIcon(R.drawable.mine_press);
        tab4.setNorIcon(R.drawable.mine_nor);
        tab4.setTag("profit");
        tabs.add(tab4);

        ((RecyclerView) mainBinding.firstView).setLayoutManager(new GridLayoutManager(this, 4));
        tabAdapter = new MultiLayoutAdapter(tabs, R.layout.item_main_tab, 15);
        ((RecyclerView) mainBinding.firstView).setAdapter(tabAdapter);
        tabAdapter.onItemClickListener = new TaggedHolder(25, this);

        // Fragment order must match tab order because selectTab uses the same index for both. All
        // four pages are kept alive by the offscreen limit, and swiping is off, so only selectTab
        // changes the page.
        fragments.clear();
        fragments.add(new HomeFragment());
        fragments.add(new ProductFragment());
        fragments.add(new InviteFragment());
        fragments.add(new MineFragment());
        //禁用水平滑动
        ((ViewPager2) mainBinding.secondView).setUserInputEnabled(false);
        ((ViewPager2) mainBinding.secondView).setOffscreenPageLimit(fragments.size());
        ((ViewPager2) mainBinding.secondView).setAdapter(new ActivityPagerAdapter(this, this, 3));
    }

    /**
     * Ignores indexes past the end and a tab that is already selected. Index 2 needs a stored
     * token, and without one the login screen opens and the selection stays as it was. Otherwise
     * exactly one tab is marked selected, the pager jumps to it without animation and the whole
     * tab list is redrawn.
     */
    public final void selectTab(int tabId) {
        if (tabId >= tabs.size()) return;
        if (tabs.get(tabId).isSelect()) return;
        if (tabId == 2) {
            String token = Prefs.getString("token");
            if (TextUtils.isEmpty(token)) {
                Navigator.openLogin(this, null);
                return;
            }
        }
        for (int i = 0; i < tabs.size(); i++) {
            if (i == tabId) {
                tabs.get(i).setSelect(true);
                ((ViewPager2) mainBinding.secondView).setCurrentItem(i, false);
            } else {
                tabs.get(i).setSelect(false);
            }
        }
        tabAdapter.notifyDataSetChanged();
    }


    /**
     * Delivered on the main thread. After recreate, initView runs again on the new instance and
     * clears and rebuilds tabs and fragments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LanguageChangeEvent languageChangeEvent) {
        ((ViewPager2) mainBinding.secondView).setCurrentItem(0);
        //改变多语言时刷新页面
        recreate();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume queues all three requests, each with a distinct code, and requireNonNull
        // fails at once if presenter.view from createPresenter is not set.
        ApiClientHolder.getApi().getHomePop().enqueue(new MainCallback(presenter, Objects.requireNonNull((BaseActivity) presenter.view), 1));
        ApiClientHolder.getApi().getHomeNotices().enqueue(new MainCallback(presenter, Objects.requireNonNull((BaseActivity) presenter.view), 2));
        ApiClientHolder.getApi().getAppVersion().enqueue(new MainCallback(presenter, Objects.requireNonNull((BaseActivity) presenter.view), 0));
    }

    @Override
    public final void onDestroy() {
        // Pairs with the register call in initView and runs before the base class tears down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //app在后台再次启动，切换fragment
        setIntent(intent);
        String index = intent.getStringExtra("index");
        if (!TextUtils.isEmpty(index)) {
            selectTabByTag(index);
        } else {
            selectTab(((ViewPager2) mainBinding.secondView).getCurrentItem());
        }
    }


    /**
     * When the version is above 15, the update dialog shows if forceUpdate is "1" or if it has not
     * been shown yet, and otherwise the flow moves to showNextDialog. When the version is 15 or
     * lower, a notice mode of "1" shows the notice, and any other mode goes to showNextDialog.
     * Example: version 16, forceUpdate "0" and updateShown true lead to showNextDialog. The flags
     * are cleared last, so one set of results yields one dialog.
     */
    public final void showStartupDialogs() {
        if (versionLoaded && noticesLoaded && popLoaded) {
            String homeMode = homeNotices.getMode();
            String popMode = homePop.getMode();
            if (appVersion.getVersion() > 15) {
                if (TextUtils.equals(appVersion.getForceUpdate(), "1")) {
                    showUpdateDialog();
                } else {
                    if (updateShown) {
                        showNextDialog();
                    } else {
                        showUpdateDialog();
                    }
                }
            } else {
                if (TextUtils.equals(homeMode, "1")) {
                    showNoticeDialog();
                } else {
                    showNextDialog();
                }
            }
            versionLoaded = false;
            popLoaded = false;
            noticesLoaded = false;
        }
    }


    /**
     * updateShown is set even when the download URL is empty and nothing appears. The dialog is a
     * static on PopupDialog, created on first use and reused after that.
     */
    public final void showUpdateDialog() {
        updateShown = true;//版本更新弹框已展示
        if (!TextUtils.isEmpty(appVersion.getDownloadUrl())) {
            if (PopupDialog.appVersionDialog == null) {
                PopupDialog.appVersionDialog = new PopupDialog(5);
            }
            PopupDialog.appVersionDialog.showAppVersion(this, appVersion);
        }
    }

    /**
     * A notice mode of "1" always shows the notice again. Otherwise the first call shows the
     * notice and the next one shows the pop, and once both have been shown the pop repeats only
     * when its mode is "1". Example: notice mode "0", noticeShown true and popShown false lead to
     * showPopDialog.
     */
    public final void showNextDialog() {
        String noticeMode = homeNotices.getMode();
        String popMode = homePop.getMode();
        if (TextUtils.equals(noticeMode, "1")) {
            showNoticeDialog();
            return;
        }
        if (noticeShown) {
            if (TextUtils.equals(noticeMode, "1")) {
                showNoticeDialog();
                return;
            }
            if (popShown) {
                if (TextUtils.equals(popMode, "1")) {
                    showPopDialog();
                    return;
                }
            } else {
                showPopDialog();
                return;
            }
        } else {
            showNoticeDialog();
        }
    }

    /**
     * noticeShown is set before the content check, so an empty notice still counts as shown and
     * the next round moves on to the pop.
     */
    public final void showNoticeDialog() {
        noticeShown = true;//消息通知弹框已展示
        if (!TextUtils.isEmpty(homeNotices.getContent())) {
            if (PopupDialog.noticeDialog == null) {
                PopupDialog.noticeDialog = new PopupDialog(1);
            }
            PopupDialog.noticeDialog.showHomeNotice(this, homeNotices);
        }
    }

    /**
     * Same pattern, keyed on the image: an empty image marks the pop as shown without displaying
     * anything.
     */
    public final void showPopDialog() {
        popShown = true;//首页弹框已展示
        if (!TextUtils.isEmpty(homePop.getImage())) {
            if (PopupDialog.homePopDialog == null) {
                PopupDialog.homePopDialog = new PopupDialog(2);
            }
            PopupDialog.homePopDialog.showHomePop(this, homePop);
        }
    }
}
