/*
 * Holds no logic; callers write the view field directly and read it back.
 */
package app.wallet.ui;

import com.dorrazo.app.base.BasePresenter;

import app.ui.account.MineFragment;

/**
 * Exposes the bound MineFragment. It stays null until assigned.
 */
public final class MinePresenter implements BasePresenter {
    public MineFragment view;
}
