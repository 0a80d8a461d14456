/*
 * Shows a one-button tips popup on the product page. Type 0 pairs the frag_product_opsusdt title
 * with the product's FO amount tips. Any other type pairs the frag_product_ops title with its OPS
 * amount tips.
 */
package app.page;

import android.view.View;

import com.dorrazo.app.R;
import com.dorrazo.app.bean.CommonOneButTipsLayout;
import com.dorrazo.app.bean.ProductDataBean;

public final class OpsTipsClickListener implements View.OnClickListener {
    public final int type;
    public final ProductFragment owner;
    /**
     * Holds the object passed in at construction and does not re-read it from the fragment. The
     * tips therefore come from that product object.
     */
    public final ProductDataBean product;

    public OpsTipsClickListener(ProductFragment owner, ProductDataBean product, int type) {
        this.type = type;
        this.owner = owner;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        ProductFragment owner = this.owner;
        switch (this.type) {
            case 0:
                CommonOneButTipsLayout.getInstance().show(owner.activity, owner.getString(R.string.frag_product_opsusdt), this.product.getFoAmountTips());
                return;
            default:
                CommonOneButTipsLayout.getInstance().show(owner.activity, owner.getString(R.string.frag_product_ops), this.product.getOpsAmountTips());
                return;
        }
    }
}
