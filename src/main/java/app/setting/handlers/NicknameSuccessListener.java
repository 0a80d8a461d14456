/*
 * Closes the nickname screen by finishing the held ModifyNicknameActivity when the shared success
 * layout invokes removeListener.
 */
package app.setting.handlers;

import com.dorrazo.app.bean.CommonSuccessLayout;
import com.dorrazo.app.setting.ModifyNicknameActivity;

public final class NicknameSuccessListener implements CommonSuccessLayout.Listener {
    public final ModifyNicknameActivity activity;

    public NicknameSuccessListener(ModifyNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void removeListener() {
        activity.finish();
    }
}
