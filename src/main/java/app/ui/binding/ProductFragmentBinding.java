/*
 * Holds typed references to one inflated layout's views, and getView returns the root
 * LinearLayout. Construction only stores the thirty arguments. Many arguments share a view type,
 * so the compiler cannot catch an argument passed in the wrong slot, and callers must match the
 * exact parameter order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrazo.app.view.MyFontTextView;

/**
 * Typed references to the views of frag_mine (the mine page), so callers skip repeated lookups.
 * Every field is final and is assigned once, in the constructor.
 */
public final class ProductFragmentBinding implements viewbinding.ViewBinding {
   /**
    * The value getView returns; it is the first constructor argument.
    */
   public final LinearLayout rootView;

   public final MyFontTextView tvApprox;

   public final MyFontTextView tvBalance;

   public final MyFontTextView tvBalanceUnit;

   public final LinearLayout llBonusTips;

   public final RelativeLayout rlBanner;

   public final MyFontTextView tvBonus;

   public final MyFontTextView tvLogin;

   /**
    * rvDot and bannerList are both RecyclerView but sit second and seventeenth in the parameter
    * list. Swapping them would still compile and bind the wrong list.
    */
   public final RecyclerView rvDot;

   public final MyFontTextView tvName;

   public final ImageView ivAvatar;

   public final ImageView ivMessage;

   public final LinearLayout llCallMe;

   public final RelativeLayout rlDeposit;

   public final LinearLayout llLoginContent;

   public final MyFontTextView tvOps;

   public final ImageView ivSetting;

   public final RelativeLayout rlName;

   public final MyFontTextView tvOpsTips;

   public final LinearLayout llMoneyHistory;

   public final LinearLayout llOps;

   public final MyFontTextView tvOpsUsdt;

   public final LinearLayout llOpsUsdt;

   public final LinearLayout llUnloginContent;

   public final RelativeLayout rlWithdrawal;

   public final RecyclerView bannerList;

   /**
    * The casing here is tvOpsusdtTips, while the neighbouring text view is tvOpsUsdt, so code must
    * use each exact name.
    */
   public final MyFontTextView tvOpsusdtTips;

   public final MyFontTextView tvSignUp;

   public final MyFontTextView tvUnloginName;

   public final MyFontTextView tvUsdt;

   /**
    * Parameter order differs from field order. After rootView and rvDot come three ImageViews,
    * seven LinearLayouts, four RelativeLayouts, bannerList, then thirteen MyFontTextViews in
    * alphabetical order.
    */
   public ProductFragmentBinding(
           LinearLayout rootView,
           RecyclerView rvDot,
           ImageView ivAvatar,
           ImageView ivMessage,
           ImageView ivSetting,
           LinearLayout llBonusTips,
           LinearLayout llCallMe,
           LinearLayout llLoginContent,
           LinearLayout llMoneyHistory,
           LinearLayout llOps,
           LinearLayout llOpsUsdt,
           LinearLayout llUnloginContent,
           RelativeLayout rlBanner,
           RelativeLayout rlDeposit,
           RelativeLayout rlName,
           RelativeLayout rlWithdrawal,
           RecyclerView bannerList,
           MyFontTextView tvApprox,
           MyFontTextView tvBalance,
           MyFontTextView tvBalanceUnit,
           MyFontTextView tvBonus,
           MyFontTextView tvLogin,
           MyFontTextView tvName,
           MyFontTextView tvOps,
           MyFontTextView tvOpsTips,
           MyFontTextView tvOpsUsdt,
           MyFontTextView tvOpsusdtTips,
           MyFontTextView tvSignUp,
           MyFontTextView tvUnloginName,
           MyFontTextView tvUsdt) {
      // Each field takes the parameter of the same name, so the order of these assignments does
      // not matter.
      this.rootView = rootView;
      this.tvApprox = tvApprox;
      this.tvBalance = tvBalance;
      this.tvBalanceUnit = tvBalanceUnit;
      this.llBonusTips = llBonusTips;
      this.rlBanner = rlBanner;
      this.tvBonus = tvBonus;
      this.tvLogin = tvLogin;
      this.rvDot = rvDot;
      this.tvName = tvName;
      this.ivAvatar = ivAvatar;
      this.ivMessage = ivMessage;
      this.llCallMe = llCallMe;
      this.rlDeposit = rlDeposit;
      this.llLoginContent = llLoginContent;
      this.tvOps = tvOps;
      this.ivSetting = ivSetting;
      this.rlName = rlName;
      this.tvOpsTips = tvOpsTips;
      this.llMoneyHistory = llMoneyHistory;
      this.llOps = llOps;
      this.tvOpsUsdt = tvOpsUsdt;
      this.llOpsUsdt = llOpsUsdt;
      this.llUnloginContent = llUnloginContent;
      this.rlWithdrawal = rlWithdrawal;
      this.bannerList = bannerList;
      this.tvOpsusdtTips = tvOpsusdtTips;
      this.tvSignUp = tvSignUp;
      this.tvUnloginName = tvUnloginName;
      this.tvUsdt = tvUsdt;
   }

   @Override
   public final View getView() {
      return this.rootView;
   }
}
