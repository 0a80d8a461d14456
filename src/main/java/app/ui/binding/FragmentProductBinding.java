/*
 * Gathers the product tab's views into final fields so the fragment can reach them by name. Each
 * constructor argument is stored once, under a name that often differs from its id, except the
 * owned-product card, which fills two fields; getView returns root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrazo.app.view.MyFontTextView;

import viewbinding.ViewBinding;

/**
 * Views of frag_product, the product tab. The constructor takes them in the order ProductFragment
 * looks them up (by id name). The owned-product card ll_my_product_item is reachable as both
 * llMyProductItem (its click) and layoutMyProduct (shown or hidden against layoutEmpty).
 */
public final class FragmentProductBinding implements ViewBinding {

    /**
     * Root of frag_product; returned by getView.
     */
    @NonNull
    public final LinearLayout root;
    /** iv_my_product_empty: shown when the user owns no product. */
    @NonNull
    public final ImageView layoutEmpty;
    @NonNull
    public final LinearLayout llMyProduct;
    @NonNull
    public final LinearLayout llMyProductItem;
    /**
     * The same view object as llMyProductItem, so hiding it hides the card whose click
     * llMyProductItem carries.
     */
    @NonNull
    public final LinearLayout layoutMyProduct;
    @NonNull
    public final LinearLayout llSell;
    /** progress: days run of the first owned product. */
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView rvProduct;
    /** tv_my_product_day */
    @NonNull
    public final MyFontTextView tvDay;
    /** tv_my_product_time */
    @NonNull
    public final MyFontTextView tvBuyTime;
    /** tv_my_product_total_day */
    @NonNull
    public final MyFontTextView tvAllDay;
    /** tv_ops: OPS balance. */
    @NonNull
    public final MyFontTextView tvOpsAmount;
    /** tv_ops_item: income of the first owned product. */
    @NonNull
    public final MyFontTextView tvIncome;
    @NonNull
    public final MyFontTextView tvOpsMarket;
    /** tv_ops_tips */
    @NonNull
    public final MyFontTextView opsTipsView;
    /** tv_ops_usdt: FO balance. */
    @NonNull
    public final MyFontTextView tvFoAmount;
    /** tv_opsusdt_tips */
    @NonNull
    public final MyFontTextView foTipsView;
    @NonNull
    public final MyFontTextView tvProductName;
    /** tv_today: OPS received today. */
    @NonNull
    public final MyFontTextView tvOpsTodayAmount;
    /** tv_use: OPS sold. */
    @NonNull
    public final MyFontTextView tvOpsUsedAmount;

    /**
     * Several arguments share a type, so the order must match the caller exactly: swapping two
     * MyFontTextView arguments compiles but shows values in the wrong views.
     */
    public FragmentProductBinding(@NonNull LinearLayout root, @NonNull ImageView ivMyProductEmpty,
                                  @NonNull LinearLayout llMyProduct, @NonNull LinearLayout llMyProductItem,
                                  @NonNull LinearLayout llSell, @NonNull ProgressBar progress,
                                  @NonNull RecyclerView rvProduct, @NonNull MyFontTextView tvMyProductDay,
                                  @NonNull MyFontTextView tvMyProductTime, @NonNull MyFontTextView tvMyProductTotalDay,
                                  @NonNull MyFontTextView tvOps, @NonNull MyFontTextView tvOpsItem,
                                  @NonNull MyFontTextView tvOpsMarket, @NonNull MyFontTextView tvOpsTips,
                                  @NonNull MyFontTextView tvOpsUsdt, @NonNull MyFontTextView tvOpsusdtTips,
                                  @NonNull MyFontTextView tvProductName, @NonNull MyFontTextView tvToday,
                                  @NonNull MyFontTextView tvUse) {
        this.root = root;
        this.layoutEmpty = ivMyProductEmpty;
        this.llMyProduct = llMyProduct;
        this.llMyProductItem = llMyProductItem;
        // Second field for the card, so the click code and the show-or-hide code each use their
        // own name for one view.
        this.layoutMyProduct = llMyProductItem;
        this.llSell = llSell;
        this.progressBar = progress;
        this.rvProduct = rvProduct;
        this.tvDay = tvMyProductDay;
        this.tvBuyTime = tvMyProductTime;
        this.tvAllDay = tvMyProductTotalDay;
        this.tvOpsAmount = tvOps;
        this.tvIncome = tvOpsItem;
        this.tvOpsMarket = tvOpsMarket;
        this.opsTipsView = tvOpsTips;
        this.tvFoAmount = tvOpsUsdt;
        this.foTipsView = tvOpsusdtTips;
        this.tvProductName = tvProductName;
        this.tvOpsTodayAmount = tvToday;
        this.tvOpsUsedAmount = tvUse;
    }

    @NonNull
    @Override
    public View getView() {
        // Returns the root passed in, the view a screen shows.
        return root;
    }
}
