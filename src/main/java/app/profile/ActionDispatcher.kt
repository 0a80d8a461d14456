/*
 * Routes many unrelated callbacks through one object whose integer kind and untyped target decide
 * what each call does. Paging callbacks take the last loaded item's id from the target screen and
 * pass it to that screen's presenter as a cursor; refresh passes an empty cursor instead. Retrofit
 * callbacks resume a coroutine Continuation held as target. The Rx observer callbacks drive a
 * websocket keep-alive through counters shared on ProgressViewBinding. The remaining methods
 * forward to a ContentInfo.Builder, a SmartRefreshLayout kernel or the input method manager, and
 * each casts target to the type it expects, so a call on an instance built for another kind throws
 * ClassCastException.
 */
package app.profile

import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.core.view.ContentInfoCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.emoji2.viewsintegration.EmojiEditTextHelper
import app.holder.ProgressViewBinding
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.viewpager2.widget.ViewPager2

import app.ui.binding.ThreeViewHolder
import app.util.ViewUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.dorrazo.app.bean.BenefitsBean
import com.dorrazo.app.bean.JWebSocketBean
import com.dorrazo.app.bean.MemberBean
import com.dorrazo.app.bean.MessageBean
import com.dorrazo.app.bean.OrderBean
import com.dorrazo.app.bean.WithdrawHistoryBean
import com.dorrazo.app.invite.BenefitsActivity
import com.dorrazo.app.mine.MoneyHistoryActivity
import com.dorrazo.app.view.OnTabSelectListener

import io.reactivex.Observer

import benefitspresenter.BenefitsPresenter
import io.reactivex.disposables.Disposable

import java.io.Serializable
import java.util.ArrayDeque
import java.util.HashMap
import java.util.Optional

import app.wallet.ui.MessagePresenter
import app.wallet.ui.WithdrawHistoryPresenter

import app.ui.account.MessageFragment
import app.ui.account.WithdrawHistoryFragment

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus

import app.betting.HistoryOrderLoader
import app.home.HistoryOrderFragment

import com.scwang.smart.refresh.layout.api.RefreshComponent
import com.scwang.smart.refresh.layout.api.RefreshLayout

import retrofit2.HttpException
import retrofit2.Response

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlin.coroutines.Continuation

import presenter.BenefitsListPresenter
import retrofit2.Call

import app.invite.ui.MemberFragment

/**
 * Multi-purpose callback; [kind] selects which behaviour applies to [target].
 * Paging of a pull-to-refresh list: 8 order history (HistoryOrderFragment), 11 benefits (BenefitsActivity),
 * 12 team members (MemberFragment), 26 messages (MessageFragment), any other kind the withdraw history
 * (WithdrawHistoryFragment). 27: MoneyHistoryActivity's tab row. 15: carries the withdraw screen for the
 * bank-card dialog. 1: the websocket keep-alive, an Observer of ProgressViewBinding's 3 s interval, whose
 * target is the socket manager.
 */
open class ActionDispatcher(@JvmField val kind: Int, @JvmField val target: Any?) : AccessibilityViewCommand,
    Observer<Any>, OnRefreshLoadMoreListener, retrofit2.Callback<Any?>, retrofit2.Converter<ResponseBody, Any?>, OnTabSelectListener {

    /**
     * Completing the keep-alive stream needs no action, and the Disposable stored in onSubscribe
     * stays on the socket manager.
     */
    override fun onComplete() {}

    fun build(): ContentInfoCompat {
        // Builds from the builder that the ClipData constructor (kind 2) stores as target, then
        // wraps the platform ContentInfo for androidx callers.
        return ContentInfoCompat.toContentInfoCompat((target as ContentInfo.Builder).build())
    }

    /**
     * Maps a profile installer result code to its constant name for logging, then reports the code
     * to the receiver held as target. Code 9, and any code below 1 or above 11, gets an empty
     * message. Codes 6, 7 and 8 are logged as errors with data cast to Throwable, so data must
     * then be a Throwable or null; for example, code 7 with an IOException logs
     * RESULT_IO_EXCEPTION with its stack trace.
     */
    fun onResultReceived(code: Int, data: Serializable?) {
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
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * This only logs at debug level and, unlike onResultReceived, sets no result code on the
     * receiver.
     */
    fun onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    // Loads the next page after the last shown item, or ends loading when the list is empty.
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Every branch follows one pattern: a non-empty list sends its last element's id as the
        // cursor for the next page, so orders ending with id "501" call loadHistoryOrder("501").
        // An empty list has no cursor, so the footer's load-more state is closed and no request is
        // made.
        when (kind) {
            8 -> {
                val fragment = target as HistoryOrderFragment
                if (fragment.orders.size > 0) {
                    (fragment.presenter as HistoryOrderLoader).loadHistoryOrder(
                        (fragment.orders[fragment.orders.size - 1] as OrderBean).id
                    )
                } else {
                    fragment.binding.refreshLayout.finishLoadMore()
                }
            }
            11 -> {
                val activity = target as BenefitsActivity
                if (activity.benefits.size > 0) {
                    (activity.presenter as BenefitsPresenter).load(
                        (activity.benefits[activity.benefits.size - 1] as BenefitsBean).id
                    )
                } else {
                    activity.contentBinding.refreshLayout.finishLoadMore()
                }
            }
            12 -> {
                val fragment = target as MemberFragment
                if (fragment.items.size > 0) {
                    (fragment.presenter as BenefitsListPresenter).loadMembers(
                        fragment.code,
                        (fragment.items[fragment.items.size - 1] as MemberBean).id
                    )
                } else {
                    fragment.memberBinding.refreshLayout.finishLoadMore()
                }
            }
            26 -> {
                val fragment = target as MessageFragment
                if (fragment.items.size > 0) {
                    // Type 1 pages the user's own messages, and any other type value pages system
                    // messages, using the same last-id cursor.
                    if (fragment.type == 1) {
                        (fragment.presenter as MessagePresenter).loadMyMessages(
                            (fragment.items[fragment.items.size - 1] as MessageBean).id
                        )
                    } else {
                        (fragment.presenter as MessagePresenter).loadSystemMessages(
                            (fragment.items[fragment.items.size - 1] as MessageBean).id
                        )
                    }
                } else {
                    fragment.messageBinding.refreshLayout.finishLoadMore()
                }
            }
            else -> {
                // Every kind other than 8, 11, 12 and 26 lands here, so target must be a
                // WithdrawHistoryFragment (the withdraw history).
                val fragment = target as WithdrawHistoryFragment
                if (fragment.items.size > 0) {
                    (fragment.presenter as WithdrawHistoryPresenter).loadWithdrawHistory(
                        (fragment.items[fragment.items.size - 1] as WithdrawHistoryBean).id
                    )
                } else {
                    fragment.withdrawBinding.refreshLayout.finishLoadMore()
                }
            }
        }
    }

    /**
     * The ContentInfo.Builder target is changed in place and nothing is returned, so the link
     * appears only in a later build().
     */
    fun setLinkUri(uri: Uri) {
        (target as ContentInfo.Builder).setLinkUri(uri)
    }

    /**
     * Errors on the keep-alive stream are ignored and post no reset, so recovery depends on the
     * counter in onNext.
     */
    override fun onError(e: Throwable) {}

    // Reloads the first page.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // An empty string is the cursor for the first page, where onLoadMore passes the last
        // item's id. Kind 26 again splits on type 1 versus every other type.
        when (kind) {
            8 -> ((target as HistoryOrderFragment).presenter as HistoryOrderLoader).loadHistoryOrder("")
            11 -> ((target as BenefitsActivity).presenter as BenefitsPresenter).load("")
            12 -> {
                val fragment = target as MemberFragment
                (fragment.presenter as BenefitsListPresenter).loadMembers(fragment.code, "")
            }
            26 -> {
                val fragment = target as MessageFragment
                if (fragment.type == 1) {
                    (fragment.presenter as MessagePresenter).loadMyMessages("")
                } else {
                    (fragment.presenter as MessagePresenter).loadSystemMessages("")
                }
            }
            else -> ((target as WithdrawHistoryFragment).presenter as WithdrawHistoryPresenter).loadWithdrawHistory("")
        }
    }

    // Sends a ping when the socket has been silent for too long; requests a reset after repeated misses.
    override fun onNext(value: Any) {
        // A ping goes out only when no message has arrived for more than 3000 ms, and each ping
        // sent adds one to reconnectCount. This method never lowers the counter.
        if (System.currentTimeMillis() - ProgressViewBinding.lastMessageTime > 3000L) {
            // reconnectCount and lastMessageTime are static state shared on ProgressViewBinding;
            // this method reads lastMessageTime but never writes it.
            ProgressViewBinding.reconnectCount++
            val map = HashMap<String, Any>()
            // The ping payload is a map with cmd "ping" and an id holding the current time in
            // milliseconds as a string.
            map["cmd"] = "ping"
            map["id"] = "" + System.currentTimeMillis()
            (target as ProgressViewBinding).send(map)
        }
        // This check runs on every call, not only when a ping was sent. Once reconnectCount reaches
        // 2, every call publishes a reset bean.
        if (ProgressViewBinding.reconnectCount >= 2) {
            // For example, with no inbound messages, two ticks that each send a ping raise the
            // count from 0 to 2, and the second tick also posts a reset; later ticks keep posting
            // until the count drops below 2.
            val bean = JWebSocketBean<Any>()
            // Only the ch field is set, so subscribers on the default EventBus tell this bean
            // apart by the "reset" channel alone.
            bean.setCh("reset")
            EventBus.getDefault().post(bean)
        }
    }

    override fun convert(value: ResponseBody): Any? {
        // Delegates to the converter held as target and wraps the result in Optional, so a null
        // from the delegate becomes Optional.empty() instead of null.
        return Optional.ofNullable((target as retrofit2.Converter<ResponseBody, Any?>).convert(value))
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        // Failures such as network errors resume the suspended coroutine with the throwable, which
        // is then thrown at the suspension point.
        val failure = Result.failure<Any?>(t)
        (target as Continuation<Any?>).resumeWith(failure)
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val successful = response.isSuccessful
        val continuation = target as Continuation<Any?>
        // Only 2xx responses resume with the body, which may itself be null. Any other status
        // resumes with an HttpException that wraps the response, so a 404 reaches the caller as
        // that exception.
        if (successful) {
            continuation.resumeWith(Result.success(response.body()))
        } else {
            val failure = Result.failure<Any?>(HttpException(response))
            continuation.resumeWith(failure)
        }
    }

    /**
     * The subscription is kept on the socket manager, where it can later be disposed; by the Rx
     * contract this runs before any onNext.
     */
    override fun onSubscribe(disposable: Disposable) {
        (target as ProgressViewBinding).disposable = disposable
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        // Kind 6 acts on a ViewPager2, and every other kind acts on a DrawerLayout target.
        when (kind) {
            6 -> {
                // Advances by one page, and only when user input is enabled. Returns true in either case.
                val item = (view as ViewPager2).currentItem + 1
                val pager = (target as ThreeViewHolder).k as ViewPager2
                if (pager.isUserInputEnabled) {
                    pager.setCurrentItem(item, true)
                }
                return true
            }
            else -> {
                val drawer = target as DrawerLayout
                val handled: Boolean
                // Handled only when the drawer is open and not locked open (lock mode 2).
                if (drawer.isDrawerOpen(view) && drawer.getDrawerLockMode(view) != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
                    handled = true
                    // The drawer closes with animation, and returning true tells accessibility
                    // that the action was consumed.
                    drawer.closeDrawer(view, true)
                } else {
                    handled = false
                }
                return handled
            }
        }
    }

    /**
     * Tab positions map one to one onto pager pages, and the switch is not animated.
     */
    override fun onTabSelected(position: Int) {
        (target as MoneyHistoryActivity).contentBinding.pager.setCurrentItem(position, false)
    }

    fun setExtras(bundle: Bundle?) {
        (target as ContentInfo.Builder).setExtras(bundle)
    }

    /**
     * This works the same way as setLinkUri and setExtras: the builder target is changed in place,
     * and the flags appear only in the next build().
     */
    fun setFlags(flags: Int) {
        (target as ContentInfo.Builder).setFlags(flags)
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 0 expects a String target and puts it in angle brackets, so "id" becomes
            // "<id>"; other kinds use the default identity string.
            0 -> "<" + (target as String) + ">"
            else -> super.toString()
        }
    }

    fun animSpinner(endSpinner: Int): ValueAnimator {
        // Each call creates a new RefreshKernelImpl on the SmartRefreshLayout target and forwards
        // to it. moveSpinner, requestDrawBackground and setState use the same pattern and need the
        // same target type.
        val layout = target as SmartRefreshLayout
        return layout.RefreshKernelImpl().animSpinner(endSpinner)
    }

    fun hideSoftInput() {
        // A null target is ignored, and flags 0 passes no conditions to the hide request.
        val view = target as View?
        if (view != null) {
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun moveSpinner(spinner: Int, isDragging: Boolean) {
        val layout = target as SmartRefreshLayout
        layout.RefreshKernelImpl().moveSpinner(spinner, isDragging)
    }

    fun requestDrawBackground(component: RefreshComponent, color: Int) {
        val layout = target as SmartRefreshLayout
        layout.RefreshKernelImpl().requestDrawBackgroundFor(component, color)
    }

    fun setState(state: RefreshState) {
        val layout = target as SmartRefreshLayout
        layout.RefreshKernelImpl().setState(state)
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
        if (focused != null && focused.hasWindowFocus()) {
            // The show call is posted to the view's message queue, so it runs after the current
            // callback returns; a view without window focus gets no request at all.
            focused.post { (focused.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(focused, 0) }
        }
    }

    constructor(kind: Int) : this(
        kind,
        when (kind) {
            // Kind 25 gets an empty HashMap as target and every other kind an empty ArrayDeque, so
            // ActionDispatcher(4) holds an ArrayDeque.
            25 -> HashMap<Any?, Any?>()
            else -> ArrayDeque<Any?>()
        }
    )

    constructor(editText: EditText) : this(
        16,
        kotlin.run {
            // The checkNotNull call comes before EmojiEditTextHelper is built, and the helper
            // becomes the target for kind 16.
            ViewUtils.checkNotNull(editText, "editText cannot be null")
            EmojiEditTextHelper(editText)
        }
    )

    /**
     * Kind 13 stores the content uri, its description and the link uri together as one
     * InputContentInfoCompat target.
     */
    constructor(uri: Uri, description: ClipDescription, linkUri: Uri) : this(
        13,
        InputContentInfoCompat(uri, description, linkUri)
    )

    /**
     * Kind 2 is the form that build, setLinkUri, setExtras and setFlags expect; source is passed
     * to the builder unchanged.
     */
    constructor(data: ClipData, source: Int) : this(2, ContentInfo.Builder(data, source))
}
