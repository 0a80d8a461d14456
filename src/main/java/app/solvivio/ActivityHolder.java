package app.solvivio;

import app.product.MyProductDetailTarget;

import com.dorrazo.app.base.BindingHolder;

/**
 * Owner for kind 0; callbacks do nothing while activity is null.
 */
public final class ActivityHolder implements BindingHolder {
    public MyProductDetailTarget activity;
}
