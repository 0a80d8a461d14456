package app.profile

import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipDescription
import android.content.res.AssetManager
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.appcompat.view.menu.p_2
import androidx.appcompat.widget.k2_2
import androidx.core.view.f0_2
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.n0_2
import androidx.lifecycle.q0_2
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.viewpager2.widget.ViewPager2

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.dorrazo.app.bean.BenefitsBean
import com.dorrazo.app.bean.JWebSocketBean
import com.dorrazo.app.bean.MemberBean
import com.dorrazo.app.bean.MessageBean
import com.dorrazo.app.bean.OrderBean
import com.dorrazo.app.bean.WithdrawHistoryBean
import com.dorrazo.app.invite.BenefitsActivity
import com.dorrazo.app.mine.MoneyHistoryActivity
import com.dorrazo.app.view.OnTabSelectListener

import g0.w_2

import invitepresenter.BenefitsPresenter
import invitepresenter.MemberPresenter

import java.io.Serializable
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.Optional

import app.wallet.ui.MessagePresenter
import app.wallet.ui.WithdrawHistoryPresenter

import mineui.MessageListFragment
import mineui.WithdrawHistoryFragment

import okhttp3.a0_2

import orderpresenter.OrderPresenter
import orderui.OrderListFragment

import paging.OnPagingListener

import retrofit2.HttpException
import retrofit2.m0_2

import shared.SharedHandler
import shared.SharedHolder

import t1.q_2
import t1.r_2

import teamui.MemberListFragment

/**
 * Multi-purpose callback; [kind] selects which behaviour applies to [target].
 */
open class ActionDispatcher(@JvmField val kind: Int, @JvmField val target: Any?) : k2_2, androidx.core.view.e_2, w_2,
    c2.j, s2.d, w4.b_2, OnPagingListener, retrofit2.f_2, retrofit2.j, q0_2, r_2, t1.a_2, OnTabSelectListener, v0.d {

    override fun a() {}

    override fun c(): androidx.core.view.h_2 {
        return androidx.core.view.h_2(SharedHolder((target as ContentInfo.Builder).build()))
    }

    override fun d(code: Int, data: Serializable?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged as errors, and data must then be a Throwable or null.
        // Unknown codes log an empty message.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    override fun e() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    // Loads the next page after the last shown item, or ends loading when the list is empty.
    override fun onLoadMore() {
        // Paging uses the id of the last loaded item. An empty list just ends the load.
        when (kind) {
            8 -> {
                val fragment = target as OrderListFragment
                if (fragment.orderList.size > 0) {
                    (fragment.presenter as OrderPresenter).getOrders(
                        (fragment.orderList[fragment.orderList.size - 1] as OrderBean).id
                    )
                } else {
                    fragment.binding.refreshLayout.j()
                }
            }
            11 -> {
                val activity = target as BenefitsActivity
                if (activity.benefitsList.size > 0) {
                    (activity.presenter as BenefitsPresenter).getBenefits(
                        (activity.benefitsList[activity.benefitsList.size - 1] as BenefitsBean).id
                    )
                } else {
                    activity.binding.refreshLayout.j()
                }
            }
            12 -> {
                val fragment = target as MemberListFragment
                if (fragment.memberList.size > 0) {
                    (fragment.presenter as MemberPresenter).getMembers(
                        fragment.type,
                        (fragment.memberList[fragment.memberList.size - 1] as MemberBean).id
                    )
                } else {
                    fragment.binding.refreshLayout.j()
                }
            }
            26 -> {
                val fragment = target as MessageListFragment
                if (fragment.messageList.size > 0) {
                    // Type 1 loads own messages. Any other type loads the other messages.
                    if (fragment.type == 1) {
                        (fragment.presenter as MessagePresenter).getMessages(
                            (fragment.messageList[fragment.messageList.size - 1] as MessageBean).id
                        )
                    } else {
                        (fragment.presenter as MessagePresenter).getOtherMessages(
                            (fragment.messageList[fragment.messageList.size - 1] as MessageBean).id
                        )
                    }
                } else {
                    fragment.binding.refreshLayout.j()
                }
            }
            else -> {
                // Every kind other than 8, 11, 12 and 26 lands here, so target must be a
                // WithdrawHistoryFragment.
                val fragment = target as WithdrawHistoryFragment
                if (fragment.historyList.size > 0) {
                    (fragment.presenter as WithdrawHistoryPresenter).getWithdrawHistory(
                        (fragment.historyList[fragment.historyList.size - 1] as WithdrawHistoryBean).id
                    )
                } else {
                    fragment.binding.refreshLayout.j()
                }
            }
        }
    }

    override fun g(menu: androidx.appcompat.view.menu.n_2, item: p_2) {
        (target as androidx.appcompat.view.menu.h_2).m.removeCallbacksAndMessages(menu)
    }

    /**
     * Clears every pending callback, then finds this menu among the showing menus. If it is not
     * there, nothing is posted.
     */
    override fun h(menu: androidx.appcompat.view.menu.n_2, item: p_2) {
        val popup = target as androidx.appcompat.view.menu.h_2
        val handler: Handler = popup.m
        handler.removeCallbacksAndMessages(null)
        val showingMenus = popup.o
        val size = showingMenus.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (showingMenus[index] as androidx.appcompat.view.menu.g_2).b) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        index++
        val nextInfo = if (index < showingMenus.size) showingMenus[index] as androidx.appcompat.view.menu.g_2 else null
        val runnable = androidx.appcompat.view.menu.f_2(this, nextInfo, item, menu)
        val uptime = SystemClock.uptimeMillis() + 200L
        // Posted 200 ms ahead with the menu as token, so g() can cancel just this menu's
        // callbacks.
        popup.m.postAtTime(runnable, menu, uptime)
    }

    override fun i(uri: Uri) {
        androidx.core.view.d.l(target as ContentInfo.Builder, uri)
    }

    override fun j(e: Throwable) {}

    // Reloads the first page.
    override fun onRefresh() {
        when (kind) {
            8 -> ((target as OrderListFragment).presenter as OrderPresenter).getOrders("")
            11 -> ((target as BenefitsActivity).presenter as BenefitsPresenter).getBenefits("")
            12 -> {
                val fragment = target as MemberListFragment
                (fragment.presenter as MemberPresenter).getMembers(fragment.type, "")
            }
            26 -> {
                val fragment = target as MessageListFragment
                if (fragment.type == 1) {
                    (fragment.presenter as MessagePresenter).getMessages("")
                } else {
                    (fragment.presenter as MessagePresenter).getOtherMessages("")
                }
            }
            else -> ((target as WithdrawHistoryFragment).presenter as WithdrawHistoryPresenter).getWithdrawHistory("")
        }
    }

    // Sends a ping when the socket has been silent for too long; requests a reset after repeated misses.
    override fun l(value: Any?) {
        // A ping goes out only when no message has arrived for more than 3000 ms, and each ping
        // sent adds one to pingFailures. This method never lowers the counter.
        if (System.currentTimeMillis() - SharedHandler.lastMessageTime > 3000L) {
            SharedHandler.pingFailures++
            val map = HashMap<String, Any>()
            map["cmd"] = "ping"
            // The id is the current time in milliseconds as a string, so pings sent in different
            // milliseconds get different ids.
            map["id"] = "" + System.currentTimeMillis()
            (target as SharedHandler).send(map)
        }
        // This check runs on every call, not only when a ping was sent. Once pingFailures reaches
        // 2, every call publishes a reset bean.
        if (SharedHandler.pingFailures >= 2) {
            val bean = JWebSocketBean<Any>()
            bean.setCh("reset")
            p6.d.b().e(bean)
        }
    }

    override fun m(value: Any?): Any? {
        // A null result becomes Optional.empty().
        return Optional.ofNullable((target as retrofit2.j).m(value as a0_2))
    }

    override fun n(): Any? {
        val holder = target as f6.i_2
        return com.bumptech.glide.load.engine.a_2(holder.d as a.a_2, holder.b as SharedHandler)
    }

    override fun o(factory: t1.w_2): q_2 {
        return t1.b_2(0, target as AssetManager, this)
    }

    override fun onFailure(call: retrofit2.c_2, t: Throwable) {
        val failure = com.bumptech.glide.d.j(t)
        (target as y5.d).b(failure)
    }

    override fun onResponse(call: retrofit2.c_2, response: m0_2) {
        val successful = response.a.q()
        val continuation = target as y5.d
        // A successful response passes its body on even when the body is null. A failed one is
        // wrapped in HttpException.
        if (successful) {
            continuation.b(response.b)
        } else {
            val failure = com.bumptech.glide.d.j(HttpException(response))
            continuation.b(failure)
        }
    }

    override fun p(disposable: y4.a_2) {
        (target as SharedHandler).disposable = disposable
    }

    override fun perform(view: View, arguments: g0.o_2?): Boolean {
        when (kind) {
            6 -> {
                // Advances by one page, and only when pager.x is set. Returns true in either case.
                val item = (view as ViewPager2).currentItem + 1
                val pager = (target as androidx.emoji2.text.w_2).k as ViewPager2
                if (pager.x) {
                    pager.c(item, true)
                }
                return true
            }
            else -> {
                val drawer = target as DrawerLayout
                val handled: Boolean
                // Handled only when k(view) holds and g(view) is not 2.
                if (DrawerLayout.k(view) && drawer.g(view) != 2) {
                    handled = true
                    drawer.b(view, true)
                } else {
                    handled = false
                }
                return handled
            }
        }
    }

    override fun onTabSelect(position: Int) {
        (target as MoneyHistoryActivity).binding.viewPager.setCurrentItem(position, false)
    }

    override fun r(manager: AssetManager, path: String): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.k_2(manager, path, 1)
    }

    /**
     * Every initializer is checked and the last match wins. A match whose result is not n0_2 sets
     * the model back to null, and then this method throws.
     */
    override fun s(modelClass: Class<*>, extras: t0.c_2): n0_2 {
        val initializers = target as Array<t0.d>
        var viewModel: n0_2? = null
        for (initializer in initializers) {
            if (initializer.a == modelClass) {
                val created = initializer.b.c(extras)
                viewModel = if (created is n0_2) {
                    created
                } else {
                    null
                }
            }
        }
        if (viewModel == null) {
            throw IllegalArgumentException("No initializer set for given class " + modelClass.name)
        }
        return viewModel
    }

    override fun setExtras(bundle: Bundle?) {
        androidx.core.view.d.m(target as ContentInfo.Builder, bundle)
    }

    override fun t(flags: Int) {
        androidx.core.view.d.k(target as ContentInfo.Builder, flags)
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 0 wraps the string target in angle brackets.
            0 -> "<" + (target as String) + ">"
            7 -> super.toString() + "{fragment=" + (target as c2.l_2) + "}"
            else -> super.toString()
        }
    }

    fun animSpinner(endSpinner: Int): ValueAnimator {
        val layout = target as SmartRefreshLayout
        return layout.g(endSpinner, 0, layout.F, layout.l)
    }

    fun hideSoftInput() {
        val view = target as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * A positive spinner means the header is pulled down. A negative one means the footer is
     * pulled up.
     */
    fun moveSpinner(spinner: Int, isDragging: Boolean) {
        val layout = target as SmartRefreshLayout
        // If the spinner has not changed, return early unless the header's or the footer's g() is
        // true.
        if (layout.h == spinner) {
            val header = layout.x0
            if (header == null || !(header as SimpleComponent).g()) {
                val footer = layout.y0
                if (footer == null || !(footer as SimpleComponent).g()) {
                    return
                }
            }
        }
        val oldSpinner = layout.h
        layout.h = spinner
        if (isDragging) {
            val state = layout.E0
            if (state.isDragging || state.isOpening) {
                val headerTriggerRate = layout.u0
                // A trigger rate below 10 is a multiple of the header height; 10 or more is taken
                // as pixels. Rate 1.0 with height 100 gives 100; rate 120 gives 120.
                if (spinner > (if (headerTriggerRate < 10.0f) headerTriggerRate * layout.m0 else headerTriggerRate)) {
                    // ReleaseToTwoLevel is never replaced by ReleaseToRefresh here.
                    if (layout.D0 != RefreshState.ReleaseToTwoLevel) {
                        layout.C0.setState(RefreshState.ReleaseToRefresh)
                    }
                } else {
                    val footerTriggerRate = layout.v0
                    // While c0 is set, no pull-up or release-to-load state is entered.
                    if (-spinner > (if (footerTriggerRate < 10.0f) footerTriggerRate * layout.o0 else footerTriggerRate) && !layout.c0) {
                        layout.C0.setState(RefreshState.ReleaseToLoad)
                    } else if (spinner < 0 && !layout.c0) {
                        layout.C0.setState(RefreshState.PullUpToLoad)
                    } else if (spinner > 0) {
                        layout.C0.setState(RefreshState.PullDownToRefresh)
                    }
                }
            }
        }
        val content = layout.z0
        val fixedStyle = r2.b_2.d
        if (content != null) {
            var offset: Int
            var changed: Boolean
            // A non-negative spinner moves the content only if n(L, header) holds. Otherwise the
            // content is reset to 0 when coming back from a negative spinner.
            if (spinner >= 0) {
                if (layout.n(layout.L, layout.x0)) {
                    offset = spinner
                    changed = true
                } else if (oldSpinner >= 0) {
                    offset = 0
                    changed = false
                } else {
                    offset = 0
                    changed = true
                }
            } else {
                offset = 0
                changed = false
            }
            // The footer check runs after the header check. At spinner 0 its result overrides the
            // header's.
            if (spinner <= 0) {
                if (layout.n(layout.M, layout.y0)) {
                    offset = spinner
                    changed = true
                } else if (oldSpinner > 0) {
                    changed = true
                }
            }
            if (changed) {
                // The content moves only when the offset logic above marked a change.
                layout.z0.d(offset, layout.y, layout.z)
                if (layout.c0 && layout.d0 && layout.N) {
                    val footer: q2.a_2? = layout.y0
                    if (footer is q2.b_2 && footer.getSpinnerStyle() == fixedStyle && layout.m(layout.I)) {
                        layout.y0.getView().setTranslationY(Math.max(0, offset).toFloat())
                    }
                }
                val scaleStyle = r2.b_2.e
                val header: q2.a_2? = layout.x0
                // The header needs a redraw if it is enabled, present and scale-styled, or if it
                // has a background colour (G0 != 0).
                val headerNeedsDraw = !((!layout.J || header == null || header.getSpinnerStyle() != scaleStyle) && layout.G0 == 0)
                val footer: q2.a_2? = layout.y0
                val footerNeedsDraw = !((!layout.K || footer == null || footer.getSpinnerStyle() != scaleStyle) && layout.H0 == 0)
                if (headerNeedsDraw && (offset >= 0 || oldSpinner > 0) || footerNeedsDraw && (offset <= 0 || oldSpinner < 0)) {
                    layout.invalidate()
                }
            }
        }
        if ((spinner >= 0 || oldSpinner > 0) && layout.x0 != null) {
            val offset = Math.max(spinner, 0)
            val headerHeight = layout.m0
            val maxDragRate = layout.s0
            // The max drag rate uses the same rule as the trigger rate. Rate 2.5 with height 80
            // gives 200.
            val maxDragHeight = (if (maxDragRate < 10.0f) maxDragRate * headerHeight else maxDragRate).toInt()
            val triggerRate = layout.u0
            // Percent is the offset over the trigger distance. Offset 150, rate 1.0 and height 100
            // give 1.5.
            val percent = offset * 1.0f / (if (triggerRate < 10.0f) triggerRate * headerHeight else triggerRate)
            // The header is updated only when m(H) holds, or after RefreshFinish when no drag is
            // in progress.
            if (layout.m(layout.H) || layout.D0 == RefreshState.RefreshFinish && !isDragging) {
                // Layout and the i() callback run only when the spinner value actually changed.
                if (oldSpinner != layout.h) {
                    if (layout.x0.getSpinnerStyle() == fixedStyle) {
                        layout.x0.getView().setTranslationY(layout.h.toFloat())
                        if (layout.G0 != 0 && layout.A0 != null && !layout.n(layout.L, layout.x0)) {
                            layout.invalidate()
                        }
                    } else if (layout.x0.getSpinnerStyle().c) {
                        val view = layout.x0.getView()
                        val layoutParams = view.layoutParams
                        val params: ViewGroup.MarginLayoutParams = if (layoutParams is ViewGroup.MarginLayoutParams) {
                            layoutParams
                        } else {
                            // Falls back to the shared S0 params when the view's params carry no
                            // margins.
                            SmartRefreshLayout.S0
                        }
                        // 1073741824 is MeasureSpec.EXACTLY. The height is the spinner minus the
                        // vertical margins, clamped at 0.
                        view.measure(
                            View.MeasureSpec.makeMeasureSpec(view.measuredWidth, 1073741824),
                            View.MeasureSpec.makeMeasureSpec(
                                Math.max(layout.h - params.bottomMargin - params.topMargin, 0), 1073741824
                            )
                        )
                        val leftMargin = params.leftMargin
                        val top = params.topMargin + layout.q0
                        view.layout(leftMargin, top, view.measuredWidth + leftMargin, view.measuredHeight + top)
                    }
                    (layout.x0 as SimpleComponent).i(isDragging, offset, headerHeight, maxDragHeight, percent)
                }
                if (isDragging && (layout.x0 as SimpleComponent).g()) {
                    val touchX = layout.p.toInt()
                    val width = layout.width
                    // A zero width is replaced by 1 to avoid dividing by zero. p is a float, so
                    // this is float division.
                    val percentX = layout.p / (if (width == 0) 1 else width)
                    (layout.x0 as SimpleComponent).h(touchX, percentX, width)
                }
            }
        }
        if ((spinner <= 0 || oldSpinner < 0) && layout.y0 != null) {
            // The footer offset is the pull-up distance as a positive number. Spinner -60 gives
            // 60.
            val offset = -Math.min(spinner, 0)
            val footerHeight = layout.o0
            val maxDragRate = layout.t0
            val maxDragHeight = (if (maxDragRate < 10.0f) maxDragRate * footerHeight else maxDragRate).toInt()
            val triggerRate = layout.v0
            val percent = offset * 1.0f / (if (triggerRate < 10.0f) triggerRate * footerHeight else triggerRate)
            if (layout.m(layout.I) || layout.D0 == RefreshState.LoadFinish && !isDragging) {
                if (oldSpinner != layout.h) {
                    if (layout.y0.getSpinnerStyle() == fixedStyle) {
                        layout.y0.getView().setTranslationY(layout.h.toFloat())
                        if (layout.H0 != 0 && layout.A0 != null && !layout.n(layout.M, layout.y0)) {
                            layout.invalidate()
                        }
                    } else if (layout.y0.getSpinnerStyle().c) {
                        val view = layout.y0.getView()
                        val layoutParams = view.layoutParams
                        val params: ViewGroup.MarginLayoutParams = if (layoutParams is ViewGroup.MarginLayoutParams) {
                            layoutParams
                        } else {
                            SmartRefreshLayout.S0
                        }
                        // The footer is measured from -h, the same way the header is measured from
                        // h.
                        view.measure(
                            View.MeasureSpec.makeMeasureSpec(view.measuredWidth, 1073741824),
                            View.MeasureSpec.makeMeasureSpec(
                                Math.max(-layout.h - params.bottomMargin - params.topMargin, 0), 1073741824
                            )
                        )
                        val leftMargin = params.leftMargin
                        val topMargin = params.topMargin
                        // The footer's bottom sits at the layout height plus top margin minus r0,
                        // and its top follows from its measured height.
                        val bottom = layout.measuredHeight + topMargin - layout.r0
                        view.layout(leftMargin, bottom - view.measuredHeight, view.measuredWidth + leftMargin, bottom)
                    }
                    (layout.y0 as SimpleComponent).i(isDragging, offset, footerHeight, maxDragHeight, percent)
                }
                if (isDragging && (layout.y0 as SimpleComponent).g()) {
                    val touchX = layout.p.toInt()
                    val width = layout.width
                    val percentX = layout.p / (if (width == 0) 1 else width)
                    (layout.y0 as SimpleComponent).h(touchX, percentX, width)
                }
            }
        }
    }

    fun requestDrawBackground(component: q2.a_2, color: Int) {
        val layout = target as SmartRefreshLayout
        // The Paint is created lazily and only for a non-zero colour. A colour of 0 alone never
        // allocates it.
        if (layout.A0 == null && color != 0) {
            layout.A0 = Paint()
        }
        // A component that is neither the header nor the footer changes no colour.
        if (component == layout.x0) {
            layout.G0 = color
        } else if (component == layout.y0) {
            layout.H0 = color
        }
    }

    /**
     * Dispatches on the ordinal. When the main state may not change, the state is stored as the
     * vice state instead.
     */
    fun setState(state: RefreshState) {
        val ordinal = state.ordinal
        val layout = target as SmartRefreshLayout
        when (ordinal) {
            0 -> {
                val current = layout.D0
                val none = RefreshState.None
                // Goes to None directly only when the spinner is already at 0. Otherwise it
                // animates back to 0 first.
                if (current != none && layout.h == 0) {
                    layout.p(none)
                } else if (layout.h != 0) {
                    animSpinner(0)
                }
            }
            1 -> {
                if (!layout.D0.isOpening && layout.m(layout.H)) {
                    layout.p(RefreshState.PullDownToRefresh)
                } else {
                    layout.setViceState(RefreshState.PullDownToRefresh)
                }
            }
            2 -> {
                if (layout.m(layout.I)) {
                    val current = layout.D0
                    // Pull-up is entered as the main state only when the footer is enabled and not
                    // opening or finishing, and c0, N and d0 are not all set.
                    if (!current.isOpening && !current.isFinishing && (!layout.c0 || !layout.N || !layout.d0)) {
                        layout.p(RefreshState.PullUpToLoad)
                        return
                    }
                }
                layout.setViceState(RefreshState.PullUpToLoad)
            }
            3 -> {
                if (!layout.D0.isOpening && layout.m(layout.H)) {
                    // Canceled states are set and then immediately replaced by None.
                    layout.p(RefreshState.PullDownCanceled)
                    setState(RefreshState.None)
                } else {
                    layout.setViceState(RefreshState.PullDownCanceled)
                }
            }
            4 -> {
                if (layout.m(layout.I) && !layout.D0.isOpening && (!layout.c0 || !layout.N || !layout.d0)) {
                    layout.p(RefreshState.PullUpCanceled)
                    setState(RefreshState.None)
                } else {
                    layout.setViceState(RefreshState.PullUpCanceled)
                }
            }
            5 -> {
                if (!layout.D0.isOpening && layout.m(layout.H)) {
                    layout.p(RefreshState.ReleaseToRefresh)
                } else {
                    layout.setViceState(RefreshState.ReleaseToRefresh)
                }
            }
            6 -> {
                if (layout.m(layout.I)) {
                    val current = layout.D0
                    if (!current.isOpening && !current.isFinishing && (!layout.c0 || !layout.N || !layout.d0)) {
                        layout.p(RefreshState.ReleaseToLoad)
                        return
                    }
                }
                layout.setViceState(RefreshState.ReleaseToLoad)
            }
            7 -> {
                if (!layout.D0.isOpening && layout.m(layout.H)) {
                    layout.p(RefreshState.ReleaseToTwoLevel)
                } else {
                    layout.setViceState(RefreshState.ReleaseToTwoLevel)
                }
            }
            9 -> {
                if (!layout.D0.isOpening && layout.m(layout.H)) {
                    layout.p(RefreshState.RefreshReleased)
                } else {
                    layout.setViceState(RefreshState.RefreshReleased)
                }
            }
            10 -> {
                if (!layout.D0.isOpening && layout.m(layout.I)) {
                    layout.p(RefreshState.LoadReleased)
                } else {
                    layout.setViceState(RefreshState.LoadReleased)
                }
            }
            11 -> layout.setStateRefreshing(true)
            12 -> layout.setStateLoading(true)
            else -> layout.p(state)
        }
    }

    fun showSoftInput() {
        val view = target as View? ?: return
        var focused: View?
        if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
            focused = view.rootView.findFocus()
        } else {
            view.requestFocus()
            focused = view
        }
        if (focused == null) {
            focused = view.rootView.findViewById<View>(android.R.id.content)
        }
        // Posts only when the chosen view has window focus. Otherwise nothing is shown.
        if (focused != null && focused.hasWindowFocus()) {
            focused.post(f0_2(0, focused))
        }
    }

    /**
     * The map is copied before being wrapped, so later changes to the holder's map are not seen.
     */
    constructor(holder: SharedHolder) : this(9, Collections.unmodifiableMap(HashMap(holder.value as HashMap<Any?, Any?>)))

    constructor(kind: Int) : this(
        kind,
        when (kind) {
            // Kind 25 gets a HashMap. Every other kind gets an ArrayDeque.
            25 -> HashMap<Any?, Any?>()
            else -> ArrayDeque<Any?>()
        }
    )

    constructor(initializers: Array<t0.d>) : this(23, initializers)

    constructor(editText: EditText) : this(
        16,
        run {
            com.bumptech.glide.c_2.f(editText, "editText cannot be null")
            a2.c_2(editText)
        }
    )

    constructor(uri: Uri, description: ClipDescription, linkUri: Uri) : this(
        13,
        if (Build.VERSION.SDK_INT >= 25) {
            k0.f_2(uri, description, linkUri)
        } else {
            SharedHandler(uri, description, linkUri, 8, false)
        }
    )

    constructor(data: ClipData, source: Int) : this(2, androidx.core.view.d.f(data, source))
}
