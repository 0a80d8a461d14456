package presenter;

import com.dorrazo.app.base.BindingHolder;

import contract.MainView;

/**
 * Presenter of the main screen: the screen the start-up pop-up answers go back to.
 */
public final class MainPresenter implements BindingHolder {
    public MainView view;
}
