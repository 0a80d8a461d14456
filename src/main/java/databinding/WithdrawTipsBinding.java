/*
 * Holds the views of the withdrawal tips pop-up as passed in, with the amount and its unit in
 * separate texts, tvMoney and tvMoneyUnit, so each can be set on its own; no view is looked up
 * here.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrazo.app.view.MyFontTextView;

import viewbinding.ViewBinding;

/**
 * Binding of layout_withdraw_tips: rootLayout is the backdrop (the root), llContent the box.
 */
public final class WithdrawTipsBinding implements ViewBinding {
    public final RelativeLayout root;
    public final LinearLayout llContent;
    public final RelativeLayout rootLayout;
    public final MyFontTextView tvConfirm;
    public final MyFontTextView tvContent;
    public final MyFontTextView tvMoney;
    public final MyFontTextView tvMoneyUnit;

    public WithdrawTipsBinding(RelativeLayout root, LinearLayout llContent, RelativeLayout rootLayout, MyFontTextView tvConfirm, MyFontTextView tvContent, MyFontTextView tvMoney, MyFontTextView tvMoneyUnit) {
        this.root = root;
        this.llContent = llContent;
        this.rootLayout = rootLayout;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvMoney = tvMoney;
        this.tvMoneyUnit = tvMoneyUnit;
    }

    @Override
    public View getView() {
        // getView gives root, the layout's top view.
        return root;
    }
}
