package app.wallet.ui;

import com.dorrazo.app.base.BindingHolder;

import app.statement.ReportActivity;

/**
 * Exposes the bound ReportActivity. It stays null until assigned.
 */
public final class ReportViewHolder implements BindingHolder {
    public ReportActivity view;
}
