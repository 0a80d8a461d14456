/*
 * Horizontal tab bar made of a RecyclerView, whose adapter shares the tabs list instance, plus a
 * background view and an underline view from view_tab_wrap. The data setters replace the list
 * contents in place, update the select flags on the TabBean objects and selectedIndex, and notify
 * the adapter. They then post a TabUpdateTask (mode 0, 1 or 2) to the RecyclerView, so it runs
 * later on the main thread. The line setters only change the underline's color, visibility and
 * layout params; bottomMargin and lineWidth are stored for later use.
 */
package com.dorrazo.app.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.listener.AnimationEndListener;
import app.listener.ScrollListener;

import app.holder.TaggedHolder;

import com.dorrazo.app.R;
import com.dorrazo.app.bean.TabBean;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

/**
 * 通用的Tab切换栏，基于RecyclerView，自适应文本宽度
 */
public class CommonWrapTabView extends RelativeLayout {

    public final Paint textPaint;
    public final RecyclerView tabRecyclerView;
    public final View itemBgView;
    public final View lineView;
    public final ArrayList<TabBean> tabs = new ArrayList();
    public final TabAdapter tabAdapter;
    public OnTabSelectListener clickListener;
    public int lineWidth;
    public int itemWidth;
    public int bottomMargin;

    public int selectedIndex = 0;

    public CommonWrapTabView(Context context) {
        this(context, null);
    }

    public CommonWrapTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 以200ms的线性动画把目标View平移到新的X位置
     */
    public static void animateTranslationX(CommonWrapTabView tabView, View target, int from, int to) {
        // Moves target from the from offset to the to offset, in px, over 200 ms at constant
        // speed; the listener is attached after start, which still lets it get the end callback.
        Animator animator = ObjectAnimator.ofFloat(target, "translationX", from, to);
        animator.setInterpolator(new LinearInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator);
        animatorSet.setDuration(200L);
        animatorSet.start();
        animatorSet.addListener(new AnimationEndListener(4, tabView));
    }

    /**
     * Stored only; it takes effect on the next setDataNew (when non-zero) or setLineMargin.
     */
    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public CommonWrapTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View root = LayoutInflater.from(context).inflate(R.layout.view_tab_wrap, this);
        tabRecyclerView = root.findViewById(R.id.rv_tab);
        itemBgView = root.findViewById(R.id.item_bg);
        lineView = root.findViewById(R.id.line);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        tabRecyclerView.setLayoutManager(layoutManager);

        tabAdapter = new TabAdapter(R.layout.item_help_wrap_tab, tabs);
        tabRecyclerView.setAdapter(tabAdapter);
        // With no item animator, notifyItemRangeChanged rebinds tabs in place without the default
        // change fade.
        tabRecyclerView.setItemAnimator(null);

        // 14dp in px, rounded: a density of 3.0 gives 42.5, which is truncated to 42.
        int textSize = (int) (getContext().getResources().getDisplayMetrics().density * 14 + 0.5f);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        tabRecyclerView.addOnScrollListener(new ScrollListener(1, this));
        tabAdapter.onItemClickListener = new TaggedHolder(12, this);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setContentBg(int defSelectIndex, boolean isDiff) {
        if (isDiff) {
            tabAdapter.notifyDataSetChanged();
        }
    }

    public void setDataNew(List<TabBean> tabBeans) {
        tabs.clear();
        tabs.addAll(tabBeans);
        // bottomMargin counts only if it was set before this call; the left and right margins go
        // back to 0, undoing setLineWidth.
        if (bottomMargin != 0) {
            RelativeLayout.LayoutParams lineLayoutParams = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
            lineLayoutParams.bottomMargin = bottomMargin;
            lineLayoutParams.leftMargin = 0;
            lineLayoutParams.rightMargin = 0;
            lineView.setLayoutParams(lineLayoutParams);
        }
        if (tabAdapter != null) {
            tabAdapter.notifyDataSetChanged();
        }

        // Flags are kept as given, and the last selected tab wins: flags [false, true, true] give
        // selectedIndex 2, while with none selected selectedIndex keeps its old value.
        for (int i = 0; i < tabBeans.size(); i++) {
            TabBean tabBean = tabBeans.get(i);
            if (tabBean.isSelect()) {
                selectedIndex = i;
            }
        }
        tabRecyclerView.post(new TabUpdateTask(this, 1));
    }

    public void setData(List<TabBean> tabBeans) {
        tabs.clear();
        tabs.addAll(tabBeans);
        if (tabs.size() > 0) {
            // Marks tab 0 selected on the caller's bean; other flags and selectedIndex stay as
            // they were, and an empty list selects nothing.
            tabs.get(0).setSelect(true);
        }
        tabRecyclerView.post(new TabUpdateTask(this, 0));
        if (tabAdapter != null) {
            tabAdapter.notifyDataSetChanged();
        }
    }

    public void setLineBackground(int color) {
        lineView.setBackgroundColor(ContextCompat.getColor(getContext(), color));
        lineView.setVisibility(View.VISIBLE);
    }


    public void setCurrentItem(int index) {
        // Exactly one tab ends up selected when index is in range: index 1 of 3 gives [false,
        // true, false] and selectedIndex 1. An out-of-range index clears every flag and leaves
        // selectedIndex unchanged.
        for (int i = 0; i < tabs.size(); i++) {
            if (i == index) {
                tabs.get(i).setSelect(true);
                selectedIndex = i;
            } else {
                tabs.get(i).setSelect(false);
            }
        }

        tabAdapter.notifyItemRangeChanged(0, tabs.size());
        tabRecyclerView.post(new TabUpdateTask(this, 2));
    }

    public void setLine() {
        lineView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_15a0ff));
        lineView.setVisibility(View.VISIBLE);
    }

    /**
     * Applies the stored bottomMargin even when it is 0, and clears the left and right margins.
     */
    public void setLineMargin() {
        RelativeLayout.LayoutParams lineLayoutParams = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
        lineLayoutParams.bottomMargin = bottomMargin;
        lineLayoutParams.leftMargin = 0;
        lineLayoutParams.rightMargin = 0;
        lineView.setLayoutParams(lineLayoutParams);
    }


    public void setLineGone() {
        lineView.setVisibility(View.GONE);
    }

    /**
     * Margins in px inset the underline from its left and right; setDataNew and setLineMargin
     * reset both to 0.
     */
    public void setLineWidth(int leftMargin, int rightMargin) {
        ViewGroup.MarginLayoutParams lineLayoutParams = (ViewGroup.MarginLayoutParams) lineView.getLayoutParams();
        lineLayoutParams.leftMargin = leftMargin;
        lineLayoutParams.rightMargin = rightMargin;
        lineView.setLayoutParams(lineLayoutParams);
    }

    public void setLineHeight(int lineHeight) {
        ViewGroup.LayoutParams lineLayoutParams = lineView.getLayoutParams();
        lineLayoutParams.height = lineHeight;
        lineView.setLayoutParams(lineLayoutParams);
    }

    /**
     * 重新设置item间距
     */
    public void setItemPadding(int paddingTop, int paddingBottom, boolean isDiff) {
        // Each tab gets paddingTop above its text and paddingBottom below it; its left and right
        // padding stay as the layout sets them.
        tabAdapter.paddingTop = paddingTop;
        tabAdapter.paddingBottom = paddingBottom;
        if (isDiff) {
            tabAdapter.notifyDataSetChanged();
        }
    }

    public void setBgGone() {
        itemBgView.setVisibility(View.GONE);
    }

    public void setItemTextSize(float textSize, boolean isDiff) {
        if (isDiff) {
            this.tabAdapter.notifyDataSetChanged();
        }
    }

    /**
     * An overload taking OnTabSelectListener, separate from View.setOnClickListener; it only
     * stores the listener in clickListener.
     */
    public void setOnClickListener(OnTabSelectListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Stored in lineWidth only; nothing here resizes the line.
     */
    public void setWidthLine(int lineWidth) {
        this.lineWidth = lineWidth;
    }

}
