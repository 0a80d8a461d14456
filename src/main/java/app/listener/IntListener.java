/*
 * Callback interface that hands its implementer a single int value.
 */
package app.listener;

/**
 * 整型值回调接口
 */
public interface IntListener {

    public void onValue(int value);
}
