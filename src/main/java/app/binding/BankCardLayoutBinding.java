/*
 * Holds the views of one of two layouts, each filled by its own constructor; the other layout's
 * fields stay null, so a reader must check type before using them. getView returns the root in
 * both cases.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ViewBinding;

/**
 * Binding of two layouts; type says which. 3: layout_bank_card, the bank card chooser of the
 * withdrawal (TradeDialog): the root (also kept as rootLayout, the tap outside the box), the box
 * (contentLayout), the add-card row (cardLayout) and the card list (cardList). 2:
 * act_personal_information: its four rows (email, loginPwd, nickname, withdrawPwd).
 */
public final class BankCardLayoutBinding implements ViewBinding {
    public final int type;
    public final View root;

    /**
     * These four and the four below are not final, so callers can replace them after construction.
     */
    public View rootLayout;
    public View cardLayout;
    public View contentLayout;
    public View cardList;

    public View email;
    public View loginPwd;
    public View nickname;
    public View withdrawPwd;

    /**
     * type is stored as given and is not checked against the views passed in.
     */
    public BankCardLayoutBinding(RelativeLayout root, LinearLayout cardLayout, LinearLayout contentLayout,
                                 RelativeLayout rootLayout, RecyclerView cardList, int type) {
        this.type = type;
        this.root = root;
        this.cardLayout = cardLayout;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.cardList = cardList;
    }

    public BankCardLayoutBinding(LinearLayout root, LinearLayout email, LinearLayout loginPwd,
                                 LinearLayout nickname, LinearLayout withdrawPwd, int type) {
        this.type = type;
        this.root = root;
        this.email = email;
        this.loginPwd = loginPwd;
        this.nickname = nickname;
        this.withdrawPwd = withdrawPwd;
    }

    @Override
    public View getView() {
        return root;
    }
}
