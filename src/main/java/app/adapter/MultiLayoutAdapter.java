/*
 * Binds rows for many unrelated list screens through one adapter. The integer itemType, fixed when
 * the adapter is built, picks both the bean class each item is cast to and the set of view ids
 * that get filled. Each row is bound independently by convert, so items are never compared with
 * one another. The one exception is the language row, which reads the data size. Times are
 * formatted through ApiClientHolder.formatTime, and money through AppUtils.formatDollar or
 * AppUtils.formatCurrencyWithScale. Every element in the list must be the class its branch casts
 * to, or binding throws ClassCastException.
 */
package app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.util.ImageLoader;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorrazo.app.R;
import com.dorrazo.app.bean.BankListBean;
import com.dorrazo.app.bean.BenefitsBean;
import com.dorrazo.app.bean.CallMeBean;
import com.dorrazo.app.bean.CountryBean;
import com.dorrazo.app.bean.DepositHistoryBean;
import com.dorrazo.app.bean.DepositMoneyBean;
import com.dorrazo.app.bean.HomeHistoryOrderBean;
import com.dorrazo.app.bean.HomeSelectBean;
import com.dorrazo.app.bean.InviteItemBean;
import com.dorrazo.app.bean.LanguageBean;
import com.dorrazo.app.bean.MainTabBean;
import com.dorrazo.app.bean.MemberBean;
import com.dorrazo.app.bean.MyBankBean;
import com.dorrazo.app.bean.MyProductHistory;
import com.dorrazo.app.bean.MyProductOwnBean;
import com.dorrazo.app.bean.OrderBean;
import com.dorrazo.app.bean.ReceiveHistoryBean;
import com.dorrazo.app.bean.SellHistoryBean;
import com.dorrazo.app.bean.WithdrawHistoryBean;
import com.dorrazo.app.bean.WithdrawalNetBean;

import api.ApiClientHolder;
import app.grid.AdapterBase;
import app.util.AppUtils;

import java.util.List;

/**
 * One adapter serves every row kind, so the caller must keep three things aligned: the itemType,
 * the element class of the list, and a layout that contains the view ids the matching branch
 * touches.
 */
public final class MultiLayoutAdapter extends AdapterBase {
    // Selects which bean type the items are and how they are bound.
    public final int itemType;

    /**
     * Picks the layout from the type alone. Type 24 gets item_deposit and is bound by the default
     * branch as DepositMoneyBean. Any other type gets item_address, so this constructor only fits
     * types whose ids exist in that layout.
     */
    public MultiLayoutAdapter(List list, int itemType) {
        super(itemType == 24 ? R.layout.item_deposit : R.layout.item_address, list);
        this.itemType = itemType;
    }

    /**
     * The caller supplies the layout. Nothing checks that it contains the ids the chosen branch
     * sets, so a mismatched layout fails only when a row is bound.
     */
    public MultiLayoutAdapter(List list, int layoutResId, int itemType) {
        super(layoutResId, list);
        this.itemType = itemType;
    }

    /**
     * Called with one holder and its item. Because holders are recycled, every branch must set
     * each visual state it varies (visibility, colour, background, selection) in both directions,
     * or a row can keep the look of the item shown there before.
     */
    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object object) {
        // Types 0 to 23 have their own branches. Any other value, including 24, falls to the
        // default branch and is cast to DepositMoneyBean.
        switch (itemType) {
            case 0: {
                MyBankBean bean = (MyBankBean) object;
                ImageLoader.load(getContext(), bean.getIcon(), (ImageView) baseViewHolder.getView(R.id.iv_bank));
                baseViewHolder.setText(R.id.tv_bank_name, bean.getName());
                baseViewHolder.setText(R.id.tv_card_num, bean.getBankNumber());
                // The bean's name fills both tv_bank_name and tv_name here.
                baseViewHolder.setText(R.id.tv_name, bean.getName());
                baseViewHolder.setText(R.id.tv_start, bean.getStatusStr());
            }
            break;
            case 1: {
                BankListBean bean = (BankListBean) object;
                ImageLoader.load(getContext(), bean.getIcon(), (ImageView) baseViewHolder.getView(R.id.iv_bank));
                baseViewHolder.setText(R.id.tv_name, bean.getName());
                // The tick is hidden rather than removed, so a later selection change only needs
                // the row to be rebound.
                baseViewHolder.setGone(R.id.iv_select, !bean.isSelect());
            }
            break;
            case 2: {
                LanguageBean bean = (LanguageBean) object;
                // Hides the divider under the last row only. For three languages, positions 0 and
                // 1 show the line and position 2 hides it. The else branch restores the line on a
                // recycled holder that was last used for the final row.
                if (baseViewHolder.getAbsoluteAdapterPosition() == getData().size() - 1) {
                    baseViewHolder.setGone(R.id.line, true);
                } else {
                    baseViewHolder.setGone(R.id.line, false);
                }
                baseViewHolder.setText(R.id.tv_language, bean.getName());
                baseViewHolder.setGone(R.id.iv_select, !bean.isSelect());
            }
            break;
            case 3: {
                OrderBean bean = (OrderBean) object;
                // Shows the order's slot as start and end clock times joined by a dash, for
                // example 10:00 - 10:05, both in HH:mm.
                baseViewHolder.setText(R.id.tv_time, ApiClientHolder.formatTime("HH:mm", bean.getStartTime()) + " - " +
                        ApiClientHolder.formatTime("HH:mm", bean.getEndTime()));
                baseViewHolder.setText(R.id.tv_profit, AppUtils.formatDollar(bean.getProfit()));
                baseViewHolder.setText(R.id.tv_bet_money, AppUtils.formatDollar(bean.getAmount()));
                baseViewHolder.setText(R.id.tv_select_num, bean.getNumber());
                baseViewHolder.setText(R.id.tv_start_time, ApiClientHolder.formatTime("HH:mm:ss dd/MM/yyyy", bean.getPlaceTime()));
                baseViewHolder.setText(R.id.tv_end_time, ApiClientHolder.formatTime("HH:mm:ss dd/MM/yyyy", bean.getEndTime()));
                baseViewHolder.setText(R.id.tv_order_num, bean.getCode());
            }
            break;
            case 4: {
                OrderBean bean = (OrderBean) object;
                baseViewHolder.setText(R.id.tv_time, ApiClientHolder.formatTime("HH:mm", bean.getStartTime()) + " - " +
                        ApiClientHolder.formatTime("HH:mm", bean.getEndTime()));
                // Unlike type 3, the profit is shown as the bean's raw string, with its currency
                // in a separate tv_unit view instead of going through formatDollar.
                baseViewHolder.setText(R.id.tv_profit, bean.getProfit());
                baseViewHolder.setText(R.id.tv_unit, bean.getProfitCurrency());
                baseViewHolder.setText(R.id.tv_bet_money, AppUtils.formatDollar(bean.getAmount()));
                baseViewHolder.setText(R.id.tv_select_num, bean.getNumber());
                baseViewHolder.setText(R.id.tv_start_time, ApiClientHolder.formatTime("HH:mm:ss dd/MM/yyyy", bean.getPlaceTime()));
                baseViewHolder.setText(R.id.tv_end_time, ApiClientHolder.formatTime("HH:mm:ss dd/MM/yyyy", bean.getEndTime()));
                baseViewHolder.setText(R.id.tv_order_num, bean.getCode());
                baseViewHolder.setText(R.id.tv_open_num, bean.getSettleNumber());
                // TextUtils.equals is null-tolerant. A null or unknown result therefore takes the
                // final branch and gets the third colour set, not an exception.
                String result = bean.getResult();
                if (TextUtils.equals(result, "1")) {
                    // Each branch sets all four styled views, so a recycled row never mixes
                    // colours from two results.
                    baseViewHolder.setBackgroundResource(R.id.tv_time, R.drawable.shape_solid_7ead2f_left_right_r12);
                    baseViewHolder.setTextColorRes(R.id.tv_profit, R.color.color_7ead2f);
                    baseViewHolder.setTextColorRes(R.id.tv_unit, R.color.color_7ead2f);
                    baseViewHolder.setTextColorRes(R.id.tv_open_num, R.color.color_7ead2f);
                } else if (TextUtils.equals(result, "2")) {
                    baseViewHolder.setBackgroundResource(R.id.tv_time, R.drawable.shape_solid_f52671_left_right_r12);
                    baseViewHolder.setTextColorRes(R.id.tv_profit, R.color.color_f52671);
                    baseViewHolder.setTextColorRes(R.id.tv_unit, R.color.color_f52671);
                    baseViewHolder.setTextColorRes(R.id.tv_open_num, R.color.color_f52671);
                } else {
                    baseViewHolder.setBackgroundResource(R.id.tv_time, R.drawable.shape_solid_d815ff_left_right_r12);
                    baseViewHolder.setTextColorRes(R.id.tv_profit, R.color.color_d815ff);
                    baseViewHolder.setTextColorRes(R.id.tv_unit, R.color.color_d815ff);
                    baseViewHolder.setTextColorRes(R.id.tv_open_num, R.color.color_d815ff);
                }
            }
            break;
            case 5: {
                HomeHistoryOrderBean bean = (HomeHistoryOrderBean) object;
                baseViewHolder.setText(R.id.tv_num, bean.getNumber());
                baseViewHolder.setText(R.id.tv_time, ApiClientHolder.formatTime("HH:mm", bean.getEndTime()));
            }
            break;
            case 6: {
                HomeSelectBean bean = (HomeSelectBean) object;
                baseViewHolder.setText(R.id.tv_money, bean.getPlaceNumber());
                // Selection is put on the whole row here, while type 7 sets it only on tv_num, so
                // the drawable state of the row itself is left alone there.
                baseViewHolder.itemView.setSelected(bean.isSelect());
            }
            break;
            case 7: {
                HomeSelectBean bean = (HomeSelectBean) object;
                baseViewHolder.setText(R.id.tv_num, bean.getPlaceNumber());
                baseViewHolder.getView(R.id.tv_num).setSelected(bean.isSelect());
                baseViewHolder.setGone(R.id.iv_hot, !bean.isHot());
            }
            break;
            case 8: {
                InviteItemBean bean = (InviteItemBean) object;
                // Types 8 and 10 share InviteItemBean. Here the key is a money amount formatted by
                // formatDollar and the value is shown beside it. Type 10 shows the key as plain
                // text.
                baseViewHolder.setText(R.id.tv_num, AppUtils.formatDollar(bean.getKey()));
                baseViewHolder.setText(R.id.tv_day, bean.getValue());
            }
            break;
            case 9: {
                BenefitsBean bean = (BenefitsBean) object;
                ImageLoader.loadAvatar(getContext(), bean.getAvatar(), (ImageView) baseViewHolder.getView(R.id.iv_avatar));
                baseViewHolder.setText(R.id.tv_email, bean.getEmail());
                // Builds the amount with a leading dollar sign and a suffix made of a space plus
                // the localized usdt string.
                baseViewHolder.setText(R.id.tv_profit, AppUtils.formatCurrencyWithScale("$", bean.getAmount(), " " + getContext().getString(R.string.usdt)));
                baseViewHolder.setText(R.id.tv_time, ApiClientHolder.formatTime("HH:mm:ss dd/MM/yyyy", bean.getTime()));
            }
            break;
            case 10: {
                InviteItemBean bean = (InviteItemBean) object;
                baseViewHolder.setText(R.id.tv_name, bean.getKey());
                baseViewHolder.setText(R.id.tv_num, bean.getValue());
            }
            break;
            case 11: {
                MemberBean bean = (MemberBean) object;
                // Avatar rows use ImageLoader.loadAvatar, while bank, country and contact icons
                // use ImageLoader.load.
                ImageLoader.loadAvatar(getContext(), bean.getAvatar(), (ImageView) baseViewHolder.getView(R.id.iv_avatar));
                baseViewHolder.setText(R.id.tv_email, bean.getEmail());
                baseViewHolder.setText(R.id.tv_time, ApiClientHolder.formatTime("HH:mm:ss dd/MM/yyyy", bean.getRegisterTime()));
            }
            break;
            case 12: {
                CountryBean bean = (CountryBean) object;
                ImageLoader.load(getContext(), bean.getPic(), (ImageView) baseViewHolder.getView(R.id.iv_country));
                baseViewHolder.setText(R.id.tv_country, bean.getInterName());
            }
            break;
            case 13: {
                WithdrawalNetBean bean = (WithdrawalNetBean) object;
                baseViewHolder.setText(R.id.tv_address, bean.getName());
                baseViewHolder.itemView.setSelected(bean.isSelect());
            }
            break;
            case 14: {
                MyBankBean bean = (MyBankBean) object;
                ImageLoader.load(getContext(), bean.getIcon(), (ImageView) baseViewHolder.getView(R.id.iv_bank));
                baseViewHolder.setText(R.id.tv_bank_name, bean.getName());
                baseViewHolder.setText(R.id.tv_bank_num, bean.getBankNumber());
                baseViewHolder.setGone(R.id.iv_select, !bean.isSelect());
                // Status 1 shows no status text, and any other value shows getStatusStr. The
                // colour test is separate: only status 0 gets the 15a0ff colour. So status 1 is
                // still coloured f52671, though its text is empty.
                if (bean.getStatus() == 1) {
                    baseViewHolder.setText(R.id.tv_status, "");
                } else {
                    baseViewHolder.setText(R.id.tv_status, bean.getStatusStr());
                }
                if (bean.getStatus() == 0) {
                    baseViewHolder.setTextColorRes(R.id.tv_status, R.color.color_15a0ff);
                } else {
                    baseViewHolder.setTextColorRes(R.id.tv_status, R.color.color_f52671);
                }
            }
            break;
            case 15: {
                MainTabBean bean = (MainTabBean) object;
                // Both the icon and the text colour follow isSelect. A selected tab gets
                // getPressIcon, the 15a0ff text and the 1f5583 background. Otherwise it gets
                // getNorIcon, white text and project_color.
                baseViewHolder.setImageResource(R.id.iv_icon, bean.isSelect() ? bean.getPressIcon() : bean.getNorIcon());
                baseViewHolder.setText(R.id.tv_name, bean.getName());
                if (bean.isSelect()) {
                    baseViewHolder.setTextColorRes(R.id.tv_name, R.color.color_15a0ff);
                    baseViewHolder.itemView.setBackgroundResource(R.color.color_1f5583);
                } else {
                    baseViewHolder.setTextColorRes(R.id.tv_name, R.color.text_white);
                    baseViewHolder.itemView.setBackgroundResource(R.color.project_color);
                }
            }
            break;
            case 16: {
                CallMeBean bean = (CallMeBean) object;
                ImageLoader.load(getContext(), bean.getIcon(), (ImageView) baseViewHolder.getView(R.id.iv_image));
                baseViewHolder.setText(R.id.tv_title, bean.getTitle());
                baseViewHolder.setText(R.id.tv_content, bean.getSubTitle());
                baseViewHolder.setText(R.id.tv_but, bean.getButton());
                // Only type "1" gets the filled button. Any other or null type gets the outlined
                // style with coloured text.
                if (TextUtils.equals(bean.getType(), "1")) {
                    baseViewHolder.setBackgroundResource(R.id.tv_but, R.drawable.shape_solid_15a0ff_r8);
                    baseViewHolder.setTextColorRes(R.id.tv_but, R.color.text_white);
                } else {
                    baseViewHolder.setBackgroundResource(R.id.tv_but, R.drawable.shape_stock_15a0ff_r8);
                    baseViewHolder.setTextColorRes(R.id.tv_but, R.color.color_15a0ff);
                }
            }
            break;
            case 17: {
                DepositHistoryBean bean = (DepositHistoryBean) object;
                baseViewHolder.setText(R.id.tv_order, bean.getCode());
                // The suffix here is the literal USDT with no separating space, passed straight to
                // formatCurrencyWithScale.
                baseViewHolder.setText(R.id.tv_money, AppUtils.formatCurrencyWithScale("$", bean.getCount(), "USDT"));
                baseViewHolder.setText(R.id.tv_time, ApiClientHolder.formatTime("HH:mm:ss dd/MM/yyyy", bean.getTime()));
                // For deposits, "1" means waiting and "3" means success. Every other value,
                // including null, is shown as failed in the f52671 colour.
                String status = bean.getStatus();
                if (TextUtils.equals(status, "1")) {
                    baseViewHolder.setText(R.id.tv_start, getContext().getString(R.string.act_money_history_wait));
                    baseViewHolder.setTextColorRes(R.id.tv_start, R.color.color_15a0ff);
                } else if (TextUtils.equals(status, "3")) {
                    baseViewHolder.setText(R.id.tv_start, getContext().getString(R.string.act_money_history_success));
                    baseViewHolder.setTextColorRes(R.id.tv_start, R.color.color_7ead2f);
                } else {
                    baseViewHolder.setTextColorRes(R.id.tv_start, R.color.color_f52671);
                    baseViewHolder.setText(R.id.tv_start, getContext().getString(R.string.act_money_history_fail));
                }
            }
            break;
            case 18: {
                // The item is a boxed Boolean that is unboxed in the if, so the list must hold no
                // null entries for this type. True draws the filled dot and false the white one.
                Boolean bean = (Boolean) object;
                if (bean) {
                    baseViewHolder.setBackgroundResource(R.id.dot, R.drawable.shape_solid_15a0ff_r100);
                } else {
                    baseViewHolder.setBackgroundResource(R.id.dot, R.drawable.shape_solid_white_r100);
                }
            }
            break;
            case 19: {
                WithdrawHistoryBean bean = (WithdrawHistoryBean) object;
                baseViewHolder.setText(R.id.tv_bank_name, bean.getName());
                baseViewHolder.setText(R.id.tv_order, bean.getCode());
                // The minus sign is added before the whole formatted amount, for example "-"
                // followed by the dollar-prefixed USDT text.
                baseViewHolder.setText(R.id.tv_money, "-" + AppUtils.formatCurrencyWithScale("$", bean.getCount(), "USDT"));
                baseViewHolder.setText(R.id.tv_time, ApiClientHolder.formatTime("HH:mm:ss dd/MM/yyyy", bean.getTime()));
                // Withdrawals use different codes from deposits: "4" is failed and "5" is success.
                // Every other value, including null, falls to waiting, the reverse of the deposit
                // default.
                String status = bean.getStatus();
                if (TextUtils.equals(status, "4")) {
                    baseViewHolder.setText(R.id.tv_start, getContext().getString(R.string.act_money_history_fail));
                    baseViewHolder.setTextColorRes(R.id.tv_start, R.color.color_f52671);
                } else if (TextUtils.equals(status, "5")) {
                    baseViewHolder.setText(R.id.tv_start, getContext().getString(R.string.act_money_history_success));
                    baseViewHolder.setTextColorRes(R.id.tv_start, R.color.color_7ead2f);
                } else {
                    baseViewHolder.setText(R.id.tv_start, getContext().getString(R.string.act_money_history_wait));
                    baseViewHolder.setTextColorRes(R.id.tv_start, R.color.color_15a0ff);
                }
            }
            break;
            case 20: {
                MyProductHistory bean = (MyProductHistory) object;
                baseViewHolder.setText(R.id.tv_name, bean.getName());
                // Income is shown with a dollar prefix and an OPS suffix.
                baseViewHolder.setText(R.id.tv_money, AppUtils.formatCurrencyWithScale("$", bean.getIncome(), "OPS"));
                baseViewHolder.setText(R.id.tv_start_time, ApiClientHolder.formatTime("HH:mm:ss dd/MM/yyyy", bean.getBuyTime()));
                baseViewHolder.setText(R.id.tv_end_time, ApiClientHolder.formatTime("HH:mm:ss dd/MM/yyyy", bean.getEndTime()));
                baseViewHolder.setText(R.id.tv_order, bean.getCode());
            }
            break;
            case 21: {
                MyProductOwnBean bean = (MyProductOwnBean) object;
                baseViewHolder.setText(R.id.tv_name, bean.getName());
                // Income goes through formatDollar, and the unit comes from a string resource in
                // its own tv_unit view.
                baseViewHolder.setText(R.id.tv_profit, AppUtils.formatDollar(bean.getIncome()));
                baseViewHolder.setText(R.id.tv_unit, getContext().getString(R.string.frag_product_ops));
                baseViewHolder.setText(R.id.tv_time, ApiClientHolder.formatTime("HH:mm:ss dd/MM/yyyy", bean.getBuyTime()));
                // The counter is split across two views. With day "12" and allDay "30", tv_num
                // reads "12/" and tv_total reads "30".
                baseViewHolder.setText(R.id.tv_num, bean.getDay() + "/");
                baseViewHolder.setText(R.id.tv_total, bean.getAllDay());
                try {
                    ProgressBar progressBar = baseViewHolder.getView(R.id.progress);
                    // The max is set before the progress because ProgressBar clamps progress to
                    // the current max. With a recycled max of 10, setting progress 12 first would
                    // be cut to 10 before the max became 30.
                    progressBar.setMax(Integer.parseInt(bean.getAllDay()));
                    progressBar.setProgress(Integer.parseInt(bean.getDay()));
                } catch (Exception e) {
                    // Non-numeric day counts show no progress, not a recycled row's.
                    ((ProgressBar) baseViewHolder.getView(R.id.progress)).setProgress(0);
                }
            }
            break;
            case 22: {
                ReceiveHistoryBean bean = (ReceiveHistoryBean) object;
                baseViewHolder.setText(R.id.tv_name, bean.getOrigin());
                baseViewHolder.setText(R.id.tv_email, bean.getEmail());
                // A plus sign is prepended to the formatted amount, marking received money.
                baseViewHolder.setText(R.id.tv_profit, "+" + AppUtils.formatDollar(bean.getAmount()));
                baseViewHolder.setText(R.id.tv_time, ApiClientHolder.formatTime("HH:mm:ss dd/MM/yyyy", bean.getTime()));
            }
            break;
            case 23: {
                SellHistoryBean bean = (SellHistoryBean) object;
                // The amount is prefixed with a minus sign. Price, fee and the final count are
                // formatted with formatDollar and get no sign.
                baseViewHolder.setText(R.id.tv_ops, "-" + AppUtils.formatDollar(bean.getAmount()));
                baseViewHolder.setText(R.id.tv_ops_market, AppUtils.formatDollar(bean.getPrice()));
                baseViewHolder.setText(R.id.tv_fee, AppUtils.formatDollar(bean.getFee()));
                baseViewHolder.setText(R.id.tv_profit, AppUtils.formatDollar(bean.getCount()));
                baseViewHolder.setText(R.id.tv_time, ApiClientHolder.formatTime("HH:mm:ss dd/MM/yyyy", bean.getTime()));
            }
            break;
            // Reached for type 24 and for any type without a case. It shows the money string and
            // puts the selection state on the whole row.
            default: {
                DepositMoneyBean bean = (DepositMoneyBean) object;
                baseViewHolder.setText(R.id.tv_money, bean.getMoney());
                baseViewHolder.itemView.setSelected(bean.isSelect());
            }
            break;
        }
    }
}
