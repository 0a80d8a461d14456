/*
 * Reacts to API responses for the detail screen by reading the presenter's current target view at
 * each callback, so a view that has since detached (null target) is left alone. onFinish hides the
 * loading indicator, and onSuccess either fills the detail activity's bound widgets from a detail
 * bean or shows a success overlay. The constructor's mode value picks which branch each callback
 * runs.
 */
package app.solvivio;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import app.network.ApiCallback;
import app.product.contract.SolviVioDetailView;
import app.util.AppUtils;

import app.util.ImageLoader;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.bean.SolviVioDetailBean;
import com.dorrazo.app.bean.CommonSuccessLayout;
import com.dorrazo.app.product.SolviVioDetailActivity;
import com.dorrazo.app.view.MyFontTextView;

// mode 0: detail loaded; any other mode: purchase succeeded
public final class SolviVioDetailCallback extends ApiCallback {

    /**
     * Fixed at construction; it decides how res in onSuccess is cast, a detail bean for 0 or a
     * String otherwise.
     */
    public final int mode;
    /**
     * Read for its target field on every callback rather than caching the view, so detaching is
     * seen at once.
     */
    public final SolviVioDetailPresenter holder;

    /**
     * ctx goes to ApiCallback; presenter and m are stored for the later callbacks.
     */
    public SolviVioDetailCallback(SolviVioDetailPresenter presenter, Context ctx, final int m) {
        super(ctx);
        mode = m;
        this.holder = presenter;
    }

    @Override
    public final void onFinish() {
        // Both branches do the same thing, hiding loading on the attached activity.
        switch (mode) {
            case 0: {
                final SolviVioDetailView view = this.holder.target;
                // The target is null once the view is detached, and then hideLoading is skipped.
                if (view != null) ((BaseActivity) view).hideLoading();
                break;
            }
            default: {
                final SolviVioDetailView view = this.holder.target;
                if (view != null) ((BaseActivity) view).hideLoading();
                break;
            }
        }
    }

    @Override
    public final void onSuccess(Object res, String msg) {
        switch (mode) {
            case 0: {
                // A null bean is tolerated by the check below, and then no widget is touched.
                SolviVioDetailBean solviVioDetailBean = (SolviVioDetailBean) res;
                final SolviVioDetailView view = this.holder.target;
                if (view != null) {
                    if (null != solviVioDetailBean) {
                        // The attached view must be a SolviVioDetailActivity here, or the cast
                        // throws.
                        SolviVioDetailActivity activity = (SolviVioDetailActivity) view;
                        activity.detailBean = solviVioDetailBean;
                        // The picture, name, price, profit, day count and amount all come from the
                        // same bean just stored on the activity.
                        ImageLoader.load(activity, solviVioDetailBean.getPic(), (ImageView) activity.contentBinding.inputView);
                        activity.contentBinding.actionText.setText(solviVioDetailBean.getName());
                        activity.contentBinding.hintText.setText(AppUtils.formatDollar(solviVioDetailBean.getPrice()));
                        activity.contentBinding.labelText.setText("/" + activity.getString(R.string.frag_product_opsusdt));
                        activity.contentBinding.valueText.setText(AppUtils.formatDollar(solviVioDetailBean.getProfit()));
                        ((MyFontTextView) activity.contentBinding.divider).setText("/" + activity.getString(R.string.frag_product_ops));
                        activity.contentBinding.titleText.setText(String.format(activity.getString(R.string.act_buy_machine_detail_day), solviVioDetailBean.getDay()));
                        activity.contentBinding.subtitleText.setText(AppUtils.formatDollar(solviVioDetailBean.getAmount()));
                        // card background cycles through five styles by level
                        switch (solviVioDetailBean.getLevel() % 5) {
                            case 0:
                                activity.contentBinding.footer.setBackgroundResource(R.drawable.shape_solid_320042_stock_d759ff_r12);
                                break;
                            case 1:
                                activity.contentBinding.footer.setBackgroundResource(R.drawable.shape_solid_266aa5_stock_15a0ff_r12);
                                break;
                            case 2:
                                activity.contentBinding.footer.setBackgroundResource(R.drawable.shape_solid_0a363f_stock_47e4f7_r12);
                                break;
                            case 3:
                                activity.contentBinding.footer.setBackgroundResource(R.drawable.shape_solid_553a19_stock_f4e4a1_r12);
                                break;
                            case 4:
                                activity.contentBinding.footer.setBackgroundResource(R.drawable.shape_solid_121441_stock_8b94f9_r12);
                                break;
                            default:
                                break;
                        }
                        // Empty or null descriptions skip the web view, which then keeps whatever
                        // it held.
                        String description = solviVioDetailBean.getDescription();
                        if (!TextUtils.isEmpty(description)) {
                            // A value starting with http is loaded as a page; anything else is
                            // rendered as inline HTML with no base URL.
                            if (description.startsWith("http")) {
                                ((WebView) activity.contentBinding.webContainer).loadUrl(description);
                            } else {
                                ((WebView) activity.contentBinding.webContainer).loadDataWithBaseURL(null, description, "text/html", "UTF-8", null);
                            }
                        }
                        // Switches both the button colour and its label, so the user sees either
                        // buy or sold out.
                        if (solviVioDetailBean.isPurchasable()) {
                            ((TextView) activity.contentBinding.tertiaryView).setBackgroundResource(R.drawable.shape_solid_15a0ff_r100);
                            ((TextView) activity.contentBinding.tertiaryView).setText(activity.getString(R.string.frag_product_buy_but));
                        } else {
                            ((TextView) activity.contentBinding.tertiaryView).setBackgroundResource(R.drawable.shape_solid_d3dee8_r100);
                            ((TextView) activity.contentBinding.tertiaryView).setText(activity.getString(R.string.frag_product_sold_out));
                        }
                    }
                }
                break;
            }
            default: {
                // The purchase call's result is cast but not used afterwards; only the fixed
                // success string is shown.
                String s = (String) res;
                final SolviVioDetailView view = this.holder.target;
                if (view != null) {
                    SolviVioDetailActivity activity = (SolviVioDetailActivity) view;
                    // Needs a live activity, which is why it sits inside the null check on the
                    // target.
                    CommonSuccessLayout.getInstance().show(activity, activity.getString(R.string.act_buy_machine_detail_success));
                }
                break;
            }
        }
    }

}
