/*
 * Holds the views of one of four panel layouts. The constructor overload fixes type 0 to 3, and
 * getView returns whichever view that overload takes first. Fields are declared with broad types
 * because each overload fills them with different classes. For example, topDivider is an ImageView
 * in type 0, a LinearLayout in type 1, a MyFontTextView in type 2 and a RelativeLayout in type 3.
 * Only the type-1 overload fills the settings-named alias fields; in the other types they stay
 * null.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.dorrazo.app.view.MyFontTextView;

import viewbinding.ViewBinding;

public final class MultiPanelHolder implements ViewBinding {

    public final int type;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ViewGroup leftPanel;
    @NonNull
    public final ViewGroup rightPanel;
    @NonNull
    public final MyFontTextView titleText;
    /**
     * A MyFontTextView in types 0 to 2 and a LinearLayout in type 3.
     */
    @NonNull
    public final View subtitleText;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    /**
     * A WebView in type 0, a LinearLayout in type 1, a MyFontTextView in type 2 and a
     * RelativeLayout in type 3.
     */
    @NonNull
    public final View footer;

    // Type 1 (act_setting) also names its views as SettingActivity reads them.
    public LinearLayout about;
    public LinearLayout agreement;
    public LinearLayout bankCard;
    public LinearLayout lan;
    public LinearLayout personalInformation;
    public MyFontTextView loginOut;
    public MyFontTextView version;

    public MultiPanelHolder(@NonNull LinearLayout root, @NonNull ImageView topDivider, @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel, @NonNull MyFontTextView titleText, @NonNull MyFontTextView subtitleText, @NonNull MyFontTextView bottomDivider, @NonNull WebView footer) {
        this.type = 0;
        this.root = root;
        this.topDivider = topDivider;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bottomDivider = bottomDivider;
        this.footer = footer;
    }

    @NonNull
    @Override
    public View getView() {
        // Example: a type-2 holder returns the RelativeLayout passed as leftPanel, not root. Type
        // 3, and any other value, falls to default and returns topDivider.
        switch (this.type) {
            case 0:
            case 1:
                return root;
            case 2:
                return leftPanel;
            default:
                return topDivider;
        }
    }

    public MultiPanelHolder(@NonNull LinearLayout root, @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel, @NonNull LinearLayout topDivider, @NonNull LinearLayout bottomDivider, @NonNull LinearLayout footer, @NonNull MyFontTextView titleText, @NonNull MyFontTextView subtitleText) {
        this.type = 1;
        this.root = root;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.footer = footer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        // Each alias is the same object as its generic field: about is leftPanel, bankCard is
        // topDivider, version is subtitleText, and so on.
        this.about = leftPanel;
        this.agreement = rightPanel;
        this.bankCard = topDivider;
        this.lan = bottomDivider;
        this.personalInformation = footer;
        this.loginOut = titleText;
        this.version = subtitleText;
    }

    /**
     * Overload for type 2. leftPanel comes before root and becomes the view that getView returns.
     */
    public MultiPanelHolder(@NonNull RelativeLayout leftPanel, @NonNull LinearLayout root, @NonNull RelativeLayout rightPanel, @NonNull MyFontTextView titleText, @NonNull MyFontTextView subtitleText, @NonNull MyFontTextView bottomDivider, @NonNull MyFontTextView topDivider, @NonNull MyFontTextView footer) {
        this.type = 2;
        this.leftPanel = leftPanel;
        this.root = root;
        this.rightPanel = rightPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bottomDivider = bottomDivider;
        this.topDivider = topDivider;
        this.footer = footer;
    }

    /**
     * Overload for type 3. topDivider is a RelativeLayout here and is the view that getView
     * returns.
     */
    public MultiPanelHolder(@NonNull RelativeLayout topDivider, @NonNull LinearLayout root, @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel, @NonNull LinearLayout subtitleText, @NonNull LinearLayout bottomDivider, @NonNull RelativeLayout footer, @NonNull MyFontTextView titleText) {
        this.type = 3;
        this.topDivider = topDivider;
        this.root = root;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.subtitleText = subtitleText;
        this.bottomDivider = bottomDivider;
        this.footer = footer;
        this.titleText = titleText;
    }
}
