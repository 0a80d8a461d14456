package com.dorrazo.app.view;

/**
 * Callback receiving the index of the tab that became selected.
 */
public interface OnTabSelectListener {
    /**
     * 切换tab的回调
     * @param position 选中的位置
     */
    void onTabSelected(int position);
}
