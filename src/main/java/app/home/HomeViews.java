/*
 * Gives the home screen's views role names by copying references out of two holders: the frame
 * from ContainerHolder and the page views from MainPageHolder. The holders' own field names do not
 * match the roles, so this mapping is the one place that ties them together. Nothing is inflated
 * or looked up here; every field is final and set once.
 */
package app.home;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrazo.app.view.DotTextView;
import com.dorrazo.app.view.MyFontTextView;
import com.dorrazo.app.view.SimpleLineView;
import com.dorrazo.app.view.marqueeview.MarqueeView;

import app.ui.binding.ContainerHolder;
import app.ui.binding.MainPageHolder;

/**
 * The home screen's views under the names HomeFragment, BettingResponseHandler and
 * FieldTextWatcher read them by (HomeFragment.binding): the fragment frame of frag_base and the
 * views of frag_home, the same views as BaseFragment's ContainerHolder and the MainPageHolder.
 */
public final class HomeViews {
    /** frag_base's root and its frame (frag_content). */
    public final ViewGroup rootLayout;
    public final ViewGroup contentLayout;
    /** ll_hot_tips, the "hot numbers" tips row. */
    public final LinearLayout hotRuleView;
    /** tv_fee. */
    public final MyFontTextView feeText;
    /** tv_tg, the customer service button. */
    public final ImageView actionButton;
    /** line, the price chart. */
    public final SimpleLineView klineView;
    /** tv_balance and tv_bonus_balance. */
    public final MyFontTextView availableText;
    public final MyFontTextView bonusText;
    /** tv_order_num, the open bets badge. */
    public final DotTextView orderCountText;
    /** tv_time, the betting window's countdown. */
    public final MyFontTextView countdownText;
    /** tv_bet inside rl_bet, the bet button. */
    public final MyFontTextView betText;
    public final RelativeLayout betButton;
    /** tv_notice, the winners ticker. */
    public final MarqueeView marqueeView;

    /**
     * References are copied at construction, so both holders must already have their views when
     * this runs.
     */
    public HomeViews(ContainerHolder base, MainPageHolder page) {
        // The container holder's left and right containers become the root and the content frame.
        this.rootLayout = base.leftContainer;
        this.contentLayout = base.rightContainer;
        // From here on every field comes from the page holder, one field per view.
        this.hotRuleView = page.footerLayout;
        this.feeText = page.dateText;
        this.actionButton = page.badgeImage;
        this.klineView = page.separatorLine;
        this.availableText = page.subtitleText;
        this.bonusText = page.priceText;
        this.orderCountText = page.dotIndicator;
        // The view that CountdownObserver writes the remaining seconds to.
        this.countdownText = page.footnoteText;
        this.betText = page.descriptionText;
        this.betButton = page.sidePanel;
        this.marqueeView = page.marqueeView;
    }
}
