/*
 * Holds a root and three views for several small layouts, returning root from getView.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;

import viewbinding.ViewBinding;

/**
 * Holds one small layout's root and three of its views. The type
 * says which layout: 9 the title bar (back icon, bar, title), 4 a message page (time, title, web
 * view), 5 the order tabs (left, right, pages), 7 the home pop-up (close, image, root), 8 the rule
 * page (content, root, web view).
 */
public final class ThreeViewHolder implements ViewBinding {
    public final ViewGroup root;
    public final View i;
    public final View j;
    public final View k;

    /**
     * type is not stored, so callers must know which layout they built; i, j and k follow the
     * orders listed above.
     */
    public ThreeViewHolder(ViewGroup root, View i, View j, View k, int type) {
        this.root = root;
        this.i = i;
        this.j = j;
        this.k = k;
    }

    @Override
    public View getView() {
        return root;
    }
}
