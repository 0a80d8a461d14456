/*
 * Splash screen activity. createContentView inflates the splash layout and keeps its progress view
 * in binding, and createPresenter builds a SplashPresenter that points back at this activity.
 * initView then ties the progress view to the activity lifecycle, starts a 100 ms tick stream
 * handled on the main thread, and requests remote config keyed by the stored mcc and the device
 * time zone. initView reads both binding and presenter, so it depends on the other two having run
 * first.
 */
package com.dorrazo.app.splash;

import app.solvivio.ResponseCallback;

import android.view.View;
import android.widget.RelativeLayout;

import app.holder.TaggedHolder;
import app.ui.binding.ContainerHolder;

import app.util.Prefs;
import app.util.ViewUtils;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.view.SplashProgressView;

import contract.SplashView;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import presenter.SplashPresenter;

import api.ApiClientHolder;

import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;


public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashView {

    public Disposable subscription;

    public final Boolean[] booleanFlags = new Boolean[]{false};

    public ContainerHolder binding;

    @Override
    public final void initView() {
        ((SplashProgressView) binding.rightContainer).observeLifecycle(this);
        // The first tick comes after 100 ms, then one every 100 ms; observeOn hands each tick to
        // the main thread so its handler can touch views.
        Observable.interval(100L, 100L, TimeUnit.MILLISECONDS, Schedulers.computation()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TaggedHolder(15, this));
        // 获取配置
        SplashPresenter splashPresenter = presenter;
        String mcc = "" + Prefs.mcc();
        String timeZoneId = TimeZone.getDefault().getID();
        // requireNonNull throws if the presenter's view is null; createPresenter sets that view to
        // this activity.
        ApiClientHolder.getApi().getConfig(mcc, timeZoneId).enqueue(new ResponseCallback(splashPresenter, Objects.requireNonNull((BaseActivity) splashPresenter.view), 12));
    }

    @Override
    public final BasePresenter createPresenter() {
        SplashPresenter splashPresenter = new SplashPresenter();
        splashPresenter.view = this;
        return splashPresenter;
    }

    @Override
    public final View createContentView() {
        View inflate = getLayoutInflater().inflate(R.layout.act_splash, null, false);
        int id = R.id.progress;
        SplashProgressView view = (SplashProgressView) ViewUtils.findView(id, inflate);
        if (view == null) {
            final String resourceName = inflate.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        RelativeLayout root = (RelativeLayout) inflate;
        binding = new ContainerHolder(root, view, 0);
        return root;
    }

}
