/*
 * Routes list-row taps, value picks and window-inset changes for many screens through one class.
 * kind chooses the branch, and target is cast to the type that branch expects, so pairing a kind
 * with the wrong target type throws a ClassCastException. Most branches compare position with the
 * size of the backing list first and do nothing for rows past the end. Selection branches mark one
 * bean selected and the others unselected and refresh the adapter; some also post the chosen bean
 * on the default EventBus and finish. receiveContent ignores kind and treats target as a View
 * receiving input-method content.
 */
package app.setting.handlers;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import app.listener.InsetsAndInstallListener;
import app.util.ImageLoader;
import app.util.Navigator;
import app.util.Prefs;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseActivity;
import com.dorrazo.app.base.BaseFragment;
import com.dorrazo.app.bean.BankListBean;
import com.dorrazo.app.bean.CallMeBean;
import com.dorrazo.app.bean.CountryBean;
import com.dorrazo.app.bean.DepositHistoryBean;
import com.dorrazo.app.bean.LanguageBean;
import com.dorrazo.app.bean.MessageBean;
import com.dorrazo.app.bean.MyBankBean;
import com.dorrazo.app.bean.MyProductOwnBean;
import com.dorrazo.app.bean.OrderBean;
import com.dorrazo.app.bean.WithdrawHistoryBean;
import com.dorrazo.app.bean.WithdrawalNetBean;
import app.home.CurrentOrderFragment;
import app.home.HistoryOrderFragment;
import app.invite.ui.InviteFragment;
import app.listener.ItemClickListener;
import app.listener.IntListener;
import com.dorrazo.app.login.CountryActivity;
import com.dorrazo.app.mine.CallMeActivity;
import com.dorrazo.app.mine.MessageDetailActivity;
import app.page.MyProductOwnFragment;
import app.profile.ActionDispatcher;
import com.dorrazo.app.setting.LanguageActivity;
import com.dorrazo.app.setting.SelectBankCardActivity;
import app.ui.account.DepositHistoryFragment;
import app.ui.account.MessageFragment;
import app.ui.account.WithdrawHistoryFragment;
import app.withdrawal.TradeDialog;
import app.withdrawal.WithdrawalFragment;
import app.withdrawal.WithdrawIdrFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ListenerDispatcher implements IntListener, ItemClickListener, OnApplyWindowInsetsListener {
    /**
     * Selects the branch in each callback: kinds 2 and 3 apply to onItemClick, 8 to
     * onApplyWindowInsets, and the others listed to onValue. Each method's default branch takes
     * every kind it does not list.
     */
    public final int kind;
    /**
     * The screen, dialog or view the callbacks act on; its expected type depends on kind and on
     * which callback runs.
     */
    public final Object target;

    public ListenerDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemClick(int position, View view) {
        Object obj = this.target;
        switch (this.kind) {
            case 2:
                CurrentOrderFragment currentOrderFragment = (CurrentOrderFragment) obj;
                ArrayList currentOrders = currentOrderFragment.orders;
                // Only a tap on the copy-order view of a current order passes its code to
                // Prefs.copyText; taps elsewhere in the row are ignored.
                if (position < currentOrders.size() && view.getId() == R.id.ll_copy_order) {
                    Prefs.copyText(currentOrderFragment.getContext(), ((OrderBean) currentOrders.get(position)).getCode());
                    return;
                }
                return;
            case 3:
                HistoryOrderFragment historyOrderFragment = (HistoryOrderFragment) obj;
                ArrayList historyOrders = historyOrderFragment.orders;
                // History rows react only to a tap on the order-number view.
                if (position < historyOrders.size() && view.getId() == R.id.tv_order_num) {
                    Prefs.copyText(historyOrderFragment.getContext(), ((OrderBean) historyOrders.get(position)).getCode());
                    return;
                }
                return;
            default:
                // Contact rows act by type: "1", "3" and "4" open the value as a URL through
                // Navigator, "2" passes it to Prefs.copyText, and any other type, including null,
                // does nothing.
                CallMeActivity callMeActivity = (CallMeActivity) obj;
                ArrayList contacts = callMeActivity.list;
                if (position < contacts.size()) {
                    CallMeBean callMeBean = (CallMeBean) contacts.get(position);
                    String type = callMeBean.getType();
                    if (TextUtils.equals(type, "1")) {
                        Navigator.openUrl(callMeActivity, callMeBean.getValue());
                        return;
                    }
                    if (TextUtils.equals(type, "2")) {
                        Prefs.copyText(callMeActivity, callMeBean.getValue());
                        return;
                    }
                    if (TextUtils.equals(type, "3")) {
                        Navigator.openUrl(callMeActivity, callMeBean.getValue());
                        return;
                    } else if (TextUtils.equals(type, "4")) {
                        Navigator.openUrl(callMeActivity, callMeBean.getValue());
                        return;
                    } else {
                        return;
                    }
                }
                return;
        }
    }

    // Passes content committed by an input method to the target view as a content payload.
    public boolean receiveContent(InputContentInfoCompat inputContent, int flags, Bundle bundle) {
        // On API 25 and later, when bit 1 of flags is set, permission for the content is requested
        // first; if that throws, the content is refused and false is returned.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                inputContent.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            // The unwrapped platform input-content object is carried in the extras under the
            // androidx key.
            Parcelable parcelable = (Parcelable) inputContent.unwrap();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                // The Bundle is copied, so adding the entry does not modify the caller's Bundle.
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        // The content URI becomes a single-item ClipData with the input method's description, and
        // the link URI and extras are attached to the payload.
        ClipData clipData = new ClipData(inputContent.getDescription(), new ClipData.Item(inputContent.getContentUri()));
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, 2);
        builder.setLinkUri(inputContent.getLinkUri());
        builder.setExtras(bundle);
        // performReceiveContent returns the part of the payload left unconsumed; null means the
        // view took all of it, and that is reported as success.
        if (ViewCompat.performReceiveContent((View) this.target, builder.build()) == null) {
            return true;
        }
        return false;
    }

    @Override
    public final void onValue(int position) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                // Language pick: marks the tapped entry selected and the rest unselected, and
                // requests install of the tapped language's locale. The list refreshes at once,
                // before the install finishes.
                LanguageActivity languageActivity = (LanguageActivity) obj;
                ArrayList languages = languageActivity.languages;
                // position must be a valid index here, because this get runs before any size
                // check.
                LanguageBean languageBean = (LanguageBean) languages.get(position);
                int index = 0;
                while (index < languages.size()) {
                    if (position == index) {
                        ((LanguageBean) languages.get(index)).setSelect(true);
                        String value = languageBean.getValue();
                        // The stored value is read as a BCP 47 language tag, and
                        // LanguageSuccessListener later saves the same string.
                        Locale locale = Locale.forLanguageTag(value);
                        // Success is handled by LanguageSuccessListener, which saves the tag and
                        // reopens the main screen.
                        languageActivity.splitInstallManager.startInstall(SplitInstallRequest.newBuilder().addLanguage(locale).build()).addOnSuccessListener(new LanguageSuccessListener(languageActivity, value)).addOnFailureListener(new InsetsAndInstallListener(6)).addOnCompleteListener(new InsetsAndInstallListener(7));
                    } else {
                        ((LanguageBean) languages.get(index)).setSelect(false);
                    }
                    index++;
                }
                languageActivity.languageAdapter.notifyDataSetChanged();
                return;
            case 1:
                // Bank pick: for a row inside the list, selects only that row, posts its
                // BankListBean on the default EventBus and closes the picker.
                SelectBankCardActivity selectBankCardActivity = (SelectBankCardActivity) obj;
                ArrayList bankCards = selectBankCardActivity.bankCards;
                if (position < bankCards.size()) {
                    for (int i = 0; i < bankCards.size(); i++) {
                        if (i == position) {
                            ((BankListBean) bankCards.get(i)).setSelect(true);
                        } else {
                            ((BankListBean) bankCards.get(i)).setSelect(false);
                        }
                    }
                    selectBankCardActivity.adapter.notifyDataSetChanged();
                    org.greenrobot.eventbus.EventBus.getDefault().post(bankCards.get(position));
                    selectBankCardActivity.finish();
                    return;
                }
                return;
            case 10:
                InviteFragment inviteFragment = (InviteFragment) obj;
                // Any valid member row opens the same members screen; which row was tapped is not
                // passed on.
                if (position < inviteFragment.members.size()) {
                    Navigator.openMembers(inviteFragment.getContext());
                    return;
                }
                return;
            case 12:
                // Country pick follows the same steps as the bank pick (select one row, post it,
                // finish), posting the CountryBean.
                CountryActivity countryActivity = (CountryActivity) obj;
                ArrayList countries = countryActivity.countries;
                if (position < countries.size()) {
                    for (int i = 0; i < countries.size(); i++) {
                        if (i == position) {
                            ((CountryBean) countries.get(i)).setSelect(true);
                        } else {
                            ((CountryBean) countries.get(i)).setSelect(false);
                        }
                    }
                    countryActivity.adapter.notifyDataSetChanged();
                    org.greenrobot.eventbus.EventBus.getDefault().post(countries.get(position));
                    countryActivity.finish();
                    return;
                }
                return;
            case 13:
                TradeDialog tradeDialog = (TradeDialog) obj;
                // content holds MyBankBean rows, and data holds the ActionDispatcher whose target
                // is the WithdrawIdrFragment to fill.
                List list = (List) tradeDialog.content;
                if (position < list.size()) {
                    MyBankBean myBankBean = null;
                    // Example: with statuses 1, 0, 1 and a tap on position 2, row 0 is unselected,
                    // row 1 is untouched and row 2 is chosen.
                    for (int i = 0; i < ((List) tradeDialog.content).size(); i++) {
                        MyBankBean candidate = (MyBankBean) ((List) tradeDialog.content).get(i);
                        // Only rows with status 1 change selection. A tap on a row with any other
                        // status leaves myBankBean null and skips the update, though the other
                        // status-1 rows are still unselected.
                        if (candidate.getStatus() == 1) {
                            if (position == i) {
                                candidate.setSelect(true);
                                myBankBean = candidate;
                            } else {
                                candidate.setSelect(false);
                            }
                        }
                    }
                    if (myBankBean != null) {
                        ActionDispatcher actionDispatcher = (ActionDispatcher) tradeDialog.data;
                        if (actionDispatcher != null) {
                            WithdrawIdrFragment usdtConvertPresenter = (WithdrawIdrFragment) actionDispatcher.target;
                            // The chosen bank becomes the fragment's selection: the hint hides,
                            // and the selected-bank row shows with its icon loaded by ImageLoader
                            // and its name. The dialog is then removed.
                            usdtConvertPresenter.selectedBank = myBankBean;
                            usdtConvertPresenter.binding.tvSelectHint.setVisibility(View.GONE);
                            usdtConvertPresenter.binding.llSelectedBank.setVisibility(View.VISIBLE);
                            ImageLoader.load(usdtConvertPresenter.getContext(), usdtConvertPresenter.selectedBank.getIcon(), usdtConvertPresenter.binding.ivBankIcon);
                            usdtConvertPresenter.binding.tvBankName.setText(usdtConvertPresenter.selectedBank.getName());
                            tradeDialog.removeView();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 14:
                // Network pick only updates the selection flags and refreshes the list; nothing is
                // posted or closed.
                WithdrawalFragment withdrawalFragment = (WithdrawalFragment) obj;
                ArrayList networks = withdrawalFragment.networkList;
                if (position < networks.size()) {
                    for (int i = 0; i < networks.size(); i++) {
                        if (i == position) {
                            ((WithdrawalNetBean) networks.get(i)).setSelect(true);
                        } else {
                            ((WithdrawalNetBean) networks.get(i)).setSelect(false);
                        }
                    }
                    withdrawalFragment.networkAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 16:
                // Deposit and withdraw history rows pass their code to Prefs.copyText on any tap
                // within range.
                DepositHistoryFragment depositHistoryFragment = (DepositHistoryFragment) obj;
                ArrayList depositHistory = depositHistoryFragment.items;
                if (position < depositHistory.size()) {
                    Prefs.copyText(depositHistoryFragment.getContext(), ((DepositHistoryBean) depositHistory.get(position)).getCode());
                    return;
                }
                return;
            case 17:
                MessageFragment messageFragment = (MessageFragment) obj;
                ArrayList messages = messageFragment.items;
                if (position < messages.size()) {
                    // Opens MessageDetailActivity with the message id as the "id" extra. With no
                    // context, as when the fragment is not attached, nothing opens.
                    Intent intent = new Intent();
                    intent.putExtra("id", ((MessageBean) messages.get(position)).getId());
                    Context context = messageFragment.getContext();
                    if (context != null) {
                        intent.setClass(context, MessageDetailActivity.class);
                        context.startActivity(intent);
                        return;
                    }
                    return;
                }
                return;
            case 18:
                WithdrawHistoryFragment withdrawHistoryFragment = (WithdrawHistoryFragment) obj;
                ArrayList withdrawHistory = withdrawHistoryFragment.items;
                if (position < withdrawHistory.size()) {
                    Prefs.copyText(withdrawHistoryFragment.getContext(), ((WithdrawHistoryBean) withdrawHistory.get(position)).getCode());
                    return;
                }
                return;
            default:
                // The default kind sends type "1" and the product id. A position past the end of
                // the list (a stale row) does nothing.
                MyProductOwnFragment myProductOwnFragment = (MyProductOwnFragment) obj;
                myProductOwnFragment.getClass();
                if (position >= myProductOwnFragment.ownList.size()) {
                    return;
                }
                Intent productIntent = new Intent();
                productIntent.putExtra("type", "1");
                productIntent.putExtra("id", ((MyProductOwnBean) myProductOwnFragment.ownList.get(position)).getId());
                Navigator.openMyProductDetail(myProductOwnFragment.getContext(), productIntent);
                return;
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        int topPadding = 0;
        Object obj = this.target;
        switch (this.kind) {
            case 8:
                // Activity case: the view is padded by the insets of type mask 7, except that the
                // top inset applies only while isEnabled is true; otherwise the top padding stays
                // 0.
                BaseActivity baseActivity = (BaseActivity) obj;
                baseActivity.getClass();
                Insets systemBars = windowInsets.getInsets(7);
                int leftPadding = systemBars.left;
                if (baseActivity.isEnabled) {
                    topPadding = systemBars.top;
                }
                view.setPadding(leftPadding, topPadding, systemBars.right, systemBars.bottom);
                return windowInsets;
            default:
                // Pads the bottom by the part of the keyboard that overlaps the view.
                BaseFragment baseFragment = (BaseFragment) obj;
                baseFragment.getClass();
                // The bottom padding equals the keyboard inset minus the space between the view's
                // bottom edge and the root view's bottom edge.
                int[] location = new int[2];
                view.getLocationInWindow(location);
                Rect bounds = new Rect(0, 0, view.getRootView().getWidth(), view.getRootView().getHeight());
                // Only the root view's height is used from these rectangles.
                int height = new Rect(bounds.left, bounds.top, bounds.right, bounds.bottom).height();
                WindowInsetsCompat insetsImpl = windowInsets;
                Insets ime = insetsImpl.getInsets(8);
                boolean imeVisible = insetsImpl.isVisible(8);
                int imeBottom = ime.bottom;
                int viewTop = location[1];
                // Example: a root height of 2000 with a view top of 1200 and a view height of 600
                // leaves 200 below the view, so a keyboard inset of 800 gives padding 600.
                int bottomPadding = imeBottom - (height - (view.getHeight() + viewTop));
                // With the keyboard hidden, the padding resets to 0 whatever the inset reads.
                if (!imeVisible) {
                    bottomPadding = 0;
                }
                view.setPadding(0, 0, 0, bottomPadding);
                return windowInsets;
        }
    }
}
