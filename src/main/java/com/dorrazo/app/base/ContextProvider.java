package com.dorrazo.app.base;

import android.content.Context;

/**
 * Exposes getContext; BaseFragment satisfies it through the getContext method it inherits from
 * Fragment.
 */
public interface ContextProvider {
    Context getContext();
}
