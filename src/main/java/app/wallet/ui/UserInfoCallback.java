/*
 * Handles the two responses that MinePresenter requests for MineFragment, chosen by type: 0 for
 * the user profile, any other value for the banner list. The profile branch stores the user info,
 * fills in the name, balances and avatar only while a token is saved, and always attaches the tips
 * and name click listeners. The banner branch refills the fragment's banner and dot lists,
 * refreshes both adapters, and starts a ten-second auto-scroll timer when there is more than one
 * banner. Both branches write straight into the fragment's views and fields, so they run only
 * while presenter.view is non-null.
 */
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

public final class UserInfoCallback extends ApiCallback {
    public final int type;
    public final MinePresenter presenter;

    public UserInfoCallback(MinePresenter presenter, Context context, int type) {
        super(context);
        this.type = type;
        this.presenter = presenter;
    }


    @Override
    public void onSuccess(@Nullable Object o, String msg) {
        switch (type) {
            case 0:
                UserInfoBean userInfoBean = (UserInfoBean) o;
                // Runs before the null check, so a null body is also passed to saveUserInfo.
                UserManager.saveUserInfo(userInfoBean);

                if (userInfoBean != null) {

                    MineFragment fragment = presenter.view;
                    if (fragment != null) {
                        // Without a stored token the name, balance and avatar views are left
                        // untouched, but the click listeners below are still attached.
                        if (!TextUtils.isEmpty(UserManager.getString("token"))) {
                            fragment.mineBinding.tvName.setText(userInfoBean.getNickname());
                            fragment.mineBinding.tvBalance.setText(AppUtils.formatDollar(userInfoBean.getBalance()));
                            // balance converted with the stored exchange rate, rounded up to whole rupiah
                            String rupiah = "";
                            // A missing or non-numeric balance or exchange_rate throws here. The
                            // exception is dropped and the initial value is formatted instead.
                            try {
                                // RoundingMode.UP rounds away from zero at scale 0. For example, a
                                // balance of 12.5 at a rate of 16000.3 gives 200003.75, which is
                                // shown as 200004.
                                rupiah = new BigDecimal(userInfoBean.getBalance())
                                        .multiply(new BigDecimal(UserManager.getString("exchange_rate")))
                                        .setScale(0, RoundingMode.UP).toPlainString();
                            } catch (Exception e) {
                            }
                            fragment.mineBinding.tvBalanceUnit.setText(AppUtils.formatCurrencyWithScale("IDR", rupiah, " IDR"));

                            fragment.mineBinding.tvUsdt.setText(AppUtils.formatDollar(userInfoBean.getBalance()));
                            fragment.mineBinding.tvBonus.setText(AppUtils.formatDollar(userInfoBean.getBonus()));

                            fragment.mineBinding.tvOpsUsdt.setText(AppUtils.formatDollar(userInfoBean.getFoBalance()));
                            fragment.mineBinding.tvOps.setText(AppUtils.formatDollar(userInfoBean.getOpsBalance()));

                            ImageLoader.loadAvatar(fragment.getContext(),userInfoBean.getAvatar(),fragment.mineBinding.ivAvatar);

                        }
                        // Each tips view gets its own listener holding the bean and a distinct
                        // index.
                        fragment.mineBinding.llBonusTips.setOnClickListener(new TipsClickListener(fragment, userInfoBean,0));
                        fragment.mineBinding.tvOpsusdtTips.setOnClickListener(new TipsClickListener(fragment, userInfoBean,1));
                        fragment.mineBinding.tvOpsTips.setOnClickListener(new TipsClickListener(fragment, userInfoBean,2));

                        fragment.mineBinding.rlName.setOnClickListener(new NavClickListener(fragment,2));

                    }
                }
                break;
            default:
                // Any type other than 0 treats the body as the banner list.
                List bannerList = (List) o;

                if (bannerList != null ) {

                    MineFragment fragment = presenter.view;

                    if (fragment != null) {

                        // The banner area is hidden for an empty list and shown otherwise.
                        if (bannerList.size() > 0) {
                            fragment.mineBinding.rlBanner.setVisibility(View.VISIBLE);
                        }else {
                            fragment.mineBinding.rlBanner.setVisibility(View.GONE);
                        }

                        // The lists are cleared and refilled in place rather than replaced, so the
                        // same list objects are kept.
                        fragment.banners.clear();
                        fragment.banners.addAll(bannerList);
                        fragment.dots.clear();

                        // Adds one dot flag per banner, all false; three banners give [false,
                        // false, false].
                        for (int i = 0; i < fragment.banners.size(); i++) {
                            fragment.dots.add(false);
                        }
                        fragment.dotAdapter.notifyDataSetChanged();


                        if (fragment.banners.size() > 0) {
                            // first dot selected
                            fragment.dots.set(0, true);

                            // Jumps to banners.size() * 100, for example 300 for three banners, a
                            // multiple of the banner count far from position 0.
                            fragment.mineBinding.bannerList.scrollToPosition(fragment.banners.size() * 100);
                        }


                        fragment.bannerAdapter.notifyDataSetChanged();



                        // A timer is started only when there is more than one banner.
                        if (fragment.banners.size()>1) {
                            // Disposing the earlier timer first stops repeated banner responses
                            // from stacking several timers.
                            if (fragment.disposable != null){
                                DisposableHelper.dispose(fragment.disposable);
                            }
                            // auto-scroll the banner every 10 seconds
                            Observable stream = Observable.interval(10L, 10L, TimeUnit.SECONDS, Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
                            // Each tick is delivered on the main thread to a RefreshListener built
                            // with code 4 and the fragment.
                            LambdaObserver observer = new LambdaObserver<>(new RefreshListener(4, fragment), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                            stream.subscribe(observer);
                            // The observer is itself the Disposable stored on the fragment, so the
                            // next banner response can stop it.
                            fragment.disposable = observer;
                        }


                    }
                }
                break;
        }
    }


    /**
     * For both types the loading indicator is hidden once the call ends, provided presenter.view
     * is still set.
     */
    @Override
    public void onFinish() {
        switch (type) {
            case 0:
                MineFragment fragment = presenter.view;
                if (fragment != null) {
                    fragment.hideLoading();


                }
                break;
            default:
                MineFragment mineFragment = presenter.view;
                if (mineFragment != null) {
                    mineFragment.hideLoading();
                }
                break;
        }

    }

}
