/*
 * Keeps a form's root and nine views under short positional names, and for the add-bank-card form
 * also under the names its listeners use.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;

import com.dorrazo.app.R;

import viewbinding.ViewBinding;

/**
 * Holds a form layout's root and nine of its views, in the order
 * of their ids. The type says which layout: 1 add bank card (i card number, j holder name, k bank
 * icon, l bank row, m bank hint, n bank name, o card number error, p confirm, q name error), 2
 * login password (i current password, j new password, k new password again, l eye icon, m new
 * password row, n confirm, o current password error, p new password error, q again error).
 */
public final class NineViewHolder implements ViewBinding {
    public final ViewGroup root;
    public final View i;
    public final View j;
    public final View k;
    public final View l;
    public final View m;
    public final View n;
    public final View o;
    public final View p;
    public final View q;

    // Type 1 also names its views as the add-card listeners read them, the bank error among them
    // (the screen checks that it is there but does not hand it in).
    public View etCardNumber;
    public View etAccountName;
    public View ivBankIcon;
    public View llSelectBank;
    public View tvBankName;
    public View tvCardNumberError;
    public View tvAccountNameError;
    public View tvBankError;

    /**
     * type chooses only whether the named fields are filled; i to q are stored the same way for
     * every type.
     */
    public NineViewHolder(ViewGroup root, View i, View j, View k, View l, View m, View n, View o, View p, View q, int type) {
        this.root = root;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        // For any other type the named fields stay null.
        if (type == 1) {
            this.etCardNumber = i;
            this.etAccountName = j;
            this.ivBankIcon = k;
            this.llSelectBank = l;
            // m, the bank hint, and p, the confirm button, get no second name.
            this.tvBankName = n;
            this.tvCardNumberError = o;
            this.tvAccountNameError = q;
            // Looked up from root rather than passed in; findViewById gives null if the layout has
            // no such id.
            this.tvBankError = root.findViewById(R.id.tv_bank_error);
        }
    }

    @Override
    public View getView() {
        return root;
    }
}
