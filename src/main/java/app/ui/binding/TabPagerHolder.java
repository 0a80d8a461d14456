/*
 * Wraps a LinearLayout root that holds a tab view and a ViewPager2, stored together with a
 * caller-given type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.dorrazo.app.view.CommonWrapTabView;

import viewbinding.ViewBinding;

public final class TabPagerHolder implements ViewBinding {

    public final int type;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final CommonWrapTabView tabView;
    @NonNull
    public final ViewPager2 pager;

    /**
     * The type is stored unchecked. tabView and pager are not connected here, so the caller must
     * link them.
     */
    public TabPagerHolder(@NonNull LinearLayout root, @NonNull CommonWrapTabView tabView, @NonNull ViewPager2 pager, int type) {
        this.type = type;
        this.root = root;
        this.tabView = tabView;
        this.pager = pager;
    }

    @NonNull
    @Override
    public View getView() {
        // Every type value, including ones beyond 3, returns root.
        switch (this.type) {
            case 0:
            case 1:
            case 2:
            case 3:
            default:
                return root;
        }
    }
}
