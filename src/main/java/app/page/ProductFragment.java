/*
 * Builds the product page and keeps it filled with product data. createContentView inflates
 * frag_product and binds the root plus eighteen required children into a FragmentProductBinding,
 * throwing if any child is absent. setupViews then reads that binding to attach the product list
 * adapter and the click listeners, so it relies on createContentView having run first.
 * createPresenter links a ProductDataPresenter back to this fragment as its view. On every resume
 * a product data request is enqueued, and when the host is a MainActivity that activity is asked
 * to request its withdraw popup.
 */
package app.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.view.ViewCompat;
import app.listener.InsetsAndInstallListener;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.grid.AdapterBase;
import app.ui.binding.FragmentProductBinding;
import app.solvivio.ProductDataCallback;
import app.solvivio.ProductDataPresenter;
import app.util.ViewUtils;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseFragment;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.bean.ProductDataBean;
import com.dorrazo.app.main.MainActivity;
import com.dorrazo.app.view.MyFontTextView;

import api.ApiClientHolder;
import contract.ProductDataView;
import java.util.ArrayList;
import products.ProductAdapter;

/**
 * Product page. The presenter reports back through ProductDataView, and product data is
 * requested again each time the page resumes.
 */
public class ProductFragment extends BaseFragment<ProductDataPresenter> implements ProductDataView {

    /**
     * Assigned only in createContentView; it stays null until then, and setupViews dereferences
     * it.
     */
    public FragmentProductBinding binding;

    /**
     * Raw list handed to the ProductAdapter in setupViews as its data list.
     */
    public final ArrayList items = new ArrayList<>();

    /**
     * Assigned in setupViews, after which its click listener fields are set.
     */
    public ProductAdapter adapter;

    public ProductDataBean product;

    @Override
    public final void setupViews() {
        // Window insets handling for the base content frame
        InsetsAndInstallListener insetsListener = new InsetsAndInstallListener(10);
        // super.binding is the BaseFragment's own binding field, which the FragmentProductBinding
        // field of this class hides; rightContainer is read from the base binding, not from this
        // page's layout.
        ViewCompat.setOnApplyWindowInsetsListener(super.binding.rightContainer, insetsListener);

        RecyclerView recyclerView = this.binding.rvProduct;
        // A LinearLayoutManager with default settings gives a vertical, single-column list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ProductAdapter productAdapter = new ProductAdapter(R.layout.item_product, this.items);
        // Registers the buy view inside each row as a child click target, so taps on it are
        // delivered to the childClickListener set below rather than only to the row.
        productAdapter.addChildClickViewIds(R.id.tv_buy);
        this.adapter = productAdapter;
        this.binding.rvProduct.setAdapter(productAdapter);

        // Viewed as its AdapterBase type so the listener fields can be set directly.
        AdapterBase adapterBase = adapter;
        // Row taps and buy-view taps each get their own ProductListItemListener instance, both
        // holding this fragment.
        adapterBase.onItemClickListener = new ProductListItemListener(this);
        adapterBase.childClickListener = new ProductListItemListener(this);

        // The four clickable views get separate OpsMarketNavListener instances that differ only in
        // the integer passed with the fragment: 0 here, then 1, 2 and 3.
        this.binding.tvOpsMarket.setOnClickListener(new OpsMarketNavListener(this, 0));

        this.binding.llSell.setOnClickListener(new OpsMarketNavListener(this, 1));

        this.binding.llMyProduct.setOnClickListener(new OpsMarketNavListener(this, 2));

        this.binding.llMyProductItem.setOnClickListener(new OpsMarketNavListener(this, 3));
    }

    @Override
    public final BasePresenter createPresenter() {
        ProductDataPresenter productDataPresenter = new ProductDataPresenter();
        // The presenter reports through this reference; onResume also reads it to get the context
        // for the product data callback.
        productDataPresenter.view = this;
        return productDataPresenter;
    }

    @Override
    public final View createContentView() {
        // Inflated with no parent and attachToRoot false, so the returned view is detached and the
        // base fragment decides where it goes.
        View inflate = getLayoutInflater().inflate(R.layout.frag_product, null, false);
        // Each required view is looked up in turn; a missing one is reported by its resource name
        int id = R.id.iv_my_product_empty;
        // id is reassigned before each lookup, so when a lookup fails it still holds the failing
        // id; if ll_sell is missing, the chain stops there with id equal to R.id.ll_sell and the
        // exception names that view.
        ImageView ivMyProductEmpty = ViewUtils.findView(id, inflate);
        if (ivMyProductEmpty != null) {
            id = R.id.ll_my_product;
            LinearLayout llMyProduct = ViewUtils.findView(id, inflate);
            if (llMyProduct != null) {
                id = R.id.ll_my_product_item;
                LinearLayout llMyProductItem = ViewUtils.findView(id, inflate);
                if (llMyProductItem != null) {
                    id = R.id.ll_sell;
                    LinearLayout llSell = ViewUtils.findView(id, inflate);
                    if (llSell != null) {
                        id = R.id.progress;
                        ProgressBar progress = ViewUtils.findView(id, inflate);
                        if (progress != null) {
                            id = R.id.rv_product;
                            RecyclerView rvProduct = ViewUtils.findView(id, inflate);
                            if (rvProduct != null) {
                                id = R.id.tv_my_product_day;
                                MyFontTextView tvMyProductDay = ViewUtils.findView(id, inflate);
                                if (tvMyProductDay != null) {
                                    id = R.id.tv_my_product_time;
                                    MyFontTextView tvMyProductTime = ViewUtils.findView(id, inflate);
                                    if (tvMyProductTime != null) {
                                        id = R.id.tv_my_product_total_day;
                                        MyFontTextView tvMyProductTotalDay = ViewUtils.findView(id, inflate);
                                        if (tvMyProductTotalDay != null) {
                                            id = R.id.tv_ops;
                                            MyFontTextView tvOps = ViewUtils.findView(id, inflate);
                                            if (tvOps != null) {
                                                id = R.id.tv_ops_item;
                                                MyFontTextView tvOpsItem = ViewUtils.findView(id, inflate);
                                                if (tvOpsItem != null) {
                                                    id = R.id.tv_ops_market;
                                                    MyFontTextView tvOpsMarket = ViewUtils.findView(id, inflate);
                                                    if (tvOpsMarket != null) {
                                                        id = R.id.tv_ops_tips;
                                                        MyFontTextView tvOpsTips = ViewUtils.findView(id, inflate);
                                                        if (tvOpsTips != null) {
                                                            id = R.id.tv_ops_usdt;
                                                            MyFontTextView tvOpsUsdt = ViewUtils.findView(id, inflate);
                                                            if (tvOpsUsdt != null) {
                                                                id = R.id.tv_opsusdt_tips;
                                                                MyFontTextView tvOpsusdtTips = ViewUtils.findView(id, inflate);
                                                                if (tvOpsusdtTips != null) {
                                                                    id = R.id.tv_product_name;
                                                                    MyFontTextView tvProductName = ViewUtils.findView(id, inflate);
                                                                    if (tvProductName != null) {
                                                                        id = R.id.tv_today;
                                                                        MyFontTextView tvToday = ViewUtils.findView(id, inflate);
                                                                        if (tvToday != null) {
                                                                            id = R.id.tv_use;
                                                                            MyFontTextView tvUse = ViewUtils.findView(id, inflate);
                                                                            if (tvUse != null) {
                                                                                // The cast expects frag_product to have a
                                                                                // LinearLayout as its root; any other root type
                                                                                // throws ClassCastException here.
                                                                                LinearLayout root = (LinearLayout) inflate;
                                                                                // Reached only when all eighteen lookups returned
                                                                                // non-null views, so every binding field is
                                                                                // populated.
                                                                                this.binding = new FragmentProductBinding(root, ivMyProductEmpty, llMyProduct, llMyProductItem, llSell, progress, rvProduct, tvMyProductDay, tvMyProductTime, tvMyProductTotalDay, tvOps, tvOpsItem, tvOpsMarket, tvOpsTips, tvOpsUsdt, tvOpsusdtTips, tvProductName, tvToday, tvUse);
                                                                                return root;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Only reached when a lookup returned null; getResourceName turns the id into its full
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void onResume() {
        // The base resume runs first, before the request is enqueued.
        super.onResume();
        // The base presenter field is cast back to the concrete type that createPresenter
        // returned.
        ProductDataPresenter productDataPresenter = (ProductDataPresenter) this.presenter;
        // The response is handled by a ProductDataCallback bound to the presenter and its view's
        // context.
        ApiClientHolder.getApi().getProductData().enqueue(new ProductDataCallback(productDataPresenter, productDataPresenter.view.getContext(), 0));
        // getActivity returns null once the fragment is detached, and instanceof is false for
        // null, so the popup request is then skipped without a crash.
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof MainActivity) {
            ((MainActivity) fragmentActivity).requestWithdrawPop();
        }
    }
}
