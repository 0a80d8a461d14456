/*
 * Keeps the views of the one-button tips pop-up as passed in; nothing is looked up here, and the
 * three MyFontTextView arguments (confirm, content, title) share a type, so passing them in that
 * order is up to the caller.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrazo.app.view.MyFontTextView;

import viewbinding.ViewBinding;

/**
 * Binding of layout_common_one_but_tips: emptyButton is the content box (ll_content), closeButton
 * the backdrop (the root).
 */
public final class CommonOneButTipsBinding implements ViewBinding {
    public final RelativeLayout root;
    public final LinearLayout emptyButton;
    public final RelativeLayout closeButton;
    public final MyFontTextView confirmText;
    public final MyFontTextView contentText;
    public final MyFontTextView titleText;

    public CommonOneButTipsBinding(RelativeLayout root, LinearLayout emptyButton, RelativeLayout closeButton, MyFontTextView confirmText, MyFontTextView contentText, MyFontTextView titleText) {
        this.root = root;
        this.emptyButton = emptyButton;
        this.closeButton = closeButton;
        this.confirmText = confirmText;
        this.contentText = contentText;
        this.titleText = titleText;
    }

    @Override
    public View getView() {
        // root is the view this binding reports as the layout's top view.
        return root;
    }
}
