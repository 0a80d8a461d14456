/*
 * Binds each row of the product list. convert casts the item to ProductDataBean.ProductListBean,
 * so every item in the list must be one. It writes the name, then the price and the profit, each
 * passed through AppUtils.formatDollar and followed by "/" and a unit string, and styles the buy
 * button by isPurchasable.
 */
package products;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrazo.app.R;
import com.dorrazo.app.bean.ProductDataBean;

import app.grid.AdapterBase;
import app.util.AppUtils;

import java.util.List;

/**
 * Rows of the machine list on the product tab (item_product), one ProductDataBean.ProductListBean
 * each: name, price per FO, daily profit in OPS and the buy button. A machine that cannot be bought
 * shows the button greyed as sold out, as on its detail screen.
 */
public final class ProductAdapter extends AdapterBase {

    public ProductAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object object) {
        ProductDataBean.ProductListBean bean = (ProductDataBean.ProductListBean) object;
        baseViewHolder.setText(R.id.tv_name, bean.getName());
        // The row text is the formatted price, a slash and the frag_product_opsusdt string; the
        // profit line below follows the same pattern with frag_product_ops.
        baseViewHolder.setText(R.id.tv_price, AppUtils.formatDollar(bean.getPrice()) + "/" + getContext().getString(R.string.frag_product_opsusdt));
        baseViewHolder.setText(R.id.tv_profit, AppUtils.formatDollar(bean.getProfit()) + "/" + getContext().getString(R.string.frag_product_ops));
        TextView buyView = baseViewHolder.getView(R.id.tv_buy);
        // Both branches set the background and the text because recycled rows keep what an earlier
        // item set; setting only one would leave a sold-out look on a buyable row.
        if (bean.isPurchasable()) {
            buyView.setBackgroundResource(R.drawable.shape_solid_15a0ff_r100);
            buyView.setText(getContext().getString(R.string.frag_product_buy_but));
        } else {
            buyView.setBackgroundResource(R.drawable.shape_solid_d3dee8_r100);
            buyView.setText(getContext().getString(R.string.frag_product_sold_out));
        }
    }
}
