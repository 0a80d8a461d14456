/*
 * Receives the password and code entered when a withdrawal is confirmed.
 */
package app.withdrawal;

public interface WithdrawConfirmCallback {
    void onConfirm(String password, String code);
}
