/*
 * Runs one of three layout steps, chosen by id, for the sliding indicator of a CommonWrapTabView.
 * Each step sizes itemBgView to the measured width of a tab title, capped by lineWidth when that
 * is non-zero, then centres it under a tab: id 0 places it once under the first tab without
 * animation, while id 1 and any other id animate it under the selected tab. The steps read child
 * views the tab RecyclerView has already laid out.
 */
package com.dorrazo.app.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;


public final class TabUpdateTask implements Runnable {

    public final int id;

    public final CommonWrapTabView tabView;

    public TabUpdateTask(CommonWrapTabView tabView, int id) {
        this.id = id;
        this.tabView = tabView;
    }

    public final void run() {
        switch (id) {
            case 0:
                // Runs once: a non-zero itemWidth means the first placement already happened.
                if (tabView.itemWidth == 0) {
                    tabView.itemWidth = tabView.tabRecyclerView.findViewHolderForAdapterPosition(0).itemView.getMeasuredWidth();
                    int measureText = (int) tabView.textPaint.measureText(tabView.tabs.get(0).getTypeName());
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tabView.itemBgView.getLayoutParams();
                    if (tabView.lineWidth != 0) {
                        layoutParams.width = Math.min(tabView.lineWidth, measureText);
                    } else {
                        layoutParams.width = measureText;
                    }
                    tabView.itemBgView.setLayoutParams(layoutParams);
                    // Centres the indicator under the first tab: a 120px tab and a 40px indicator
                    // give translationX 40.
                    tabView.itemBgView.setTranslationX((float) ((tabView.itemWidth - layoutParams.width) / 2));
                    tabView.lineView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 1:
                int tabSize = tabView.tabs.size();
                int i2 = tabView.selectedIndex;
                // An index past the tab list does nothing.
                if (tabSize > i2) {
                    RecyclerView.ViewHolder holder = tabView.tabRecyclerView.findViewHolderForLayoutPosition(i2);
                    // Null when the selected row is not in the current layout; the indicator then
                    // stays where it is.
                    if (holder != null) {
                        int left = holder.itemView.getLeft();
                        int width = holder.itemView.getMeasuredWidth();
                        int measureText2 = (int) tabView.textPaint.measureText(tabView.tabs.get(tabView.selectedIndex).getTypeName());
                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) tabView.itemBgView.getLayoutParams();
                        if (tabView.lineWidth != 0) {
                            layoutParams2.width = Math.min(tabView.lineWidth, measureText2);
                        } else {
                            layoutParams2.width = measureText2;
                        }
                        if (tabView.bottomMargin != 0) {
                            layoutParams2.bottomMargin = tabView.bottomMargin;
                        }
                        tabView.itemBgView.setLayoutParams(layoutParams2);
                        // Target is the tab's left plus half its spare width: left 200, width 120
                        // and indicator 40 give 240.
                        CommonWrapTabView.animateTranslationX(tabView, tabView.itemBgView, (int) tabView.itemBgView.getTranslationX(), left + ((width - layoutParams2.width) / 2));
                        return;
                    }
                    return;
                }
                return;
            default:
                // Same move as id 1 but without the index bound check or the bottom margin.
                RecyclerView.ViewHolder holder2 = tabView.tabRecyclerView.findViewHolderForLayoutPosition(tabView.selectedIndex);
                if (holder2 != null) {
                    int left2 = holder2.itemView.getLeft();
                    int width2 = holder2.itemView.getMeasuredWidth();
                    int measureText3 = (int) tabView.textPaint.measureText(tabView.tabs.get(tabView.selectedIndex).getTypeName());
                    RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) tabView.itemBgView.getLayoutParams();
                    if (tabView.lineWidth != 0) {
                        layoutParams3.width = Math.min(tabView.lineWidth, measureText3);
                    } else {
                        layoutParams3.width = measureText3;
                    }
                    tabView.itemBgView.setLayoutParams(layoutParams3);
                    CommonWrapTabView.animateTranslationX(tabView, tabView.itemBgView, (int) tabView.itemBgView.getTranslationX(), left2 + ((width2 - layoutParams3.width) / 2));
                    return;
                }
                return;
        }
    }
}
