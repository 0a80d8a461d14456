package com.dorrazo.app.base;

/**
 * Marker interface with no methods; BaseFragment stores createPresenter's result under this type.
 */
public interface BasePresenter {
}
