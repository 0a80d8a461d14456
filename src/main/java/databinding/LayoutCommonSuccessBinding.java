/*
 * Stores the five views of the success overlay as given; root and layoutRoot are both
 * RelativeLayout and sit next to each other in the constructor, so only the caller keeps them
 * apart.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrazo.app.view.MyFontTextView;

import viewbinding.ViewBinding;

/**
 * Binding of layout_common_success.
 */
public final class LayoutCommonSuccessBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView ivImage;
    public final LinearLayout llContent;
    public final RelativeLayout layoutRoot;
    public final MyFontTextView tvContent;

    public LayoutCommonSuccessBinding(RelativeLayout root, ImageView ivImage, LinearLayout llContent, RelativeLayout layoutRoot, MyFontTextView tvContent) {
        this.root = root;
        this.ivImage = ivImage;
        this.llContent = llContent;
        this.layoutRoot = layoutRoot;
        this.tvContent = tvContent;
    }

    @Override
    public View getView() {
        // getView returns root as the overlay's top view.
        return root;
    }
}
