/*
 * Keeps the views of one inflated screen as untyped Object fields behind ViewBinding. The full
 * constructor stores its ten view arguments in generic slots. It then uses kind to copy the same
 * references into the field names that screen's code reads. getView casts the root back to
 * LinearLayout, so callers must have passed a LinearLayout root.
 */
package app.interpolator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import viewbinding.ViewBinding;

import com.dorrazo.app.view.MyFontTextView;

/**
 * 布局持有
 */
public final class LayoutHolder implements ViewBinding {
    /**
     * Final and set once. Only the no-argument constructor yields 0, and any value outside 1–3
     * fills just the generic slots.
     */
    public final int kind;

    public Object layout;
    public Object titleView;
    public Object iconView;
    public Object subtitleView;
    public Object arrowView;

    public Object titleText;
    public Object subtitleText;
    public Object divider;
    public Object container;

    // The same views under the names their screen's code uses, by kind.
    // Kind 1, act_deposit (DepositActivity).
    public Object etAmount;
    public Object amountLayout;
    public Object amountError;
    public Object tvMinDeposit;
    public Object tvBalance;
    public Object webRule;
    // Kind 2, act_ops_market (OpsMarketActivity); webRule too.
    public Object lineView;
    public Object sellLayout;
    public Object historyText;
    public Object tvOpsAmount;
    public Object tvOpsToday;
    public Object tvEstimated;
    public Object tvOpsUsed;
    public Object webView;
    // Kind 3, act_withdrawal (WithdrawalActivity).
    public Object idrLine;
    public Object navBack;
    public Object tabLeft;
    public Object tabRight;
    public Object idrText;
    public Object usdtText;
    public Object usdtLine;
    public Object viewPager;

    /**
     * Leaves every view field null, so getView returns null for this holder.
     */
    public LayoutHolder() {
        this.kind = 0;
    }

    public LayoutHolder(LinearLayout root, View titleV, View iconV, View subtitleV, View arrowV, MyFontTextView titleT, MyFontTextView subtitleT, View divider, ViewGroup container, int kind) {
        this.kind = kind;
        layout = root;
        this.titleView = titleV;
        this.iconView = iconV;
        this.subtitleView = subtitleV;
        this.arrowView = arrowV;
        this.titleText = titleT;
        this.subtitleText = subtitleT;
        this.divider = divider;
        this.container = container;
        // Aliases copy the reference, so later reassigning container does not change webView or
        // webRule in kind 2. Kind 1 leaves subtitleV, arrowV and subtitleT only in the generic
        // slots, and kind 3 sets no webRule.
        switch (kind) {
            case 1:
                etAmount = titleV;
                amountLayout = iconV;
                tvBalance = titleT;
                // The error line under the amount tells the minimum deposit.
                amountError = divider;
                tvMinDeposit = divider;
                webRule = container;
                break;
            case 2:
                lineView = titleV;
                sellLayout = iconV;
                historyText = subtitleV;
                tvOpsAmount = arrowV;
                tvOpsToday = titleT;
                tvEstimated = subtitleT;
                tvOpsUsed = divider;
                webView = container;
                webRule = container;
                break;
            case 3:
                idrLine = titleV;
                navBack = iconV;
                tabLeft = subtitleV;
                tabRight = arrowV;
                idrText = titleT;
                usdtText = subtitleT;
                usdtLine = divider;
                viewPager = container;
                break;
        }
    }

    @Override
    public View getView() {
        LinearLayout view;
        // Every kind, including 3 through default, returns the same cast of layout; a root that is
        // not a LinearLayout throws ClassCastException.
        switch (kind) {
            case 0:
            default:
                view = (LinearLayout)layout;
                break;
            case 1:
                view = (LinearLayout)layout;
                break;
            case 2:
                view = (LinearLayout)layout;
                break;
        }
        return view;
    }
}
