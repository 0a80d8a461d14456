/*
 * Shows an overlay offering deposit options on top of a BaseActivity. onCreateView inflates the
 * layout and collects its views into a holder. onViewCreate then wires three click listeners whose
 * modes either close the overlay or call one of the two static open methods. Each open method
 * starts the next screen through Navigator with an origin extra of "deposit" and then removes the
 * overlay.
 */
package deposit2;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.ui.binding.ThreeViewHolder;

import app.util.Navigator;
import app.util.ViewUtils;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BaseOverlay;

public final class DepositDialog extends BaseOverlay {
    public ThreeViewHolder binding;
    public static DepositDialog instance;

    @Override
    public final void show(BaseActivity activity) {
        // A second show while the overlay is already visible is ignored rather than passed on to
        // the base class.
        if (!isVisible) {
            super.show(activity);
        }
    }
    public static void openDepositChannel(DepositDialog dialog) {
        final Intent intent = new Intent();
        // Both open methods send the same origin value and differ only in which Navigator method
        // they call.
        intent.putExtra("origin", "deposit");
        Navigator.openDepositMoney(dialog.mActivity, intent);
        dialog.removeView();
    }

    public static void openDepositNetwork(DepositDialog dialog) {
        final Intent intent = new Intent();
        intent.putExtra("origin", "deposit");
        Navigator.openDeposit(dialog.mActivity, intent);
        dialog.removeView();
    }

    @Override
    public final viewbinding.ViewBinding onCreateView() {
        final LayoutInflater layoutInflater = mActivity.getLayoutInflater();
        final View view = layoutInflater.inflate(R.layout.layout_deposit, null, false);
        // id holds the view being looked up, so the error names the missing one
        int id = R.id.iv_close;
        ImageView imageView = ViewUtils.findView(id, view);
        if (imageView != null) {
            id = R.id.ll_content;
            LinearLayout contentLayout = ViewUtils.findView(id, view);
            if (contentLayout != null) {
                id = R.id.ll_deposit;
                LinearLayout depositLayout = ViewUtils.findView(id, view);
                if (depositLayout != null) {
                    id = R.id.ll_deposit_usdt;
                    LinearLayout depositUsdtLayout = ViewUtils.findView(id, view);
                    if (depositUsdtLayout != null) {
                        return binding = new ThreeViewHolder((RelativeLayout) view, imageView, depositLayout, depositUsdtLayout, 6);
                    }
                }
            }
        }
        // Reaching here means one lookup returned null, and id still holds that view's ID. For
        // example, a missing deposit layout reports the resource name of R.id.ll_deposit.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @Override
    public final void onViewCreate() {
        binding.i.setOnClickListener(new DepositOptionClickListener(this, 0));
        binding.j.setOnClickListener(new DepositOptionClickListener(this, 1));
        binding.k.setOnClickListener(new DepositOptionClickListener(this, 2));
    }
}
