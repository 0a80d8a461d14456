/*
 * Stores the views of the no-button tips pop-up in the order the constructor receives them; it
 * inflates and looks up nothing, so the caller must pass the three MyFontTextView arguments as
 * content, device id, then title, since their shared type lets any order compile.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrazo.app.view.MyFontTextView;

import viewbinding.ViewBinding;

/**
 * Binding of layout_common_no_but_tips: emptyButton is the content box (ll_content), copyButton
 * the backdrop (the root, whose taps count towards showing the device id).
 */
public final class CommonNoButTipsBinding implements ViewBinding {
    public final RelativeLayout root;
    public final LinearLayout emptyButton;
    public final RelativeLayout copyButton;
    public final MyFontTextView contentText;
    public final MyFontTextView deviceIdText;
    public final MyFontTextView titleText;

    public CommonNoButTipsBinding(RelativeLayout root, LinearLayout emptyButton, RelativeLayout copyButton, MyFontTextView contentText, MyFontTextView deviceIdText, MyFontTextView titleText) {
        this.root = root;
        this.emptyButton = emptyButton;
        this.copyButton = copyButton;
        this.contentText = contentText;
        this.deviceIdText = deviceIdText;
        this.titleText = titleText;
    }

    @Override
    public View getView() {
        // Under the ViewBinding contract the layout's top view is root.
        return root;
    }
}
