package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrazo.app.view.MyFontTextView;

/**
 * Typed references to the views of one inflated product layout, so callers skip repeated lookups.
 * Every field is final and is assigned once, in the constructor.
 */
public final class ProductFragmentBinding implements viewbinding.ViewBinding {
   public final LinearLayout rootView;

   public final MyFontTextView amountText;

   public final MyFontTextView countText;

   public final MyFontTextView dateText;

   public final LinearLayout footerLayout;

   public final RelativeLayout emptyLayout;

   public final MyFontTextView emptyText;

   public final MyFontTextView feeText;

   public final RecyclerView gridList;

   public final MyFontTextView hintText;

   public final ImageView filterIcon;

   public final ImageView refreshIcon;

   public final LinearLayout leftLayout;

   public final RelativeLayout loadingLayout;

   public final LinearLayout middleLayout;

   public final MyFontTextView nameText;

   public final ImageView sortIcon;

   public final RelativeLayout searchLayout;

   public final MyFontTextView priceText;

   public final LinearLayout rightLayout;

   public final LinearLayout centerLayout;

   public final MyFontTextView remarkText;

   public final LinearLayout bottomLayout;

   public final LinearLayout topLayout;

   public final RelativeLayout tabLayout;

   public final RecyclerView productList;

   public final MyFontTextView subtitleText;

   public final MyFontTextView tipText;

   public final MyFontTextView timeText;

   public final MyFontTextView titleText;

   /**
    * Arguments are grouped by view type, not in field order. Many share a type, so two swapped
    * arguments would still compile and silently bind the wrong views.
    */
   public ProductFragmentBinding(
           LinearLayout rootView,
           RecyclerView gridList,
           ImageView filterIcon,
           ImageView refreshIcon,
           ImageView sortIcon,
           LinearLayout footerLayout,
           LinearLayout leftLayout,
           LinearLayout middleLayout,
           LinearLayout rightLayout,
           LinearLayout centerLayout,
           LinearLayout bottomLayout,
           LinearLayout topLayout,
           RelativeLayout emptyLayout,
           RelativeLayout loadingLayout,
           RelativeLayout searchLayout,
           RelativeLayout tabLayout,
           RecyclerView productList,
           MyFontTextView amountText,
           MyFontTextView countText,
           MyFontTextView dateText,
           MyFontTextView emptyText,
           MyFontTextView feeText,
           MyFontTextView hintText,
           MyFontTextView nameText,
           MyFontTextView priceText,
           MyFontTextView remarkText,
           MyFontTextView subtitleText,
           MyFontTextView tipText,
           MyFontTextView timeText,
           MyFontTextView titleText) {
      // Assignment order does not matter; each field takes the argument of the same name.
      this.rootView = rootView;
      this.amountText = amountText;
      this.countText = countText;
      this.dateText = dateText;
      this.footerLayout = footerLayout;
      this.emptyLayout = emptyLayout;
      this.emptyText = emptyText;
      this.feeText = feeText;
      this.gridList = gridList;
      this.hintText = hintText;
      this.filterIcon = filterIcon;
      this.refreshIcon = refreshIcon;
      this.leftLayout = leftLayout;
      this.loadingLayout = loadingLayout;
      this.middleLayout = middleLayout;
      this.nameText = nameText;
      this.sortIcon = sortIcon;
      this.searchLayout = searchLayout;
      this.priceText = priceText;
      this.rightLayout = rightLayout;
      this.centerLayout = centerLayout;
      this.remarkText = remarkText;
      this.bottomLayout = bottomLayout;
      this.topLayout = topLayout;
      this.tabLayout = tabLayout;
      this.productList = productList;
      this.subtitleText = subtitleText;
      this.tipText = tipText;
      this.timeText = timeText;
      this.titleText = titleText;
   }

   /**
    * Returns the root passed to the constructor, upcast to View.
    */
   @Override
   public final View getView() {
      return (View)this.rootView;
   }
}
