package app.withdrawal;

import app.util.Navigator;
import com.dorrazo.app.bean.CommonSuccessLayout;

public final class MoneyHistoryListener implements CommonSuccessLayout.Listener {
    public final WithdrawIdrFragment fragment;

    public MoneyHistoryListener(WithdrawIdrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void removeListener() {
        // Passes the money-history URI with index=withdraw, and the context, to Navigator.openUrl.
        Navigator.openUrl(fragment.getContext(), "stargate://schema/moneyhistory?index=" + "withdraw");
    }
}
