/*
 * Fills the product screen from a ProductDataBean response. For any other type, it treats the
 * String result as a finished purchase, requests fresh product data and shows a success message.
 * The type fixed at construction picks the branch in both onSuccess and onFinish, and the holder
 * presenter's view is the screen that gets written to.
 */
package app.solvivio;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.network.ApiCallback;
import app.page.OpsTipsClickListener;
import app.page.ProductFragment;
import app.util.AppUtils;
import app.util.Prefs;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseFragment;
import com.dorrazo.app.bean.CommonSuccessLayout;
import com.dorrazo.app.bean.ProductDataBean;
import api.ApiClientHolder;
import contract.ProductDataView;

import java.util.List;

public final class ProductDataCallback extends ApiCallback {
    /**
     * 0 means the response is product data; every other value is handled as a purchase result
     * whose data is a String.
     */
    public final int type;
    /**
     * Its view must be a ProductFragment, since both onSuccess branches cast it to one; a null
     * view makes each branch skip its screen updates.
     */
    public final ProductDataPresenter holder;

    public ProductDataCallback(ProductDataPresenter holder, Context c, int type) {
        super(c);
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void onSuccess(Object data, String dataType) {
        switch (this.type) {
            case 0: {
                ProductDataBean product = (ProductDataBean) data;
                if (product != null) {
                    ProductDataView base = holder.view;
                    if (base != null) {
                        // The fragment's binding is written to directly, so this cast fails if the
                        // holder's view is some other ProductDataView.
                        ProductFragment fragment = (ProductFragment) base;
                        fragment.product = product;
                        // 未登录时不显示金额
                        if (TextUtils.isEmpty(Prefs.getString("token"))) {
                            fragment.binding.tvFoAmount.setText("--");
                            fragment.binding.tvOpsAmount.setText("--");
                            fragment.binding.tvOpsTodayAmount.setText("--");
                            fragment.binding.tvOpsUsedAmount.setText("--");
                        } else {
                            // Each amount goes through formatCurrencyWithScale with a dollar
                            // prefix and an empty last argument.
                            fragment.binding.tvFoAmount.setText(AppUtils.formatCurrencyWithScale("$", product.getFoAmount(), ""));
                            fragment.binding.tvOpsAmount.setText(AppUtils.formatCurrencyWithScale("$", product.getOpsAmount(), ""));
                            fragment.binding.tvOpsTodayAmount.setText(AppUtils.formatCurrencyWithScale("$", product.getOpsTodayAmount(), ""));
                            fragment.binding.tvOpsUsedAmount.setText(AppUtils.formatCurrencyWithScale("$", product.getOpsUsedAmount(), ""));
                        }
                        fragment.binding.foTipsView.setOnClickListener(new OpsTipsClickListener(fragment, product, 0));
                        fragment.binding.opsTipsView.setOnClickListener(new OpsTipsClickListener(fragment, product, 1));
                        List<ProductDataBean.MyProductBean> myProduct = product.getMyProduct();
                        // Only the first owned product is shown; a null or empty list swaps the
                        // product panel for the empty layout.
                        if (myProduct != null && myProduct.size() > 0) {
                            fragment.binding.layoutMyProduct.setVisibility(View.VISIBLE);
                            fragment.binding.layoutEmpty.setVisibility(View.GONE);
                            ProductDataBean.MyProductBean first = myProduct.get(0);
                            fragment.binding.tvProductName.setText(first.getName());
                            fragment.binding.tvIncome.setText(AppUtils.formatCurrencyWithScale("$", first.getIncome(), ""));
                            // The buy time is rendered as hours, minutes and seconds followed by
                            // day, month and year, as the pattern string gives.
                            fragment.binding.tvBuyTime.setText(ApiClientHolder.formatTime("HH:mm:ss dd/MM/yyyy", first.getBuyTime()));
                            fragment.binding.tvDay.setText(first.getDay());
                            // Day and total are separate texts, so a product on day 12 of 30 reads
                            // 12 and /30.
                            fragment.binding.tvAllDay.setText("/" + first.getAllDay());
                            try {
                                // Max is set before progress because ProgressBar clamps progress
                                // to its current max; with day 12 and total 30 the bar ends at 12
                                // of 30. If the total does not parse, nothing changes; if only the
                                // day fails, the new max stays with the old progress.
                                fragment.binding.progressBar.setMax(Integer.parseInt(first.getAllDay()));
                                fragment.binding.progressBar.setProgress(Integer.parseInt(first.getDay()));
                            } catch (Exception e) {
                                // 天数不是数字时不更新进度
                            }
                        } else {
                            fragment.binding.layoutMyProduct.setVisibility(View.GONE);
                            fragment.binding.layoutEmpty.setVisibility(View.VISIBLE);
                        }
                        List<ProductDataBean.ProductListBean> productList = product.getProductList();
                        // A null product list leaves the adapter's items as they were, while an
                        // empty one clears them.
                        if (productList != null) {
                            fragment.items.clear();
                            fragment.items.addAll(productList);
                            fragment.adapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            }
            default: {
                // This cast runs before the view check, so data must be a String for every
                // non-zero type.
                String code = (String) data;
                ProductDataView base = holder.view;
                if (base != null) {
                    ProductFragment fragment = (ProductFragment) base;
                    // The refetch goes through the fragment's own presenter, not the holder, and
                    // uses a type 0 callback so its result runs the product-data branch above.
                    ProductDataPresenter presenter = (ProductDataPresenter) fragment.presenter;
                    // 购买成功后重新加载产品数据
                    ApiClientHolder.getApi().getProductData()
                            .enqueue(new ProductDataCallback(presenter, presenter.view.getContext(), 0));
                    CommonSuccessLayout.getInstance()
                            .show(fragment.activity, fragment.getString(R.string.act_buy_machine_detail_success));
                }
                break;
            }
        }
    }

    @Override
    public final void onFinish() {
        // Both branches hide loading the same way, through the holder's view cast to BaseFragment.
        switch (this.type) {
            case 0: {
                ProductDataView base = holder.view;
                if (base != null) {
                    ((BaseFragment) base).hideLoading();
                }
                break;
            }
            default: {
                ProductDataView base = holder.view;
                if (base != null) {
                    ((BaseFragment) base).hideLoading();
                }
                break;
            }
        }
    }
}
