/*
 * Holds the views of one of three form layouts. The constructor overload fixes type 0, 1 or 2, and
 * getView returns that overload's first argument as the root. Shared fields are declared by a
 * common supertype because each overload fills them with different concrete classes, so a caller
 * must cast according to type. Only the type-0 overload also fills the login-named alias fields,
 * which are the same objects as the generic fields; the other types leave those aliases null.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrazo.app.view.MyFontEditView;
import com.dorrazo.app.view.MyFontTextView;

import viewbinding.ViewBinding;

public final class FormHolder implements ViewBinding {

    /**
     * Fixed by the constructor that ran, 0, 1 or 2, and used by getView to pick the root.
     */
    public final int type;
    @NonNull
    public final ViewGroup container;
    /**
     * A MyFontEditView in types 0 and 2 and a MyFontTextView in type 1; the same holds for
     * secondLabel.
     */
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    /**
     * An ImageView in types 0 and 1 and a RelativeLayout in type 2.
     */
    @NonNull
    public final View image;
    /**
     * An ImageView in type 0 and a MyFontTextView in types 1 and 2.
     */
    @NonNull
    public final View icon;
    @NonNull
    public final ViewGroup leftPanel;
    @NonNull
    public final ViewGroup rightPanel;
    @NonNull
    public final MyFontTextView titleText;
    @NonNull
    public final MyFontTextView subtitleText;
    @NonNull
    public final MyFontTextView valueText;
    @NonNull
    public final MyFontTextView hintText;
    @NonNull
    public final MyFontTextView actionText;

    // Type 0 (act_login) also names its views by their ids, as LoginActivity reads them.
    public LinearLayout llContent;
    public MyFontEditView etEmail;
    public MyFontEditView etPassword;
    public ImageView ivEyes;
    public ImageView ivBack;
    public MyFontTextView tvSignUp;
    public MyFontTextView tvResetPassword;
    public MyFontTextView tvLogin;

    public FormHolder(@NonNull LinearLayout container, @NonNull MyFontEditView firstLabel, @NonNull MyFontEditView secondLabel, @NonNull ImageView image, @NonNull ImageView icon, @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel, @NonNull MyFontTextView titleText, @NonNull MyFontTextView subtitleText, @NonNull MyFontTextView valueText, @NonNull MyFontTextView hintText, @NonNull MyFontTextView actionText) {
        this.type = 0;
        this.container = container;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.image = image;
        this.icon = icon;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.actionText = actionText;
        // These are aliases, not copies: etEmail and firstLabel are the same edit view, so text
        // set through either one is seen through both.
        this.llContent = leftPanel;
        this.etEmail = firstLabel;
        this.etPassword = secondLabel;
        this.ivEyes = icon;
        this.ivBack = image;
        this.tvSignUp = actionText;
        this.tvResetPassword = hintText;
        this.tvLogin = subtitleText;
    }

    @NonNull
    @Override
    public View getView() {
        switch (this.type) {
            case 0:
                return container;
            case 1:
                return container;
            default:
                // Reached only for type 2, whose root is the RelativeLayout passed as rightPanel.
                return rightPanel;
        }
    }

    /**
     * Overload for type 1. It is built from a RelativeLayout container, and it leaves the login
     * aliases null.
     */
    public FormHolder(@NonNull RelativeLayout container, @NonNull ImageView image, @NonNull RelativeLayout leftPanel, @NonNull RelativeLayout rightPanel, @NonNull MyFontTextView titleText, @NonNull MyFontTextView subtitleText, @NonNull MyFontTextView valueText, @NonNull MyFontTextView hintText, @NonNull MyFontTextView actionText, @NonNull MyFontTextView firstLabel, @NonNull MyFontTextView secondLabel, @NonNull MyFontTextView icon) {
        this.type = 1;
        this.container = container;
        this.image = image;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.actionText = actionText;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.icon = icon;
    }

    /**
     * Overload for type 2. rightPanel comes first and becomes the root, while container is an
     * inner LinearLayout.
     */
    public FormHolder(@NonNull RelativeLayout rightPanel, @NonNull MyFontEditView firstLabel, @NonNull MyFontEditView secondLabel, @NonNull LinearLayout container, @NonNull LinearLayout leftPanel, @NonNull RelativeLayout image, @NonNull MyFontTextView titleText, @NonNull MyFontTextView subtitleText, @NonNull MyFontTextView valueText, @NonNull MyFontTextView hintText, @NonNull MyFontTextView actionText, @NonNull MyFontTextView icon) {
        this.type = 2;
        this.rightPanel = rightPanel;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.container = container;
        this.leftPanel = leftPanel;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.actionText = actionText;
        this.icon = icon;
    }
}
