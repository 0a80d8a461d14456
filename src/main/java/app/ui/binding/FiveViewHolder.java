/*
 * Holds a root and five views for several small layouts, returning root from getView.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;

import viewbinding.ViewBinding;

/**
 * Holds one small layout's root and five of its views. The type
 * says which layout: 3 the nickname page (input, close icon, input box, confirm, error text), 4 the
 * app version box (backdrop, cancel, confirm, content, title), 5 the home notice box (backdrop,
 * cancel, confirm, title, web view).
 */
public final class FiveViewHolder implements ViewBinding {
    public final ViewGroup root;
    public final View i;
    public final View j;
    public final View k;
    public final View l;
    public final View m;

    /**
     * type is accepted but not stored, so nothing in the holder tells the layouts apart; callers
     * must know which they built, and i to m follow the orders listed above.
     */
    public FiveViewHolder(ViewGroup root, View i, View j, View k, View l, View m, int type) {
        this.root = root;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
    }

    @Override
    public View getView() {
        return root;
    }
}
