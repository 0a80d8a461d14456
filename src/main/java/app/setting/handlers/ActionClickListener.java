/*
 * Turns one int action into a click response, and casts the stored target to the screen that
 * action expects when the click arrives. Some actions open a screen or close one, and one copies a
 * label's text. Two actions handle deposits: they check the entered amount against a minimum, take
 * the selected list item, show loading on the presenter's activity and enqueue a deposit request.
 * An empty, unparsable or too small amount marks the amount area with an error drawable, shows the
 * error text and sends nothing.
 */
package app.setting.handlers;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import app.util.Navigator;
import app.util.Prefs;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BaseBean;
import com.dorrazo.app.bean.DepositChannelBean;
import com.dorrazo.app.bean.DepositConfirmSuccessBean;
import com.dorrazo.app.bean.WithdrawalNetBean;
import com.dorrazo.app.deposit.DepositActivity;
import com.dorrazo.app.deposit.DepositMoneyActivity;
import com.dorrazo.app.product.MyProductDetailActivity;
import com.dorrazo.app.setting.AddBankCardActivity;
import com.dorrazo.app.setting.SettingBankCardActivity;
import com.dorrazo.app.view.MyFontEditView;
import com.dorrazo.app.view.MyFontTextView;
import app.home.PopupDialog;
import api.ApiClientHolder;
import app.profile.EditTextUtils;
import app.util.UserManager;
import deposit.DepositCallback;
import deposit.DepositHolder;
import deposit.DepositMoneyCallback;
import deposit.DepositMoneyHolder;

import java.math.BigDecimal;

import retrofit2.Call;

/**
 * The type of target depends on action: 0 SettingBankCardActivity, 1 PopupDialog, 3
 * BaseActivity, 4 MyProductDetailActivity, 5 DepositActivity, and otherwise
 * DepositMoneyActivity. A mismatched pair throws ClassCastException on click.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Action 2, and any value not listed, reaches the default branch, so it needs a
     * DepositMoneyActivity target.
     */
    public final int action;
    /**
     * Held as Object and cast only inside onClick, so a wrong type passes the constructor and
     * fails on the first click.
     */
    public final Object target;
    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Arrow cases never fall through, so exactly one branch runs per click.
        switch (action) {
            case 0 -> {
                SettingBankCardActivity context = (SettingBankCardActivity) target;
            // Without a token the login screen opens instead of the add card screen.
            if (TextUtils.isEmpty(UserManager.getToken())) {
                Navigator.openLogin(context, null);
            } else {
                context.startActivity(new Intent(context, AddBankCardActivity.class));
            }
            }
            case 1 ->{
                PopupDialog popupDialog = (PopupDialog) target;
                popupDialog.removeView();
            }
            case 3 -> {
                BaseActivity baseActivity = (BaseActivity) target;
                baseActivity.finish();
            }
            case 4 -> {
                MyProductDetailActivity myProductDetailActivity = (MyProductDetailActivity) target;
                    // Copies the current text of the detail screen's newPasswordErrorText view,
                    // whatever it shows at the moment of the click.
                    Prefs.copyText(myProductDetailActivity, myProductDetailActivity.contentBinding.newPasswordErrorText.getText().toString());
            }
            case 5 -> {
                DepositActivity depositActivity = (DepositActivity) target;
                // With no depositInfo the click does nothing and shows no error, because the
                // minimum is read from it.
                if(null!=depositActivity.depositInfo){
                    // An empty field is flagged before any parsing, so BigDecimal never sees an
                    // empty string.
                    if (EditTextUtils.isEmpty((MyFontEditView) (depositActivity.contentBinding.etAmount))) {
                        ((LinearLayout) (depositActivity.contentBinding.amountLayout)).setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1c4268_r12);
                        ((MyFontTextView) (depositActivity.contentBinding.amountError)).setVisibility(View.VISIBLE);
                        return;
                    } else {
                        try {
                            String amount = ((MyFontEditView) (depositActivity.contentBinding.etAmount)).getText().toString().trim();
                            // compareTo ignores scale, so "10.0" against a minimum of "10" passes.
                            // With a minimum of "10", an amount of "9.99" gives -1 and is flagged.
                            // Text such as "1,000" throws and is caught below.
                            if (new BigDecimal(amount).compareTo(new BigDecimal(depositActivity.depositInfo.getMinDeposit())) < 0) {
                                ((LinearLayout) (depositActivity.contentBinding.amountLayout)).setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1c4268_r12);
                                ((MyFontTextView) (depositActivity.contentBinding.amountError)).setVisibility(View.VISIBLE);
                                return;
                            }
                        } catch (Exception exception) {
                            // An amount or a minimum that fails to parse is marked like one below it.
                            ((LinearLayout) (depositActivity.contentBinding.amountLayout)).setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1c4268_r12);
                            ((MyFontTextView) (depositActivity.contentBinding.amountError)).setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                    // Stays empty if no network is selected, and the request is still sent with
                    // the empty name.
                    String name = "";
                    // There is no break, so the last selected item wins. If items 0 and 2 are both
                    // selected, the name of item 2 is sent.
                    for (int i = 0; i < depositActivity.addressList.size(); i++) {
                        if (((WithdrawalNetBean) depositActivity.addressList.get(i)).isSelect()) {
                            name = ((WithdrawalNetBean) depositActivity.addressList.get(i)).getName();
                        }
                    }
                    // Null when the launching intent has no "origin" extra; it is passed on
                    // unchanged.
                    String origin = depositActivity.getIntent().getStringExtra("origin");
                    DepositHolder presenter = (DepositHolder) depositActivity.presenter;
                    // The amount sent is the trimmed value that was compared above.
                    String amount = ((MyFontEditView) (depositActivity.contentBinding.etAmount)).getText().toString().trim();
                    Call<BaseBean<DepositConfirmSuccessBean>> call = ApiClientHolder.getApi()
                            .postDeposit(amount, name, origin);
                    // Loading is shown on the presenter's activity, which the cast requires to be
                    // a BaseActivity.
                    BaseActivity baseActivity = (BaseActivity) presenter.activity;
                    baseActivity.showLoading();
                    // enqueue runs the call asynchronously, so onClick returns before
                    // DepositCallback receives the response.
                    call.enqueue(new DepositCallback(presenter, baseActivity, 1));
                }
            }
            default -> {
                DepositMoneyActivity depositMoneyActivity = (DepositMoneyActivity) target;
                // amountList supplies the selection and depositChannel the minimum; if either is
                // null the click is ignored.
                if (null != depositMoneyActivity.amountList && null != depositMoneyActivity.depositChannel) {
                    if (EditTextUtils.isEmpty((MyFontEditView) (depositMoneyActivity.contentBinding.inputView))) {
                        (depositMoneyActivity.contentBinding.footer).setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1c4268_r12);
                        (depositMoneyActivity.contentBinding.labelText).setVisibility(View.VISIBLE);
                        return;
                    } else {
                        try {
                            String amount = ((MyFontEditView) (depositMoneyActivity.contentBinding.inputView)).getText().toString().trim();
                            // The minimum comes from depositChannel, not from the channel picked
                            // in amountList below.
                            if (new BigDecimal(amount).compareTo(new BigDecimal(depositMoneyActivity.depositChannel.getMinAmount())) < 0) {
                                (depositMoneyActivity.contentBinding.footer).setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1c4268_r12);
                                (depositMoneyActivity.contentBinding.labelText).setVisibility(View.VISIBLE);
                                return;
                            }
                        } catch (Exception exception) {
                            // An amount or a minimum that fails to parse is marked like one below it.
                            (depositMoneyActivity.contentBinding.footer).setBackgroundResource(R.drawable.shape_stock_7ead2f_solid_1c4268_r12);
                            (depositMoneyActivity.contentBinding.labelText).setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                    DepositChannelBean channelBean = null;
                    // Unlike case 5, this loop breaks at the first selected item, so the earliest
                    // selection wins.
                    for (int i = 0; i < depositMoneyActivity.amountList.size(); i++) {
                        if (((DepositChannelBean) depositMoneyActivity.amountList.get(i)).isSelect()) {
                            channelBean = (DepositChannelBean) depositMoneyActivity.amountList.get(i);
                            break;
                        }
                    }
                    // With no selected channel nothing is sent, no loading is shown and no error
                    // appears.
                    if (null != channelBean) {
                        String origin = depositMoneyActivity.getIntent().getStringExtra("origin");
                        DepositMoneyHolder presenter = (DepositMoneyHolder) depositMoneyActivity.presenter;
                        String id = channelBean.getId();
                        String amount = ((MyFontEditView) (depositMoneyActivity.contentBinding.inputView)).getText().toString().trim();
                        Call<BaseBean<DepositConfirmSuccessBean>> call = ApiClientHolder.getApi()
                                .getDeposit(id, amount, origin);
                        BaseActivity baseActivity = (BaseActivity) presenter.activity;
                        baseActivity.showLoading();
                        call.enqueue(new DepositMoneyCallback(presenter, baseActivity, 1));
                    }
                }
            }
        }
    }


}
