package app.withdrawal;

/**
 * Receives the two values of the confirm dialog, first field then second.
 */
public interface WithdrawConfirmCallback {
    void onConfirm(String str, String str2);
}
