package app.wallet.ui;

import com.dorrazo.app.base.BindingHolder;

import app.ui.account.MineFragment;

/**
 * Exposes the bound MineFragment. It stays null until assigned.
 */
public final class MinePresenter implements BindingHolder {
    public MineFragment view;
}
