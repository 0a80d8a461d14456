/*
 * Supplies a CommonSuccessLayout listener whose removeListener callback does nothing.
 */
package app.page;

import com.dorrazo.app.bean.CommonSuccessLayout;

public final class EmptyRemoveListener implements CommonSuccessLayout.Listener {
    @Override
    public final void removeListener() {
    }
}
