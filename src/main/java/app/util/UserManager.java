package app.util;

import com.bumptech.glide.e_2;
import com.dorrazo.app.bean.UserInfoBean;

/**
 * The logged-in user, kept in the app's preferences: the token the server gave at login and the
 * user info it last sent.
 */
public final class UserManager {

    private UserManager() {
    }

    public static String getToken() {
        return e_2.m("token");
    }

    public static String getString(String key) {
        return e_2.m(key);
    }

    public static void saveUserInfo(UserInfoBean info) {
        if (info == null) {
            return;
        }
        e_2.u("user_id", info.getId());
        e_2.u("email", info.getEmail());
        e_2.u("login_name", info.getLoginName());
        e_2.u("nick_name", info.getNickname());
        e_2.u("exchange_rate", info.getExchangeRate());
        e_2.t("tradeTFlag", info.isTradeTFlag());
    }
}
