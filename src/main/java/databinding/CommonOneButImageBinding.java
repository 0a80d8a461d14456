/*
 * Keeps the views of the one-button pop-up with an image exactly as handed to the constructor;
 * nothing is inflated or looked up here, and confirmText and contentText share a type, so only the
 * caller keeps their order right.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrazo.app.view.MyFontTextView;

import viewbinding.ViewBinding;

/**
 * Binding of layout_common_one_but_image: dismissButton is the backdrop (the root), emptyButton the
 * content box (ll_content).
 */
public final class CommonOneButImageBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView imageView;
    public final LinearLayout emptyButton;
    public final RelativeLayout dismissButton;
    public final MyFontTextView confirmText;
    public final MyFontTextView contentText;

    public CommonOneButImageBinding(RelativeLayout root, ImageView imageView, LinearLayout emptyButton, RelativeLayout dismissButton, MyFontTextView confirmText, MyFontTextView contentText) {
        this.root = root;
        this.imageView = imageView;
        this.emptyButton = emptyButton;
        this.dismissButton = dismissButton;
        this.confirmText = confirmText;
        this.contentText = contentText;
    }

    @Override
    public View getView() {
        // getView returns root, the top view of the bound layout.
        return root;
    }
}
