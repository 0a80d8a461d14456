package presenter;

import com.dorrazo.app.base.BindingHolder;

import contract.SplashView;

/**
 * Presenter of the splash screen: the screen the config answer goes back to.
 */
public final class SplashPresenter implements BindingHolder {
    public SplashView view;
}
