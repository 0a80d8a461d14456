package app.wallet.ui;

import com.dorrazo.app.base.BindingHolder;

import app.statement.StatementActivity;

/**
 * Exposes the bound StatementActivity. It stays null until assigned.
 */
public final class StatementViewHolder implements BindingHolder{
    public StatementActivity view;
}
