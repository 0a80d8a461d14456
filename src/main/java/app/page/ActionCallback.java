/*
 * A no-argument hook that a dialog's confirm button can run.
 */
package app.page;

public interface ActionCallback {
    void onAction();
}
