/*
 * Builds and manages one overlay whose layout and wiring are chosen by type, and holds static
 * instances that listeners create on demand. A show method stores its inputs in the untyped fields
 * data, content and binding, then calls super.show. onCreateView inflates the layout, checks each
 * required child and stores the holder. onViewCreate casts the same fields back to attach
 * listeners, the card adapter and product text, and removeView clears per-type state. Pairing a
 * show method with another type would leave those casts reading the wrong object.
 */
package app.withdrawal;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import retrofit2.Call;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiLayoutAdapter;
import app.binding.BankCardLayoutBinding;
import app.solvivio.ResponseCallback;
import app.grid.AdapterBase;
import app.home.TipsClickListener;
import api.ApiClientHolder;
import app.page.ActionCallback;
import app.page.RemoveViewClickListener;
import app.profile.ActionDispatcher;
import app.setting.handlers.ListenerDispatcher;
import app.util.Navigator;
import app.util.Prefs;
import timer.CountdownTimer;
import app.ui.binding.FormHolder;
import app.ui.binding.MultiPanelHolder;

import app.util.ViewUtils;
import com.dorrazo.app.MyApplication;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BaseBean;
import com.dorrazo.app.base.BaseOverlay;
import com.dorrazo.app.bean.SolviVioBean;
import com.dorrazo.app.view.MyFontEditView;
import com.dorrazo.app.view.MyFontTextView;
import app.util.AppUtils;

import java.util.List;
import java.util.Objects;

/**
 * Overlay whose layout depends on its type: 0 is the bank card list, 1 the withdrawal form,
 * any other value the purchase confirmation.
 */
public final class TradeDialog extends BaseOverlay {

    /**
     * Type 0 instance, created on first use by WithdrawalActionListener and reused for later
     * clicks.
     */
    public static TradeDialog bankCardDialog;

    /**
     * Type 1 instance, created on first use by WithdrawalActionListener and reused afterwards.
     */
    public static TradeDialog withdrawDialog;
    public static TradeDialog buyConfirmDialog;

    /**
     * Fixed at construction; it picks the layout in onCreateView, the wiring in onViewCreate and
     * the cleanup in removeView.
     */
    public final int type;
    /**
     * Holds the ActionDispatcher for type 0 and the confirm callback for type 1. Other types hold
     * the SolviVioBean, which is cleared on removal only for type 2.
     */
    public Object data;
    /**
     * Holds the card List from showForCards for type 0. For the other types it holds the view
     * holder built by onCreateView.
     */
    public Object content;

    /**
     * For type 0 this is the BankCardLayoutBinding. For type 1 it is the CountdownTimer from
     * showForOrder, which removeView cancels, and for other types it is the ActionCallback from
     * showForMachine.
     */
    public Object binding;

    public TradeDialog(int type) {
        this.type = type;
    }

    /**
     * DialogButtonListener calls this for every action other than 0.
     */
    public static void openBankCards(TradeDialog dialog) {
        // The activity is passed to Navigator.openBankCards before the dialog is removed.
        Navigator.openBankCards(dialog.mActivity);
        dialog.removeView();
    }

    public static void openWithdrawPassword(TradeDialog dialog) {
        SharedPreferences sharedPreferences = MyApplication.appContext.getSharedPreferences("stargate", Context.MODE_PRIVATE);
        // A missing tradeTFlag counts as false, so a user without the flag goes to the
        // set-password screen rather than the modify one.
        boolean tradeTFlag = sharedPreferences.getBoolean("tradeTFlag", false);
        if (tradeTFlag) {
            Navigator.openModifyWithdrawPassword(dialog.mActivity);
        } else {
            Navigator.openSettingWithdrawPassword(dialog.mActivity);
        }
    }

    /**
     * Sends a code request for the email stored in Prefs, with the purpose "withdraw".
     */
    public static void sendVerificationCode(TradeDialog dialog) {
        String email = Prefs.getString("email");
        Call<BaseBean<String>> call = ApiClientHolder.getApi().postSendCode(email, "withdraw");
        // Loading is shown before the request is queued. ResponseCallback gets this dialog, its
        // activity and 15.
        dialog.mActivity.showLoading();
        call.enqueue(new ResponseCallback(dialog, Objects.requireNonNull(dialog.mActivity), 15));
    }

    /**
     * This accessor and the four after it all return the same mActivity field.
     */
    public static BaseActivity getParentActivity(TradeDialog dialog) {
        return dialog.mActivity;
    }

    public static BaseActivity getContextActivity(TradeDialog dialog) {
        return dialog.mActivity;
    }

    public static BaseActivity getOwnerActivity(TradeDialog dialog) {
        return dialog.mActivity;
    }

    public static BaseActivity getHostActivity(TradeDialog dialog) {
        return dialog.mActivity;
    }

    public static BaseActivity getRootActivity(TradeDialog dialog) {
        return dialog.mActivity;
    }

    /**
     * Acts only while hidden, so a call while visible is ignored and the earlier values stay. The
     * product goes in data, which the default branch of onViewCreate reads as a SolviVioBean.
     */
    public void showForMachine(BaseActivity activity, SolviVioBean solviVio, ActionCallback callback) {
        if (!isVisible) {
            this.binding = callback;
            data = solviVio;
            super.show(activity);
        }
    }

    /**
     * Stores the card list in content for the adapter built in onViewCreate, and the dispatcher in
     * data. A call while already visible is ignored.
     */
    public void showForCards(BaseActivity activity, List cards, ActionDispatcher actionDispatcher) {
        if (!isVisible) {
            this.content = cards;
            this.data = actionDispatcher;
            super.show(activity);
        }
    }

    /**
     * Each showing gets a new CountdownTimer in binding, which removeView cancels for type 1. The
     * guard means no second timer is made while the dialog is visible.
     */
    public void showForOrder(BaseActivity activity, WithdrawConfirmCallback callback) {
        if (!isVisible) {
            this.binding = new CountdownTimer(1);
            this.data = callback;
            super.show(activity);
        }
    }

    @Override
    public final viewbinding.ViewBinding onCreateView() {
        // Each branch looks up its required views in turn and assigns id before every lookup. The
        // first null falls through to the throw while id still holds that view, so the message
        // names the first missing one.
        switch (type) {
            case 0: {
                View view = mActivity.getLayoutInflater().inflate(R.layout.layout_bank_card, null, false);
                int id = R.id.ll_card;
                LinearLayout llCard = ViewUtils.findView(id, view);
                if (llCard != null) {
                    id = R.id.ll_content;
                    LinearLayout llContent = ViewUtils.findView(id, view);
                    if (llContent != null) {
                        RelativeLayout root = (RelativeLayout) view;
                        id = R.id.rv_card;
                        RecyclerView rvCard = ViewUtils.findView(id, view);
                        if (rvCard != null) {
                            // The root RelativeLayout fills two of the binding's slots.
                            BankCardLayoutBinding layoutBinding = new BankCardLayoutBinding(root, llCard, llContent, root, rvCard, 3);
                            // Stored in binding rather than content, because content already holds
                            // the card list from showForCards.
                            this.binding = layoutBinding;
                            return layoutBinding;
                        }
                    }
                }
                String missingId = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            case 1: {
                View view = mActivity.getLayoutInflater().inflate(R.layout.layout_withdrawal, null, false);
                int id = R.id.et_password;
                MyFontEditView etPassword = ViewUtils.findView(id, view);
                if (etPassword != null) {
                    id = R.id.et_verification_code;
                    MyFontEditView etVerificationCode = ViewUtils.findView(id, view);
                    if (etVerificationCode != null) {
                        id = R.id.ll_code;
                        LinearLayout llCode = ViewUtils.findView(id, view);
                        if (llCode != null) {
                            id = R.id.ll_content;
                            LinearLayout llContent = ViewUtils.findView(id, view);
                            if (llContent != null) {
                                RelativeLayout root = (RelativeLayout) view;
                                id = R.id.tv_cancel;
                                MyFontTextView tvCancel = ViewUtils.findView(id, view);
                                if (tvCancel != null) {
                                    id = R.id.tv_code_error;
                                    MyFontTextView tvCodeError = ViewUtils.findView(id, view);
                                    if (tvCodeError != null) {
                                        id = R.id.tv_confirm;
                                        MyFontTextView tvConfirm = ViewUtils.findView(id, view);
                                        if (tvConfirm != null) {
                                            id = R.id.tv_forgot_password;
                                            MyFontTextView tvForgotPassword = ViewUtils.findView(id, view);
                                            if (tvForgotPassword != null) {
                                                id = R.id.tv_password_error;
                                                MyFontTextView tvPasswordError = ViewUtils.findView(id, view);
                                                if (tvPasswordError != null) {
                                                    id = R.id.tv_send;
                                                    MyFontTextView tvSend = ViewUtils.findView(id, view);
                                                    if (tvSend != null) {
                                                        FormHolder holder = new FormHolder(root, etPassword, etVerificationCode, llCode, llContent, root, tvCancel, tvCodeError, tvConfirm, tvForgotPassword, tvPasswordError, tvSend);
                                                        // Stored in content, so binding keeps the
                                                        // CountdownTimer from showForOrder for removeView to
                                                        // cancel.
                                                        this.content = holder;
                                                        return holder;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String missingId = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            default: {
                View view = mActivity.getLayoutInflater().inflate(R.layout.layout_buy_confirm, null, false);
                int id = R.id.ll_content;
                LinearLayout llContent = ViewUtils.findView(id, view);
                if (llContent != null) {
                    RelativeLayout root = (RelativeLayout) view;
                    id = R.id.tv_cancel;
                    MyFontTextView tvCancel = ViewUtils.findView(id, view);
                    if (tvCancel != null) {
                        id = R.id.tv_confirm;
                        MyFontTextView tvConfirm = ViewUtils.findView(id, view);
                        if (tvConfirm != null) {
                            id = R.id.tv_name;
                            MyFontTextView tvName = ViewUtils.findView(id, view);
                            if (tvName != null) {
                                id = R.id.tv_price;
                                MyFontTextView tvPrice = ViewUtils.findView(id, view);
                                if (tvPrice != null) {
                                    id = R.id.tv_profit;
                                    MyFontTextView tvProfit = ViewUtils.findView(id, view);
                                    if (tvProfit != null) {
                                        MultiPanelHolder holder = new MultiPanelHolder(root, llContent, root, tvCancel, tvConfirm, tvName, tvPrice, tvProfit);
                                        // Stored in content, leaving binding with the callback
                                        // from showForMachine.
                                        this.content = holder;
                                        return holder;
                                    }
                                }
                            }
                        }
                    }
                }
                String missingId = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
    }

    /**
     * Depends on the field that onCreateView filled for the same type: binding holds the views for
     * type 0, content holds them for the others.
     */
    @Override
    public final void onViewCreate() {
        switch (type) {
            // A click on the root dismisses the dialog through DialogButtonListener 0. A click on
            // cardLayout goes through DialogButtonListener 1, which opens bank cards and then
            // dismisses.
            case 0: {
                ((BankCardLayoutBinding) this.binding).rootLayout.setOnClickListener(new DialogButtonListener(this, 0));
                ((BankCardLayoutBinding) this.binding).contentLayout.setOnClickListener(new TipsClickListener(0));
                ((BankCardLayoutBinding) this.binding).cardLayout.setOnClickListener(new DialogButtonListener(this, 1));
                ((RecyclerView) ((BankCardLayoutBinding) this.binding).cardList).setLayoutManager(new LinearLayoutManager(mActivity));
                // The adapter shows the list stored by showForCards, one item_my_bank_card row per
                // entry.
                AdapterBase adapter = new MultiLayoutAdapter((List) this.content, R.layout.item_my_bank_card, 14);
                ((RecyclerView) ((BankCardLayoutBinding) this.binding).cardList).setAdapter(adapter);
                // Item clicks go to a ListenerDispatcher that holds this dialog.
                adapter.onItemClickListener = new ListenerDispatcher(13, this);
                break;
            }
            case 1: {
                // Two AmountWatchers, 0 and 1, watch the two input fields. Five views get
                // BindingClickListeners numbered 0 to 4.
                BindingClickListener bindingClickListener = new BindingClickListener(this, 0);
                ((FormHolder) this.content).image.setOnClickListener(bindingClickListener);
                ((FormHolder) this.content).leftPanel.setOnClickListener(new TipsClickListener(0));
                ((FormHolder) this.content).firstLabel.addTextChangedListener(new AmountWatcher(this, 0));
                ((FormHolder) this.content).secondLabel.addTextChangedListener(new AmountWatcher(this, 1));
                ((FormHolder) this.content).icon.setOnClickListener(new BindingClickListener(this, 1));
                ((FormHolder) this.content).hintText.setOnClickListener(new BindingClickListener(this, 2));
                ((FormHolder) this.content).titleText.setOnClickListener(new BindingClickListener(this, 3));
                ((FormHolder) this.content).valueText.setOnClickListener(new BindingClickListener(this, 4));
                break;
            }
            // Reads data as a SolviVioBean, as set by showForMachine. Price and profit are
            // formatted with "$" and a string resource.
            default:
                ((MultiPanelHolder) this.content).rightPanel.setOnClickListener(new TipsClickListener(0));
                ((MultiPanelHolder) this.content).root.setOnClickListener(new TipsClickListener(0));
                ((MultiPanelHolder) this.content).titleText.setOnClickListener(new RemoveViewClickListener(this, 0));
                ((MyFontTextView) ((MultiPanelHolder) this.content).bottomDivider).setText(((SolviVioBean) this.data).getName());
                ((MyFontTextView) ((MultiPanelHolder) this.content).topDivider).setText(AppUtils.formatCurrencyWithScale("$", ((SolviVioBean) this.data).getPrice(), mActivity.getString(R.string.frag_product_opsusdt)));
                ((MyFontTextView) ((MultiPanelHolder) this.content).footer).setText(AppUtils.formatCurrencyWithScale("$", ((SolviVioBean) this.data).getProfit(), mActivity.getString(R.string.frag_product_ops)));
                ((MultiPanelHolder) this.content).subtitleText.setOnClickListener(new RemoveViewClickListener(this, 1));
        }
    }

    /**
     * Every type calls super.removeView first; types 1 and 2 then drop the state set by their show
     * method.
     */
    @Override
    public void removeView() {
        switch (type) {
            case 1: {
                super.removeView();
                CountdownTimer countdownTimer = (CountdownTimer) this.binding;
                // After the first removal binding is null, so a repeated call skips the cancel.
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                    this.binding = null;
                }
                break;
            }
            case 2: {
                super.removeView();
                // Only type 2 drops its product here; other default-branch types keep data.
                this.data = null;
                break;
            }
            default:
                super.removeView();
        }
    }
}
