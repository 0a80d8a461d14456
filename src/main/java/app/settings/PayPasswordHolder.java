package app.settings;

import app.contract.PayPasswordView;

import com.dorrazo.app.base.BindingHolder;

/**
 * Holds the PayPasswordView in target. It is null until assigned.
 */
public final class PayPasswordHolder implements BindingHolder {
    public PayPasswordView target;
}
