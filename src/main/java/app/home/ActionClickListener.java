/*
 * Routes a click by its action code and reads owner and data as whatever that code implies. Code 0
 * treats them as a HomeFragment and its HomeDataBean and opens the customer service link. Any
 * other code treats them as a Snackbar and a wrapped click listener.
 */
package app.home;

import android.text.TextUtils;
import android.view.View;

import app.util.Navigator;
import com.google.android.material.snackbar.Snackbar;
import com.dorrazo.app.bean.HomeDataBean;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;
    public final Object data;

    public ActionClickListener(int action, Object owner, Object data) {
        this.action = action;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                HomeFragment fragment = (HomeFragment) owner;
                HomeDataBean data = ((HomeDataBean) this.data);
                // A null or empty customer service link turns the click into a no-op.
                if (!TextUtils.isEmpty(data.getCustomerService())) {
                    Navigator.openUrl(fragment.getContext(), data.getCustomerService());
                }
                break;
            default:
                // A Snackbar's action: run the listener, then close the bar.
                ((View.OnClickListener) this.data).onClick(view);
                ((Snackbar) owner).dismiss();
                break;
        }
    }
}
