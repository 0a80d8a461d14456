package app.interpolator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.binding.RootViewBinding;

import com.dorrazo.app.view.MyFontTextView;

/**
 * 布局持有
 */
public final class LayoutHolder implements RootViewBinding {
    public final int kind;

    public Object layout;
    public Object titleView;
    public Object iconView;
    public Object subtitleView;
    public Object arrowView;

    public Object titleText;
    public Object subtitleText;
    public Object divider;
    public Object container;

    public LayoutHolder() {
        this.kind = 0;
    }

    public LayoutHolder(LinearLayout root, View titleV, View iconV, View subtitleV, View arrowV, MyFontTextView titleT, MyFontTextView subtitleT, View d, ViewGroup c, int k) {
        this.kind = k;
        layout = root;
        this.titleView = titleV;
        this.iconView = iconV;
        this.subtitleView = subtitleV;
        this.arrowView = arrowV;
        this.titleText = titleT;
        this.subtitleText = subtitleT;
        this.divider = d;
        this.container = c;
    }

    @Override
    public View getView() {
        LinearLayout view;
        switch (kind) {
            case 0:
            default:
                view = (LinearLayout)layout;
                break;
            case 1:
                view = (LinearLayout)layout;
                break;
            case 2:
                view = (LinearLayout)layout;
                break;
        }
        return view;
    }
}
