package app.wallet.ui;

import com.dorrazo.app.base.BindingHolder;

import app.mine.contract.MessageDetailView;

/**
 * Exposes the bound message detail screen (MessageDetailView). It stays null until assigned.
 */
public final class MessageDetailPresenter implements BindingHolder{
    public MessageDetailView view;
}
