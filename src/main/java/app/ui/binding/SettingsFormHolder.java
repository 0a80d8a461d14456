/*
 * Holds the views of one of three settings-form layouts. The constructor overload fixes type 0, 1
 * or 2, and getView returns root for each. Several fields are declared as View or ViewGroup
 * because the overloads fill them with different classes, so a caller must know the type before
 * casting. For example, secondaryView is an ImageView in type 0, a RecyclerView in type 1 and a
 * MyFontEditView in type 2. Casting a type-1 holder's secondaryView to ImageView throws
 * ClassCastException.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrazo.app.view.MyFontEditView;
import com.dorrazo.app.view.MyFontTextView;

import viewbinding.ViewBinding;

public final class SettingsFormHolder implements ViewBinding {

    public final int type;
    @NonNull
    public final LinearLayout root;
    /**
     * An ImageView in types 0 and 2 and a MyFontEditView in type 1.
     */
    @NonNull
    public final View inputView;
    @NonNull
    public final View secondaryView;
    @NonNull
    public final LinearLayout footer;
    /**
     * A TextView in type 0, a RecyclerView in type 1 and a MyFontEditView in type 2.
     */
    @NonNull
    public final View tertiaryView;
    @NonNull
    public final MyFontTextView titleText;
    @NonNull
    public final MyFontTextView subtitleText;
    @NonNull
    public final MyFontTextView actionText;
    @NonNull
    public final MyFontTextView hintText;
    @NonNull
    public final MyFontTextView labelText;
    @NonNull
    public final MyFontTextView valueText;
    /**
     * A MyFontTextView in types 0 and 1 and a LinearLayout in type 2.
     */
    @NonNull
    public final View divider;
    /**
     * A WebView in types 0 and 1 and a LinearLayout in type 2.
     */
    @NonNull
    public final ViewGroup webContainer;

    public SettingsFormHolder(@NonNull LinearLayout root, @NonNull ImageView inputView, @NonNull ImageView secondaryView, @NonNull LinearLayout footer, @NonNull TextView tertiaryView, @NonNull MyFontTextView titleText, @NonNull MyFontTextView subtitleText, @NonNull MyFontTextView actionText, @NonNull MyFontTextView hintText, @NonNull MyFontTextView labelText, @NonNull MyFontTextView valueText, @NonNull MyFontTextView divider, @NonNull WebView webContainer) {
        this.type = 0;
        this.root = root;
        this.inputView = inputView;
        this.secondaryView = secondaryView;
        this.footer = footer;
        this.tertiaryView = tertiaryView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.hintText = hintText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.divider = divider;
        this.webContainer = webContainer;
    }

    @NonNull
    @Override
    public View getView() {
        // The type does not change the result: root is returned for every value.
        switch (this.type) {
            case 0:
            case 1:
            default:
                return root;
        }
    }

    /**
     * Overload for type 1, in which secondaryView and tertiaryView are RecyclerViews.
     */
    public SettingsFormHolder(@NonNull LinearLayout root, @NonNull MyFontEditView inputView, @NonNull LinearLayout footer, @NonNull RecyclerView secondaryView, @NonNull RecyclerView tertiaryView, @NonNull MyFontTextView titleText, @NonNull MyFontTextView subtitleText, @NonNull MyFontTextView actionText, @NonNull MyFontTextView hintText, @NonNull MyFontTextView labelText, @NonNull MyFontTextView valueText, @NonNull MyFontTextView divider, @NonNull WebView webContainer) {
        this.type = 1;
        this.root = root;
        this.inputView = inputView;
        this.footer = footer;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.hintText = hintText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.divider = divider;
        this.webContainer = webContainer;
    }

    /**
     * Overload for type 2, selected by passing edit views as the second and third arguments.
     */
    public SettingsFormHolder(@NonNull LinearLayout root, @NonNull MyFontEditView secondaryView, @NonNull MyFontEditView tertiaryView, @NonNull ImageView inputView, @NonNull LinearLayout footer, @NonNull LinearLayout divider, @NonNull LinearLayout webContainer, @NonNull MyFontTextView titleText, @NonNull MyFontTextView subtitleText, @NonNull MyFontTextView actionText, @NonNull MyFontTextView hintText, @NonNull MyFontTextView labelText, @NonNull MyFontTextView valueText) {
        this.type = 2;
        this.root = root;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
        this.inputView = inputView;
        this.footer = footer;
        this.divider = divider;
        this.webContainer = webContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.hintText = hintText;
        this.labelText = labelText;
        this.valueText = valueText;
    }
}
