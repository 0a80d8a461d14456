package app.wallet.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import app.util.ImageLoader;
import app.util.UserManager;
import com.dorrazo.app.bean.UserInfoBean;

import io.reactivex.internal.functions.Functions;
import app.network.ApiCallback;
import app.common.RefreshListener;
import io.reactivex.schedulers.Schedulers;
import app.ui.account.MineFragment;
import app.ui.account.NavClickListener;
import app.ui.account.TipsClickListener;
import app.util.AppUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.LambdaObserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Type 0 handles user info. Any other type handles a banner list. presenter.view is re-read and
 * null-checked on each call.
 */
public final class UserInfoCallback extends ApiCallback {
    public final int type;
    public final HomeViewHolder presenter;

    public UserInfoCallback(HomeViewHolder presenter, Context context, int type) {
        super(context);
        this.type = type;
        this.presenter = presenter;
    }


    @Override
    public void onSuccess(@Nullable Object o, String msg) {
        switch (type) {
            case 0:
                UserInfoBean userInfoBean = (UserInfoBean) o;
                // Saved before the null check, so a null result also reaches saveUserInfo.
                UserManager.saveUserInfo(userInfoBean);

                if (userInfoBean != null) {

                    MineFragment testActivity = presenter.view;
                    if (testActivity != null) {
                        // Texts and the avatar are filled only when a token is stored. The click
                        // listeners below are attached either way.
                        if (!TextUtils.isEmpty(UserManager.getString("token"))) {
                            testActivity.mineBinding.hintText.setText(userInfoBean.getNickname());
                            testActivity.mineBinding.countText.setText(AppUtils.formatDollar(userInfoBean.getBalance()));
                            // balance converted with the stored exchange rate, rounded up to whole rupiah
                            String rupiah = "";
                            // A missing or non-numeric balance or rate is swallowed, leaving
                            // rupiah empty. UP rounds away from zero: 12.5 × 15000.3 = 187503.75
                            // becomes 187504, and -1.2 becomes -2.
                            try {
                                rupiah = new BigDecimal(userInfoBean.getBalance())
                                        .multiply(new BigDecimal(UserManager.getString("exchange_rate")))
                                        .setScale(0, RoundingMode.UP).toPlainString();
                            } catch (Exception e) {
                            }
                            testActivity.mineBinding.dateText.setText(AppUtils.formatCurrencyWithScale("IDR", rupiah, " IDR"));

                            testActivity.mineBinding.titleText.setText(AppUtils.formatDollar(userInfoBean.getBalance()));
                            testActivity.mineBinding.emptyText.setText(AppUtils.formatDollar(userInfoBean.getBonus()));

                            testActivity.mineBinding.remarkText.setText(AppUtils.formatDollar(userInfoBean.getFoBalance()));
                            testActivity.mineBinding.nameText.setText(AppUtils.formatDollar(userInfoBean.getOpsBalance()));

                            ImageLoader.loadAvatar(testActivity.getContext(),userInfoBean.getAvatar(),testActivity.mineBinding.filterIcon);

                        }
                        testActivity.mineBinding.footerLayout.setOnClickListener(new TipsClickListener(testActivity, userInfoBean,0));
                        testActivity.mineBinding.subtitleText.setOnClickListener(new TipsClickListener(testActivity, userInfoBean,1));
                        testActivity.mineBinding.priceText.setOnClickListener(new TipsClickListener(testActivity, userInfoBean,2));

                        testActivity.mineBinding.searchLayout.setOnClickListener(new NavClickListener(testActivity,2));

                    }
                }
                break;
            default:
                List bannerList = (List) o;

                if (bannerList != null ) {

                    MineFragment testActivity = presenter.view;

                    if (testActivity != null) {

                        // The banner section shows only for a non-empty list.
                        if (bannerList.size() > 0) {
                            testActivity.mineBinding.emptyLayout.setVisibility(View.VISIBLE);
                        }else {
                            testActivity.mineBinding.emptyLayout.setVisibility(View.GONE);
                        }

                        testActivity.banners.clear();
                        testActivity.banners.addAll(bannerList);
                        // Rebuilt with one unselected dot per banner.
                        testActivity.dots.clear();

                        for (int i = 0; i < testActivity.banners.size(); i++) {
                            testActivity.dots.add(false);
                        }
                        testActivity.dotAdapter.notifyDataSetChanged();


                        if (testActivity.banners.size() > 0) {
                            // first dot selected
                            testActivity.dots.set(0, true);

                            // Starts at a multiple of the banner count, so the position maps to
                            // banner 0. For example, 3 banners give position 300.
                            testActivity.mineBinding.productList.scrollToPosition(testActivity.banners.size() * 100);
                        }


                        testActivity.bannerAdapter.notifyDataSetChanged();



                        // Auto-scroll runs only with two or more banners. The previous timer is
                        // disposed first so repeated responses don't stack timers.
                        if (testActivity.banners.size()>1) {
                            if (testActivity.disposable != null){
                                DisposableHelper.dispose(testActivity.disposable);
                            }
                            // auto-scroll the banner every 10 seconds
                            Observable stream = Observable.interval(10L, 10L, TimeUnit.SECONDS, Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
                            LambdaObserver observer = new LambdaObserver<>(new RefreshListener(4, testActivity), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                            stream.subscribe(observer);
                            // Kept on the fragment so the next response can dispose it.
                            testActivity.disposable = observer;
                        }


                    }
                }
                break;
        }
    }


    @Override
    public void onFinish() {
        // Closes the host for either type once a view is still held.
        switch (type) {
            case 0:
                MineFragment testActivity = presenter.view;
                if (testActivity != null) {
                    testActivity.hideLoading();


                }
                break;
            default:
                MineFragment testActivity1 = presenter.view;
                if (testActivity1 != null) {
                    testActivity1.hideLoading();
                }
                break;
        }

    }

}
