/*
 * Thin layer over Prefs for the logged-in user. The token and the user fields are stored under the
 * same keys that Prefs.clearLogin removes, so a key added to saveUserInfo stays after logout
 * unless clearLogin removes it too.
 */
package app.util;

import com.dorrazo.app.bean.UserInfoBean;

/**
 * The logged-in user, kept in the app's preferences: the token the server gave at login and the
 * user info it last sent.
 */
public final class UserManager {

    private UserManager() {
    }

    public static String getToken() {
        // Returns "" when no token has been stored, or after clearLogin.
        return Prefs.getString("token");
    }

    public static String getString(String key) {
        return Prefs.getString(key);
    }

    public static void saveUserInfo(UserInfoBean info) {
        // A null info leaves every stored field as it was.
        if (info == null) {
            return;
        }
        Prefs.putString("user_id", info.getId());
        Prefs.putString("email", info.getEmail());
        Prefs.putString("login_name", info.getLoginName());
        Prefs.putString("nick_name", info.getNickname());
        Prefs.putString("exchange_rate", info.getExchangeRate());
        Prefs.putBoolean("tradeTFlag", info.isTradeTFlag());
    }
}
