/*
 * Drives the home screen: createContentView inflates and binds its views, and setupViews wires
 * listeners and three lists and asks the presenter for the first data. onResume refreshes that
 * data and joins the socket feeds that onPause leaves again. Socket messages arrive through
 * EventBus in onEvent, which feeds the price text and line chart, shows settle results for the
 * stored user and resets the shared progress state. The presenter, a BettingDataLoader whose page
 * points back here, is the source the network data comes through, and getInputAmount and getFee
 * combine homeData and guessData with the typed amount and the selected number item.
 */
package app.home;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.InsetsAndInstallListener;
import app.util.Prefs;
import app.util.ViewUtils;
import com.google.gson.Gson;
import com.dorrazo.app.MyApplication;
import com.dorrazo.app.R;
import com.dorrazo.app.base.BaseBean;
import com.dorrazo.app.base.BaseFragment;
import com.dorrazo.app.base.BasePresenter;
import com.dorrazo.app.base.ContextProvider;
import com.dorrazo.app.base.ViewClickListener;
import com.dorrazo.app.bean.BetResultBean;
import com.dorrazo.app.bean.GuessDataBean;
import com.dorrazo.app.bean.HomeDataBean;
import com.dorrazo.app.bean.HomeSelectBean;
import com.dorrazo.app.bean.JWebSocketBean;
import com.dorrazo.app.bean.KLineBean;
import com.dorrazo.app.bean.KlineListBean;
import com.dorrazo.app.main.MainActivity;
import com.dorrazo.app.view.DotTextView;
import com.dorrazo.app.view.MyFontEditView;
import com.dorrazo.app.view.MyFontTextView;
import com.dorrazo.app.view.SimpleLineView;
import com.dorrazo.app.view.marqueeview.MarqueeView;

import app.adapter.MultiLayoutAdapter;
import app.betting.BettingDataLoader;
import app.betting.BettingResponseHandler;
import status.StatusCallback;
import api.ApiClientHolder;
import app.holder.ProgressViewBinding;
import app.holder.TaggedHolder;
import app.setting.handlers.FieldTextWatcher;
import app.setting.handlers.ListenerDispatcher;
import app.ui.binding.MainPageHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;

public class HomeFragment extends BaseFragment<BettingDataLoader> implements ContextProvider {

    public MultiLayoutAdapter numAdapter;
    /**
     * Holds HomeSelectBean items: getSelectedItem and selectDefault cast each element they check,
     * so any other type throws ClassCastException.
     */
    public final ArrayList numList = new ArrayList();
    public MultiLayoutAdapter moneyAdapter;
    public final ArrayList moneyList = new ArrayList();
    public MultiLayoutAdapter recordAdapter;
    public final ArrayList recordList = new ArrayList();
    /**
     * Never assigned in this class; getFee returns an empty string while it is null.
     */
    public HomeDataBean homeData;
    /**
     * getInputAmount and getFee read the available bonus from it, and both return an empty string
     * while it is null, which differs from the "0" they give for empty input.
     */
    public GuessDataBean guessData;
    public MainPageHolder homeBinding;
    /** The screen's views as HomeFragment and its handlers read them (BaseFragment's is super.binding). */
    public HomeViews binding;
    /**
     * Countdown subscription. Both onPause and startCountdown dispose it and then null it,
     * so at most one stays referenced.
     */
    public Disposable pendingTask;
    /**
     * False until the end of the first onResume; setupViews already requests the home number and
     * history, so only later resumes repeat those two calls.
     */
    public boolean hasResumed;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setupViews, so EventBus drops its reference to this
        // fragment and onEvent stops receiving messages.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final BasePresenter createPresenter() {
        BettingDataLoader auto = new BettingDataLoader();
        // Gives the loader its page before it is used; setupViews and onResume read
        // loader.page.getContext() when building response handlers.
        auto.page = this;
        return auto;
    }

    @Override
    public final View createContentView() {
        // No parent and attachToRoot false: the inflated root is returned from this method instead
        // of being added to a container here.
        View view = getLayoutInflater().inflate(R.layout.frag_home, null, false);
        // i always holds the id of the lookup being made, so when any findView returns null the
        // nested ifs fall through and the exception below names that id.
        int i = R.id.et_input_money;
        MyFontEditView etInputMoney = (MyFontEditView) ViewUtils.findView(i, view);
        if (etInputMoney != null) {
            i = R.id.iv_balance_deposit;
            ImageView ivBalanceDeposit = (ImageView) ViewUtils.findView(i, view);
            if (ivBalanceDeposit != null) {
                i = R.id.iv_logo;
                ImageView ivLogo = (ImageView) ViewUtils.findView(i, view);
                if (ivLogo != null) {
                    i = R.id.iv_order;
                    ImageView ivOrder = (ImageView) ViewUtils.findView(i, view);
                    if (ivOrder != null) {
                        i = R.id.line;
                        SimpleLineView line = (SimpleLineView) ViewUtils.findView(i, view);
                        if (line != null) {
                            i = R.id.ll_bet_root;
                            LinearLayout llBetRoot = (LinearLayout) ViewUtils.findView(i, view);
                            if (llBetRoot != null) {
                                i = R.id.ll_deposit;
                                LinearLayout llDeposit = (LinearLayout) ViewUtils.findView(i, view);
                                if (llDeposit != null) {
                                    i = R.id.ll_hot_tips;
                                    LinearLayout llHotTips = (LinearLayout) ViewUtils.findView(i, view);
                                    if (llHotTips != null) {
                                        i = R.id.ll_top_content;
                                        LinearLayout llTopContent = (LinearLayout) ViewUtils.findView(i, view);
                                        if (llTopContent != null) {
                                            i = R.id.rl_bet;
                                            RelativeLayout rlBet = (RelativeLayout) ViewUtils.findView(i, view);
                                            if (rlBet != null) {
                                                i = R.id.rv_lottery_record;
                                                RecyclerView rvLotteryRecord = (RecyclerView) ViewUtils.findView(i, view);
                                                if (rvLotteryRecord != null) {
                                                    i = R.id.rv_money;
                                                    RecyclerView rvMoney = (RecyclerView) ViewUtils.findView(i, view);
                                                    if (rvMoney != null) {
                                                        i = R.id.rv_num;
                                                        RecyclerView rvNum = (RecyclerView) ViewUtils.findView(i, view);
                                                        if (rvNum != null) {
                                                            i = R.id.tv_all;
                                                            MyFontTextView tvAll = (MyFontTextView) ViewUtils.findView(i, view);
                                                            if (tvAll != null) {
                                                                i = R.id.tv_balance;
                                                                MyFontTextView tvBalance = (MyFontTextView) ViewUtils.findView(i, view);
                                                                if (tvBalance != null) {
                                                                    i = R.id.tv_bet;
                                                                    MyFontTextView tvBet = (MyFontTextView) ViewUtils.findView(i, view);
                                                                    if (tvBet != null) {
                                                                        i = R.id.tv_bonus_balance;
                                                                        MyFontTextView tvBonusBalance = (MyFontTextView) ViewUtils.findView(i, view);
                                                                        if (tvBonusBalance != null) {
                                                                            i = R.id.tv_btc_decimal;
                                                                            MyFontTextView tvBtcDecimal = (MyFontTextView) ViewUtils.findView(i, view);
                                                                            if (tvBtcDecimal != null) {
                                                                                i = R.id.tv_btc_price;
                                                                                MyFontTextView tvBtcPrice = (MyFontTextView) ViewUtils.findView(i, view);
                                                                                if (tvBtcPrice != null) {
                                                                                    i = R.id.tv_deposit;
                                                                                    MyFontTextView tvDeposit = (MyFontTextView) ViewUtils.findView(i, view);
                                                                                    if (tvDeposit != null) {
                                                                                        i = R.id.tv_fee;
                                                                                        MyFontTextView tvFee = (MyFontTextView) ViewUtils.findView(i, view);
                                                                                        if (tvFee != null) {
                                                                                            i = R.id.tv_notice;
                                                                                            MarqueeView tvNotice = (MarqueeView) ViewUtils.findView(i, view);
                                                                                            if (tvNotice != null) {
                                                                                                i = R.id.tv_order_num;
                                                                                                DotTextView tvOrderNum = (DotTextView) ViewUtils.findView(i, view);
                                                                                                if (tvOrderNum != null) {
                                                                                                    i = R.id.tv_original_price;
                                                                                                    MyFontTextView tvOriginalPrice = (MyFontTextView) ViewUtils.findView(i, view);
                                                                                                    if (tvOriginalPrice != null) {
                                                                                                        i = R.id.tv_pay;
                                                                                                        MyFontTextView tvPay = (MyFontTextView) ViewUtils.findView(i, view);
                                                                                                        if (tvPay != null) {
                                                                                                            i = R.id.tv_rule;
                                                                                                            MyFontTextView tvRule = (MyFontTextView) ViewUtils.findView(i, view);
                                                                                                            if (tvRule != null) {
                                                                                                                i = R.id.tv_tg;
                                                                                                                ImageView ivTg = (ImageView) ViewUtils.findView(i, view);
                                                                                                                if (ivTg != null) {
                                                                                                                    i = R.id.tv_time;
                                                                                                                    MyFontTextView tvTime = (MyFontTextView) ViewUtils.findView(i, view);
                                                                                                                    if (tvTime != null) {
                                                                                                                        // Every required view was found; the cast needs the
                                                                                                                        // root of frag_home to be a ConstraintLayout.
                                                                                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                                                                                        // setupViews, onResume, onPause and the helpers
                                                                                                                        // below read homeBinding without a null check, so
                                                                                                                        // this method must have run first.
                                                                                                                        this.homeBinding = new MainPageHolder(root, etInputMoney, ivLogo, ivOrder, line, llBetRoot, llDeposit, llHotTips, llTopContent, rlBet, rvLotteryRecord, rvMoney, rvNum, tvAll, tvBalance, tvBet, tvBonusBalance, tvBtcDecimal, tvBtcPrice, tvDeposit, tvFee, tvNotice, tvOrderNum, tvOriginalPrice, tvPay, tvRule, ivTg, tvTime);
                                                        this.binding = new HomeViews(super.binding, this.homeBinding);
                                                                                                                        return root;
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id held in i
        // into its resource name for the message.
        String missingId = "Missing required view with ID: ".concat(view.getResources().getResourceName(i));
        throw new NullPointerException(missingId);
    }

    @Override
    public final void setupViews() {
        // Replaces the callback on the shared ProgressViewBinding instance; onEvent replaces it
        // again after a reset message.
        ProgressViewBinding.getInstance().statusCallback = new StatusCallback(16);
        // greenrobot EventBus throws an EventBusException if this object is already registered;
        // onDestroy is where it unregisters.
        EventBus.getDefault().register(this);
        ViewCompat.setOnApplyWindowInsetsListener(this.binding.contentLayout, new InsetsAndInstallListener(10));
        ViewCompat.setOnApplyWindowInsetsListener(this.homeBinding.headerLayout, new ListenerDispatcher(9, this));
        TextView statusText = this.homeBinding.statusText;
        // OR-ing keeps the flags already set.
        statusText.setPaintFlags(statusText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        this.homeBinding.logoImage.setOnClickListener(new TipsClickListener(0));
        View contentLayout = this.binding.contentLayout;
        contentLayout.setOnClickListener(new ViewClickListener(1, contentLayout));
        View actionLayout = this.homeBinding.actionLayout;
        actionLayout.setOnClickListener(new ViewClickListener(1, actionLayout));
        // The second argument picks the action HomeClickListener runs for that view; indices 0 to
        // 6 are used, one per view.
        this.homeBinding.tagText.setOnClickListener(new HomeClickListener(this, 0));
        this.homeBinding.bodyLayout.setOnClickListener(new HomeClickListener(this, 1));
        // Watches the amount input whose text getInputAmount and getFee read.
        this.homeBinding.searchInput.addTextChangedListener(new FieldTextWatcher(1, this));
        this.homeBinding.titleText.setOnClickListener(new HomeClickListener(this, 2));
        this.homeBinding.addressText.setOnClickListener(new HomeClickListener(this, 3));
        this.homeBinding.footerLayout.setOnClickListener(new HomeClickListener(this, 4));
        this.homeBinding.iconImage.setOnClickListener(new HomeClickListener(this, 5));
        this.homeBinding.sidePanel.setOnClickListener(new HomeClickListener(this, 6));

        this.homeBinding.listView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recordAdapter = new MultiLayoutAdapter(this.recordList, R.layout.item_lottery_record, 5);
        this.homeBinding.listView.setAdapter(this.recordAdapter);

        // Five columns of HomeSelectBean items from numList; taps reach HomeItemSelectListener
        // with index 0, while the four-column money grid below uses index 1.
        this.homeBinding.carouselView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        this.numAdapter = new MultiLayoutAdapter(this.numList, R.layout.item_num, 7);
        this.homeBinding.carouselView.setAdapter(this.numAdapter);
        this.numAdapter.onItemClickListener = new HomeItemSelectListener(this, 0);

        this.homeBinding.gridView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        this.moneyAdapter = new MultiLayoutAdapter(this.moneyList, R.layout.item_money, 6);
        this.homeBinding.gridView.setAdapter(this.moneyAdapter);
        this.moneyAdapter.onItemClickListener = new HomeItemSelectListener(this, 1);

        BettingDataLoader loader = (BettingDataLoader) this.presenter;
        Context context = loader.page.getContext();
        // Home number request, handled by a BettingResponseHandler in mode 0; onResume sends the
        // same request on each resume after the first.
        ApiClientHolder.getApi().getHomeNum().enqueue(new BettingResponseHandler(loader, context, 0));

        ((BettingDataLoader) this.presenter).loadHomeHistory();
    }

    /**
     * ThreadMode.MAIN delivers each message on the main thread, so the handlers may touch views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JWebSocketBean message) {
        try {
            // Channel names are compared exactly; messages on any channel other than the three
            // checked here do nothing.
            if (TextUtils.equals(message.getCh(), "market.kline.btcusdt_1sec")) {
                String data = message.getData().toString();
                Gson gson = new Gson();
                KLineBean kLine = gson.fromJson(data, KLineBean.class);
                // setPrice updates the price text from the close value, then updateKLine adjusts
                // or extends the chart with the same bean.
                this.setPrice(kLine.getClose());
                this.updateKLine(kLine);

            } else if (TextUtils.equals(message.getCh(), "guess.order.settle")) {
                String data = message.getData().toString();
                Gson gson = new Gson();
                BetResultBean resultBeans = gson.fromJson(data, BetResultBean.class);
                // A settle message whose uid differs from the stored user_id returns here, before
                // the dialog, the guess data reload and the reset check.
                String user = Prefs.getString("user_id");
                if (!TextUtils.equals(user, resultBeans.getUid())) {
                    return;
                }
                // Shows the result, then has the presenter fetch guess data again, which
                // getInputAmount and getFee read for the bonus.
                new PopupDialog(0).showBetResult(this.activity, resultBeans);
                ((BettingDataLoader) this.presenter).loadGuessData();
            }
            // A separate if rather than another else branch; because one channel cannot equal two
            // names, only reset messages pass it.
            if (TextUtils.equals(message.getCh(), "reset")) {
                // While the fragment is not resumed a reset message is ignored and the shared
                // progress state is kept.
                if (!this.isResumed()) {
                    return;
                }
                ProgressViewBinding.instance.reset();
                ProgressViewBinding.getInstance().statusCallback = new StatusCallback(17);
            }

        } catch (Exception e) {
            // Any parse failure, missing field or cast error is only printed, so one bad message
            // does not throw out of the EventBus delivery.
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops the countdown; startCountdown starts no new one until the fragment is resumed
        // again.
        if (this.pendingTask != null) {
            this.pendingTask.dispose();
            this.pendingTask = null;
        }
        // Marquee and socket feeds stop while the home screen is hidden; onResume starts the feeds
        // again through subscribeKline and loginSocket.
        this.homeBinding.marqueeView.stopFlipping();
        TaggedHolder klineManager = TaggedHolder.getInstance();
        // Asks the socket to leave the market.kline.btcusdt_1sec channel that onEvent reads.
        HashMap unsubMessage = new HashMap<>();
        unsubMessage.put("cmd", "unsub");
        unsubMessage.put("ch", "market.kline.btcusdt_1sec");
        try {
            // A null target means nothing is sent; a failed cast or send is only logged, and the
            // logout below still runs.
            ProgressViewBinding socket = (ProgressViewBinding) klineManager.target;
            if (socket != null) {
                socket.send(unsubMessage);
            }
        } catch (Exception e) {
            Log.e("SocketManager", "initLoginSocket error");
        }
        TaggedHolder loginManager = TaggedHolder.getInstance();
        // The logout token value is the stored user_id, not the token preference that onResume
        // checks.
        HashMap logoutMessage = new HashMap<>();
        logoutMessage.put("cmd", "logout");
        logoutMessage.put("token", Prefs.getString("user_id"));
        try {
            ProgressViewBinding socket = (ProgressViewBinding) loginManager.target;
            if (socket != null) {
                socket.send(logoutMessage);
            }
        } catch (Exception e) {
            Log.e("SocketManager", "initLoginSocket error");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Window window = this.activity.getWindow();
        // setAppearanceLightStatusBars(false) asks for light status bar icons each time the screen
        // comes back.
        ConstraintLayout root = (ConstraintLayout) this.binding.rootLayout;
        WindowInsetsControllerCompat wic = WindowCompat.getInsetsController(window, root);
        wic.setAppearanceLightStatusBars(false);
        if (this.hasResumed) {
            BettingDataLoader homeLoader = (BettingDataLoader) this.presenter;
            ApiClientHolder.getApi().getHomeNum().enqueue(new BettingResponseHandler(homeLoader, homeLoader.page.getContext(), 0));
            ((BettingDataLoader) this.presenter).loadHomeHistory();
        }
        ((BettingDataLoader) this.presenter).loadGuessData();
        // Bet results are requested only when a token is stored; without one the call is built but
        // never enqueued, so Retrofit sends nothing.
        BettingDataLoader resultLoader = (BettingDataLoader) this.presenter;
        Call<BaseBean<List<BetResultBean>>> betResultCall = ApiClientHolder.getApi().getBetResult();
        String token = Prefs.getString("token");
        if (!TextUtils.isEmpty(token)) {
            betResultCall.enqueue(new BettingResponseHandler(resultLoader, resultLoader.page.getContext(), 3));
        }
        BettingDataLoader noticeLoader = (BettingDataLoader) this.presenter;
        // This handler gets the application context instead of the page context the other handlers
        // use.
        ApiClientHolder.getApi().getHomeNotice().enqueue(new BettingResponseHandler(noticeLoader, MyApplication.appContext, 5));
        // Joins the kline channel and the login socket that onPause leaves with unsub and logout.
        TaggedHolder.getInstance().subscribeKline();
        TaggedHolder.getInstance().loginSocket();
        FragmentActivity hostActivity = this.getActivity();
        // Only a MainActivity host is asked for its withdraw popup; any other host skips it.
        if (hostActivity instanceof MainActivity) {
            ((MainActivity) hostActivity).requestWithdrawPop();
        }
        // Set last, so the hasResumed check above still sees false during the first resume.
        this.hasResumed = true;
    }

    /**
     * Returns the part of the typed amount covered by the bonus, the smaller of input and bonus,
     * where the bonus counts only for a hot selected item and is 0 otherwise. Empty input gives
     * "0"; no guess data, no selection or unparsable text give "". Example: hot item with bonus
     * 20, input 50 gives "20" and input 10 gives "10"; a non-hot item with input 50 gives "0".
     */
    public final String getInputAmount() {
        if (this.guessData == null) {
            return "";
        }
        try {
            String input = this.homeBinding.searchInput.getText().toString();
            if (TextUtils.isEmpty(input)) {
                return "0";
            }
            String bonus = this.guessData.getAvailableBonus();
            HomeSelectBean item = this.getSelectedItem();
            if (item == null) {
                return "";
            }
            if (!item.isHot()) {
                bonus = "0";
            }
            BigDecimal amount = new BigDecimal(input);
            BigDecimal bonusAmount = new BigDecimal(bonus);
            if (amount.compareTo(bonusAmount) < 0) {
                // Returns the raw text, so "10.50" stays as typed instead of being reformatted.
                return input;
            }
            return bonus;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Fee on the part of the typed amount the bonus does not cover: (input - bonus) * feeRate, or
     * "0" when the input is below the bonus. The empty and error cases match getInputAmount, plus
     * "" while homeData is null.
     */
    public final String getFee() {
        if (this.homeData == null) {
            return "";
        }
        if (this.guessData == null) {
            return "";
        }
        try {
            String input = this.homeBinding.searchInput.getText().toString();
            if (TextUtils.isEmpty(input)) {
                return "0";
            }
            HomeSelectBean item = this.getSelectedItem();
            if (item == null) {
                return "";
            }
            String bonus = this.guessData.getAvailableBonus();
            if (!item.isHot()) {
                bonus = "0";
            }
            BigDecimal amount = new BigDecimal(input);
            BigDecimal bonusAmount = new BigDecimal(bonus);
            if (amount.compareTo(bonusAmount) < 0) {
                return "0";
            }
            // Example: input 50, hot item with bonus 20, fee rate 0.02 gives 30 * 0.02, and
            // BigDecimal keeps the summed scale 2, so the text is "0.60"; input equal to the bonus
            // gives zero at that scale.
            return amount.subtract(bonusAmount).multiply(new BigDecimal(this.homeData.getFeeRate())).toPlainString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Scans numList in order and returns the first selected item, or null when none is selected.
     */
    public final HomeSelectBean getSelectedItem() {
        for (int i = 0; i < this.numList.size(); ++i) {
            if (((HomeSelectBean) this.numList.get(i)).isSelect()) {
                return (HomeSelectBean) this.numList.get(i);
            }
        }

        return null;
    }

    /**
     * Leaves the list alone if any item is already selected; otherwise selects the first item, and
     * for type 2 also puts its place number in the amount input. An empty list reaches get(0) and
     * throws IndexOutOfBoundsException.
     */
    public final void selectDefault(int type, List list) {
        for (int i = 0; i < list.size(); ++i) {
            if (((HomeSelectBean) list.get(i)).isSelect()) {
                return;
            }
        }

        if (type == 2) {
            // setText fires the amount TextWatcher before the first item is marked selected below.
            this.homeBinding.searchInput.setText(((HomeSelectBean) list.get(0)).getPlaceNumber());
        }

        ((HomeSelectBean) list.get(0)).setSelect(true);
    }

    public final void startCountdown(long millis) {
        // Disposal comes first, so a call while paused still cancels an old countdown even though
        // it starts no new one.
        if (this.pendingTask != null) {
            this.pendingTask.dispose();
            this.pendingTask = null;
        }
        if (!this.isResumed()) {
            return;
        }
        // Ticks once a second, the first after one second, on the computation scheduler; observeOn
        // moves each tick to the main thread so CountdownObserver can update views.
        Observable.interval(1L, 1L, TimeUnit.SECONDS, Schedulers.computation()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CountdownObserver(this, millis));
    }

    /**
     * Compares the new point's id with the time of the chart's last point. Example with last time
     * 5000: id 5400, a gap under 1000, sets that point's price and redraws; id 6200 or 9000, a gap
     * of 1000 or more, appends a new point and starts the view's animator; id 4800 is older and
     * ignored.
     */
    public final void updateKLine(KLineBean kLineBean) {
        List<KlineListBean> data = this.homeBinding.separatorLine.getData();
        // A null or empty chart has no last point to compare against, so the update is dropped
        // until the chart has data.
        if (data != null && data.size() != 0) {
            KlineListBean dot = data.get(data.size() - 1);
            long curDotId = kLineBean.getId();
            long spaceValue = curDotId - dot.getTime();
            SimpleLineView lineView;
            if (curDotId >= dot.getTime()) {
                KlineListBean dot1;
                if (spaceValue < 1000L) {
                    dot.setPrice(kLineBean.getClose());
                    lineView = this.homeBinding.separatorLine;
                    ArrayList points = lineView.data;
                    // The point is written back into the view's data list, and the view redrawn,
                    // only when that list has at least one element.
                    if (points != null && points.size() > 0) {
                        points.set(points.size() - 1, dot);
                        lineView = this.homeBinding.separatorLine;
                        lineView.invalidate();
                    }
                } else if (spaceValue >= 1000L && spaceValue < 2000L) {
                    dot1 = new KlineListBean();
                    dot1.setPrice(kLineBean.getClose());
                    dot1.setTime(kLineBean.getId());
                    lineView = this.homeBinding.separatorLine;
                    lineView.data.add(dot1);
                    lineView.animator.start();
                } else {
                    dot1 = new KlineListBean();
                    dot1.setPrice(kLineBean.getClose());
                    dot1.setTime(kLineBean.getId());
                    lineView = this.homeBinding.separatorLine;
                    lineView.data.add(dot1);
                    lineView.animator.start();
                }
            }

        }
    }

    /**
     * Splits the price into its whole part and two decimal digits for two text views. Example:
     * "65432.789" truncates toward zero with RoundingMode.DOWN to "65432.78", giving "65432" and
     * ".78"; "7" becomes "7.00". Null or empty input changes nothing, and text that is not a
     * number throws NumberFormatException.
     */
    public final void setPrice(String price) {
        if (!TextUtils.isEmpty(price)) {
            BigDecimal temp = new BigDecimal(price);
            temp = temp.setScale(2, RoundingMode.DOWN);
            String priceStr = temp.toPlainString();

            // split takes a regex, so the dot is escaped; with scale 2 the plain string holds one
            // dot.
            String[] priceSplit = priceStr.split("\\.");
            if (priceSplit.length == 2) {
                this.homeBinding.countText.setText(priceSplit[0]);
                this.homeBinding.originalPriceText.setText("." + priceSplit[1]);
            } else if (priceSplit.length == 1) {
                this.homeBinding.countText.setText(priceSplit[0]);
            } else {
                this.homeBinding.countText.setText(priceStr);
            }
        }

    }
}
