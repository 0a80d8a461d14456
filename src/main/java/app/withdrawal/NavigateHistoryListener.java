/*
 * When the success layout fires removeListener, opens the withdraw tab of the money history screen
 * through Navigator, using the owner fragment's context.
 */
package app.withdrawal;

import app.util.Navigator;
import com.dorrazo.app.bean.CommonSuccessLayout;

public final class NavigateHistoryListener implements CommonSuccessLayout.Listener {
    public final WithdrawalFragment owner;

    public NavigateHistoryListener(WithdrawalFragment withdrawalFragment) {
        this.owner = withdrawalFragment;
    }

    @Override
    public final void removeListener() {
        Navigator.openUrl(this.owner.getContext(), "stargate://schema/moneyhistory?index=withdraw");
    }
}
