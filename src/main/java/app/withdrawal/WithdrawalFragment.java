/*
 * USDT withdrawal page. It inflates frag_withdrawal_usdt into a UsdtWithdrawalBinding, wires the
 * network grid, the scan and confirm buttons and the two text watchers, then requests the type "2"
 * withdraw info. When the info arrives, showWithdrawInfo rebuilds networkList in place and
 * notifies the adapter, so the adapter and this fragment always share one list object. The scan
 * flow uses two launchers registered in field initializers, since result callers must be
 * registered before the fragment is started: first the camera permission, then the scan page,
 * whose result goes to WithdrawSubmitCallback.
 */
package app.withdrawal;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseFragment;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.bean.CommonSuccessLayout;
import com.dorrazo.app.bean.WithdrawInfoBean;
import com.dorrazo.app.bean.WithdrawalNetBean;
import com.dorrazo.app.view.MyFontEditView;
import com.dorrazo.app.view.MyFontTextView;

import api.ApiClientHolder;
import app.adapter.MultiLayoutAdapter;
import app.contract.WithdrawInfoView;
import app.holder.TaggedHolder;
import app.presenter.ApiResponseCallback;
import app.presenter.WithdrawIdrPresenter;
import app.setting.handlers.ListenerDispatcher;
import app.util.AppUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * USDT withdrawal to an address (the USDT page of the withdrawal screen): pick a network, type or
 * scan the address, type the amount; the fee and the amount received follow the typing. Confirm
 * checks the form and asks for the fund password and the e-mail code (TradeDialog), then posts the
 * withdrawal; on success the withdraw history opens.
 */
public class WithdrawalFragment extends BaseFragment<WithdrawIdrPresenter> implements WithdrawInfoView {

    /**
     * Built in createContentView; every later method reaches the views through it.
     */
    public UsdtWithdrawalBinding form;
    /**
     * Null until the info arrives; getIdrAmount returns "0" until then.
     */
    public WithdrawInfoBean withdrawInfo;
    /**
     * The networks of the withdraw info; the selected one is sent. networkAdapter shows them.
     */
    public final ArrayList networkList = new ArrayList<>();
    /**
     * Created in setupViews around networkList, so refilling that list and notifying is enough to
     * refresh the grid.
     */
    public MultiLayoutAdapter networkAdapter;

    /**
     * Opens the scan page; the address it reads comes back to WithdrawSubmitCallback.
     */
    public final ActivityResultLauncher<Intent> scanLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new WithdrawSubmitCallback(this));
    /**
     * Asks for the camera; once it is granted the scan page opens (TaggedHolder.onScanPermission).
     */
    public final ActivityResultLauncher<String> permissionRequester =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new TaggedHolder(20, this)::onScanPermission);

    @Override
    public final BasePresenter createPresenter() {
        // Uses the same WithdrawIdrPresenter as the IDR page, with this fragment passed as its
        // view.
        return new WithdrawIdrPresenter(this);
    }

    @Override
    public final View createContentView() {
        // Inflated with no parent; the views are looked up in the unattached tree below.
        View contentView = getLayoutInflater().inflate(R.layout.frag_withdrawal_usdt, null, false);
        // The first missing view aborts with its resource name.
        int resId = R.id.rv_address;
        // resId always holds the id being looked up, so a failure reports exactly the view that
        // was missing.
        RecyclerView rvAddress = ViewUtils.findView(resId, contentView);
        if (rvAddress != null) {
            resId = R.id.ll_address_bg;
            LinearLayout llAddressBg = ViewUtils.findView(resId, contentView);
            if (llAddressBg != null) {
                resId = R.id.et_input_address;
                MyFontEditView etInputAddress = ViewUtils.findView(resId, contentView);
                if (etInputAddress != null) {
                    resId = R.id.tv_scan;
                    MyFontTextView tvScan = ViewUtils.findView(resId, contentView);
                    if (tvScan != null) {
                        resId = R.id.tv_address_error;
                        MyFontTextView tvAddressError = ViewUtils.findView(resId, contentView);
                        if (tvAddressError != null) {
                            resId = R.id.ll_withdrawal_bg;
                            LinearLayout llWithdrawalBg = ViewUtils.findView(resId, contentView);
                            if (llWithdrawalBg != null) {
                                resId = R.id.et_input_money;
                                MyFontEditView etInputMoney = ViewUtils.findView(resId, contentView);
                                if (etInputMoney != null) {
                                    resId = R.id.tv_money_error;
                                    MyFontTextView tvMoneyError = ViewUtils.findView(resId, contentView);
                                    if (tvMoneyError != null) {
                                        resId = R.id.tv_fee;
                                        MyFontTextView tvFee = ViewUtils.findView(resId, contentView);
                                        if (tvFee != null) {
                                            resId = R.id.tv_receipt;
                                            MyFontTextView tvReceipt = ViewUtils.findView(resId, contentView);
                                            if (tvReceipt != null) {
                                                resId = R.id.tv_confirm;
                                                MyFontTextView tvConfirm = ViewUtils.findView(resId, contentView);
                                                if (tvConfirm != null) {
                                                    // Throws ClassCastException if the layout's top
                                                    // element is not a LinearLayout.
                                                    LinearLayout rootView = (LinearLayout) contentView;
                                                    // The argument order must match
                                                    // UsdtWithdrawalBinding's constructor; swapping
                                                    // views of the same type would still compile.
                                                    form = new UsdtWithdrawalBinding(rootView, rvAddress, llAddressBg,
                                                            etInputAddress, tvScan, tvAddressError, llWithdrawalBg,
                                                            etInputMoney, tvMoneyError, tvFee, tvReceipt, tvConfirm);
                                                    return rootView;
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
        }
        // Reached only when a lookup returned null; the message names the missing view's resource.
        String missingId = contentView.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void setupViews() {
        // 提现网络
        form.rvAddress.setLayoutManager(new GridLayoutManager(getContext(), 3));
        networkAdapter = new MultiLayoutAdapter(networkList, 13);
        form.rvAddress.setAdapter(networkAdapter);
        // Item clicks go to ListenerDispatcher, built with code 14 and this fragment.
        networkAdapter.onItemClickListener = new ListenerDispatcher(14, this);
        // 0 scans an address, 1 checks the form and opens the confirm dialog.
        form.tvScan.setOnClickListener(new WithdrawClickListener(this, 0));
        form.tvConfirm.setOnClickListener(new WithdrawClickListener(this, 1));
        // 0 the address, 1 the amount (also refreshes the fee and the amount received).
        form.etInputAddress.addTextChangedListener(new AmountTextWatcher(this, 0));
        form.etInputMoney.addTextChangedListener(new AmountTextWatcher(this, 1));
        // 获取提现信息: any type but "1" (bank card) is the USDT withdrawal
        WithdrawIdrPresenter presenter = (WithdrawIdrPresenter) this.presenter;
        // Type "2" requests the USDT withdraw info; callback code 0, as on the IDR page.
        ApiClientHolder.getApi().getWithdrawInfo("2").enqueue(new ApiResponseCallback(presenter, presenter.view.getContext(), 0));
    }

    /**
     * Keeps the info and lists its networks, the first one selected; the amount's error line tells
     * the limits.
     */
    @Override
    public final void showWithdrawInfo(WithdrawInfoBean bean) {
        withdrawInfo = bean;
        // Cleared before refilling, so a second arrival replaces the networks instead of adding to
        // them.
        networkList.clear();
        List<String> networks = bean.getNetworks();
        // A null network list leaves the grid empty.
        if (networks != null) {
            for (int i = 0; i < networks.size(); i++) {
                WithdrawalNetBean network = new WithdrawalNetBean();
                network.setName(networks.get(i));
                // Only index 0 starts selected; with two networks the first is selected and the
                // second is not.
                network.setSelect(i == 0);
                networkList.add(network);
            }
        }
        // Notified once, after the whole list is rebuilt.
        networkAdapter.notifyDataSetChanged();
        // The amount's error line shows the limits: min with "$" and no suffix, then max with "$"
        // and " USDT".
        form.tvMoneyError.setText(AppUtils.formatCurrencyWithScale("$", bean.getMinWithdraw(), "") + " - "
                + AppUtils.formatCurrencyWithScale("$", bean.getMaxWithdraw(), " USDT"));
    }

    @Override
    public final void showSuccess() {
        // The success layout hides itself; when it is removed, the withdraw history opens.
        CommonSuccessLayout.getInstance().setAuto(true).setRemoveListener(new NavigateHistoryListener(this)).show(activity, getString(R.string.act_withdrawal_success), R.drawable.layout_success);
    }

    /**
     * The fee of the typed amount, in USDT: amount × fee rate, but never below the minimum fee (the
     * IDR page's method of this name gives its fee in IDR; here the amount is USDT already). "0"
     * until the info has come, and while the amount is not a number.
     */
    public final String getIdrAmount() {
        try {
            if (withdrawInfo == null) {
                return "0";
            }
            // Empty or non-numeric text throws inside new BigDecimal and yields "0".
            String amount = form.etInputMoney.getText().toString().trim();
            // No exchange-rate division here: 100 at a fee of 0.01 gives 1.00, and with minFee 2
            // the method returns "2".
            BigDecimal fee = new BigDecimal(amount).multiply(new BigDecimal(withdrawInfo.getFee()));
            // Strictly greater: a fee equal to the minimum returns minFee's own string.
            if (fee.compareTo(new BigDecimal(withdrawInfo.getMinFee())) > 0) {
                return fee.toPlainString();
            }
            return withdrawInfo.getMinFee();
        } catch (Exception e) {
        }
        // Reached only when parsing threw.
        return "0";
    }
}
