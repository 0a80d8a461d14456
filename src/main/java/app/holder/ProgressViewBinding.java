package app.holder;

import android.view.View;
import android.view.ViewGroup;

import viewbinding.ViewBinding;

/**
 * Binding of the layouts that hold a root and two parts; the kind says which layout and so which
 * names its parts go by: 21 act_base (viewContent, titleBar: the title bar's binding), 22 act_main
 * (firstView: the tab row, secondView: the pages), 23 act_setting_bank_card (rv, add), 24 act_web
 * (videoContainer: the root, web), 25 splash_progress (loadingImage, progressText).
 */
public final class ProgressViewBinding implements ViewBinding {
    public final int kind;
    public final ViewGroup root;

    public View viewContent;
    public Object titleBar;
    public View firstView;
    public View secondView;
    public View rv;
    public View add;
    public View videoContainer;
    public View web;
    public View loadingImage;
    public View progressText;

    public ProgressViewBinding(ViewGroup root, View first, Object second, int kind, boolean attach) {
        this.kind = kind;
        this.root = root;
        switch (kind) {
            case 21:
                viewContent = first;
                titleBar = second;
                break;
            case 22:
                firstView = first;
                secondView = (View) second;
                break;
            case 23:
                rv = first;
                add = (View) second;
                break;
            case 24:
                videoContainer = first;
                web = (View) second;
                break;
            default:
                loadingImage = first;
                progressText = (View) second;
                break;
        }
    }

    @Override
    public View getView() {
        return root;
    }
}
