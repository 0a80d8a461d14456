/*
 * Holds the views of a single page layout in typed final fields, all filled once by the
 * constructor, and reports the ConstraintLayout root from getView. Unlike the other holders it has
 * no type field and only one constructor. Each field therefore always has the class it is declared
 * with, and no casting is needed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrazo.app.view.DotTextView;
import com.dorrazo.app.view.MyFontEditView;
import com.dorrazo.app.view.MyFontTextView;
import com.dorrazo.app.view.SimpleLineView;
import com.dorrazo.app.view.marqueeview.MarqueeView;

import viewbinding.ViewBinding;

public final class MainPageHolder implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;
    /**
     * The only MyFontEditView in this holder; the text fields are MyFontTextView.
     */
    @NonNull
    public final MyFontEditView searchInput;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final SimpleLineView separatorLine;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout bodyLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final RelativeLayout sidePanel;
    /**
     * listView, gridView and carouselView are three separate RecyclerView objects. The holder sets
     * no adapter or layout manager on any of them, so the caller must set up each one.
     */
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final RecyclerView gridView;
    @NonNull
    public final RecyclerView carouselView;
    @NonNull
    public final MyFontTextView titleText;
    @NonNull
    public final MyFontTextView subtitleText;
    @NonNull
    public final MyFontTextView descriptionText;
    @NonNull
    public final MyFontTextView priceText;
    @NonNull
    public final MyFontTextView originalPriceText;
    @NonNull
    public final MyFontTextView countText;
    @NonNull
    public final MyFontTextView tagText;
    @NonNull
    public final MyFontTextView dateText;
    @NonNull
    public final MarqueeView marqueeView;
    @NonNull
    public final DotTextView dotIndicator;
    @NonNull
    public final MyFontTextView statusText;
    @NonNull
    public final MyFontTextView timeText;
    @NonNull
    public final MyFontTextView addressText;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final MyFontTextView footnoteText;

    public MainPageHolder(@NonNull ConstraintLayout root, @NonNull MyFontEditView searchInput, @NonNull ImageView logoImage, @NonNull ImageView iconImage, @NonNull SimpleLineView separatorLine, @NonNull LinearLayout headerLayout, @NonNull LinearLayout bodyLayout, @NonNull LinearLayout footerLayout, @NonNull LinearLayout actionLayout, @NonNull RelativeLayout sidePanel, @NonNull RecyclerView listView, @NonNull RecyclerView gridView, @NonNull RecyclerView carouselView, @NonNull MyFontTextView titleText, @NonNull MyFontTextView subtitleText, @NonNull MyFontTextView descriptionText, @NonNull MyFontTextView priceText, @NonNull MyFontTextView originalPriceText, @NonNull MyFontTextView countText, @NonNull MyFontTextView tagText, @NonNull MyFontTextView dateText, @NonNull MarqueeView marqueeView, @NonNull DotTextView dotIndicator, @NonNull MyFontTextView statusText, @NonNull MyFontTextView timeText, @NonNull MyFontTextView addressText, @NonNull ImageView badgeImage, @NonNull MyFontTextView footnoteText) {
        this.root = root;
        this.searchInput = searchInput;
        this.logoImage = logoImage;
        this.iconImage = iconImage;
        this.separatorLine = separatorLine;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.actionLayout = actionLayout;
        this.sidePanel = sidePanel;
        this.listView = listView;
        this.gridView = gridView;
        this.carouselView = carouselView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.countText = countText;
        this.tagText = tagText;
        this.dateText = dateText;
        this.marqueeView = marqueeView;
        this.dotIndicator = dotIndicator;
        this.statusText = statusText;
        this.timeText = timeText;
        this.addressText = addressText;
        this.badgeImage = badgeImage;
        this.footnoteText = footnoteText;
    }

    @NonNull
    @Override
    public View getView() {
        // Always the first constructor argument.
        return root;
    }
}
