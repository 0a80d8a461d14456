/*
 * Maps an action code to a click handler on one of the tip and dialog layout classes. Code 0 does
 * nothing, and any code outside 0 to 5 goes to WithdrawTipsLayout.contentOnClick.
 */
package app.home;

import android.view.View;

import com.dorrazo.app.bean.CommonNoButTipsLayout;
import com.dorrazo.app.bean.CommonOneButImageLayout;
import com.dorrazo.app.bean.CommonOneButTipsLayout;
import com.dorrazo.app.bean.CommonSuccessLayout;
import com.dorrazo.app.bean.WithdrawTipsLayout;

public final class TipsClickListener implements View.OnClickListener {
    public final int action;

    public TipsClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                doNothing(view);
                break;
            case 1:
                CommonNoButTipsLayout.emptyClick(view);
                break;
            case 2:
                CommonOneButImageLayout.noOpClick(view);
                break;
            case 3:
                CommonOneButTipsLayout.noOpClick(view);
                break;
            case 4:
                CommonSuccessLayout.onPrimaryClick(view);
                break;
            case 5:
                CommonSuccessLayout.onSecondaryClick(view);
                break;
            default:
                WithdrawTipsLayout.contentOnClick(view);
                break;
        }
    }

    /**
     * An empty body lets action 0 serve as a listener that ignores the click.
     */
    private void doNothing(View view) {}
}
