/*
 * Holds no logic of its own; callers write the view field directly and read it back later.
 */
package app.wallet.ui;

import com.dorrazo.app.base.BasePresenter;

import app.mine.contract.MessageDetailView;

/**
 * Exposes the bound message detail screen (MessageDetailView). It stays null until assigned.
 */
public final class MessageDetailPresenter implements BasePresenter{
    public MessageDetailView view;
}
