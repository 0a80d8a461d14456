package app.holder

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.widget.TextView

import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.emoji2.viewsintegration.EmojiTextViewHelper
import androidx.viewpager2.widget.ViewPager2
import app.betting.CurrentOrderLoader
import app.home.CurrentOrderFragment
import app.ui.binding.ThreeViewHolder
import app.util.Navigator
import app.util.Prefs
import app.util.ViewUtils
import com.bumptech.glide.manager.RequestManagerFragment
import com.dorrazo.app.MyApplication
import com.dorrazo.app.base.BaseActivity
import com.dorrazo.app.base.BaseBean
import com.dorrazo.app.base.BaseFragment
import com.dorrazo.app.base.ContextProvider
import com.dorrazo.app.bean.OrderBean
import com.dorrazo.app.http.SerializableOkHttpCookies
import com.dorrazo.app.invite.MemberActivity
import com.dorrazo.app.main.MainActivity
import com.dorrazo.app.splash.SplashActivity
import com.dorrazo.app.view.CommonWrapTabView
import com.dorrazo.app.view.MyFontEditView
import com.dorrazo.app.view.SplashProgressView
import com.dorrazo.app.view.OnTabSelectListener
import com.dorrazo.app.withdrawal.ScanActivity
import com.dorrazo.app.view.TabUpdateTask

import app.profile.EditTextUtils
import java.util.concurrent.ThreadFactory

import cookie.CookieCache

import io.reactivex.Observer

import io.reactivex.disposables.Disposable

import app.listener.IntListener
import app.presenter.ApiResponseCallback

import app.presenter.WithdrawIdrPresenter

import app.withdrawal.WithdrawIdrFragment

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectOutputStream
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.Random
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import api.ApiClientHolder
import okhttp3.HttpUrl

import okhttp3.Cookie

import okhttp3.CookieJar
import app.withdrawal.WithdrawConfirmCallback

import app.withdrawal.WithdrawalFragment

/**
 * Holds a [target] whose role depends on [kind]; each callback casts it to the type its kind uses.
 * 0: the websocket singleton (getInstance()), target the socket manager (ProgressViewBinding). 10: paging of
 * CurrentOrderFragment. 12: tab click of CommonWrapTabView. 14 and 26: the API client's cookie jar (target
 * a CookieCache). 15: the splash's progress ticks (target SplashActivity). 16: MemberActivity's tab row.
 * 18: scan result of ScanActivity. 19: withdraw confirmation of the IDR withdraw screen (target
 * WithdrawIdrFragment). 20: the camera-permission result of the USDT withdraw screen (onScanPermission,
 * target WithdrawalFragment). 25: MainActivity's tab row. The other kinds (4, 5, 9, 11, 13, 22, 23) only
 * hold a library object.
 */
class TaggedHolder(val kind:Int, @JvmField var target:Any?)
    :AccessibilityViewCommand,
    Observer<Any>,
    OnRefreshLoadMoreListener,
    CookieJar,
    IntListener,
    OnTabSelectListener,
    WithdrawConfirmCallback
{
    constructor(view: TextView?):this(23, kotlin.run {
        ViewUtils.checkNotNull(view, "textView cannot be null")
        EmojiTextViewHelper(view!!)
    })
    // The keyboard controller of the view; from Android R onward it works through the window's
    // insets controller, on older versions through the input method manager.
    constructor(view: View?):this(5, SoftwareKeyboardControllerCompat(view!!))
    constructor(context: Context?):this(26, CookieCache(context, 22))
    // No core threads and an unbounded maximum. SynchronousQueue holds no tasks, so a task that
    // finds no idle thread starts a new one. Threads idle for 60 seconds end.
    constructor(executor: ThreadFactory?):this(13, ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(),executor))
    // Kind 4 wraps a ContentInfo. getClip, getFlags, getSource, toContentInfo and toString read it.
    constructor(info:ContentInfo) :this(4, target = info)
    // Kinds not listed below leave target null.
    constructor(kind: Int) : this(kind, null) {
        when (kind) {
            0 -> target = ProgressViewBinding.getInstance()
            11 -> target = HashMap<Any?, Any?>()
            14 -> target = CookieCache(MyApplication.appContext, 9)
            22 -> target = LinkedHashSet<Any?>()
        }
    }

    // Kind 18 means target is a ScanActivity; no other kind sets a scan result. The result is set
    // before finish so the caller receives it.
    fun cancelScan() {
        val resultIntent = Intent()
        val bundle = Bundle()
        // Type 2 marks a cancelled scan. Type 1 in finishScan carries the scanned text.
        bundle.putInt("result_type", 2)
        bundle.putString("result_string", "")
        resultIntent.putExtras(bundle)
        when(kind){
            18 -> (target as ScanActivity).setResult(Activity.RESULT_OK, resultIntent)
        }
        when(kind){
            18 -> (target as ScanActivity).finish()
        }
    }

    fun finishScan(str:String?) {
        val resultIntent = Intent()
        val bundle = Bundle()
        bundle.putInt("result_type", 1)
        bundle.putString("result_string", str)
        resultIntent.putExtras(bundle)
        when(kind){
            18 -> (target as ScanActivity).setResult(Activity.RESULT_OK, resultIntent)
        }
        when(kind){
            18 -> (target as ScanActivity).finish()
        }
    }

    fun getClip(): ClipData = (target as ContentInfo).clip

    fun getFlags(): Int = (target as ContentInfo).flags

    fun getSource(): Int = (target as ContentInfo).source

    fun toContentInfo(): ContentInfo = target as ContentInfo

    override fun onComplete() {
        (target as SplashActivity).subscription?.dispose()
    }

    override fun onSubscribe(subscription: Disposable) {
        (target as SplashActivity).subscription = subscription
    }

    override fun onNext(progress: Any) {
        val value: Long = progress as Long
        var isInitialized = true
        for (item in  (target as SplashActivity).booleanFlags) {
            if (!item) {
                isInitialized = false
            }
        }
        // Worked example: value 3 gives temp 15 and maxV 20. nextInt(20) is 0..19, mod 6 is 0..5,
        // and adding 15 gives 15..20. A value below -1 makes maxV zero or negative, and nextInt
        // then throws.
        var temp:Int = value.toInt() * 5
        val maxV:Int = temp + 5
        var minV:Int = temp
        var percent: Int = Random().nextInt(maxV) % (maxV - minV + 1) + minV

        // 99 can first be reached at value 19, where the range is 95..100. Smaller results only
        // move the bar.
        if (percent < 99) {
            (target as SplashActivity).binding.rightContainer.let { it ->
                (it as SplashProgressView).setCurrent(percent)
            }
            return
        }
        // The splash leaves only when every booleanFlags entry is true. Otherwise the bar holds at 99
        // and waits for the next tick.
        if (isInitialized) {
            (target as SplashActivity).subscription?.dispose()
            val intent = (target as SplashActivity).intent
            // The intent is passed on only when the "schema" extra is true. A missing intent or
            // extra passes null.
            if (intent?.getBooleanExtra("schema", false) ?:false) {
                Navigator.openMain((target as SplashActivity), intent)
            } else {
                Navigator.openMain((target as SplashActivity), null)
            }
            (target as SplashActivity).finish()
            (target as SplashActivity).binding.rightContainer.let { it ->
                (it as SplashProgressView).setCurrent(100)
            }
        } else {
            (target as SplashActivity).binding.rightContainer.let { it ->
                (it as SplashProgressView).setCurrent(99)
            }
        }
    }

    override fun onError(e: Throwable) {
        (target as SplashActivity).subscription?.dispose()
    }

    fun onScanPermission(data: Any?) {
        val granted: Boolean = data as Boolean
        if (granted) {
            val intent = Intent((target as WithdrawalFragment).context, ScanActivity::class.java)
            (target as WithdrawalFragment).scanLauncher.launch(intent)
        }
    }

    override fun perform(view:View, state: AccessibilityViewCommand.CommandArguments?)
            : Boolean {
        // Targets the page before the one shown by view, and moves only when user input is enabled. The
        // event is always reported as handled.
        val item = (view as ViewPager2).getCurrentItem() - 1
        val pager = (target as ThreeViewHolder).k as ViewPager2
        if (pager.isUserInputEnabled) {
            pager.setCurrentItem(item, true)
        }
        return true
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        ((target as CurrentOrderFragment).presenter as CurrentOrderLoader).loadCurrentOrder("")
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // A non-empty list loads more using the id of the last OrderBean (EditTextUtils.getFromEnd). An
        // empty list just ends load-more on refreshLayout so it stops waiting.
        if ((target as CurrentOrderFragment).orders.size > 0) {
            ((target as CurrentOrderFragment).presenter as CurrentOrderLoader).loadCurrentOrder((EditTextUtils.getFromEnd((target as CurrentOrderFragment).orders, 1) as OrderBean).id)
        } else {
            (target as CurrentOrderFragment).binding.refreshLayout.finishLoadMore()
        }
    }

    override fun onTabSelected(position: Int) {
        (target as MemberActivity).contentBinding.pager.setCurrentItem(position, false)
    }

    override fun onValue(position: Int) {
        when(kind) {
            12 -> {
                // Exactly one tab, the one at position, ends up selected. The adapter is then told about the
                // whole range before the scroll is posted.
                var index:Int = 0
                var size:Int = (target as CommonWrapTabView).tabs!!.size
                while (index < size) {
                    val tabBean = (target as CommonWrapTabView).tabs!!.get(index)
                    tabBean.setSelect(index == position)
                    index++
                }
                (target as CommonWrapTabView).clickListener?.onTabSelected(position)
                (target as CommonWrapTabView).tabAdapter.notifyItemRangeChanged(0, (target as CommonWrapTabView).tabs!!.size)
                (target as CommonWrapTabView).tabRecyclerView.post { (target as CommonWrapTabView).selectedIndex = position; TabUpdateTask(target as CommonWrapTabView, 2).run() }
            }
            else -> {
                if (position <= (target as MainActivity).tabs!!.size)
                {
                    (target as MainActivity).selectTab(position)
                }
            }
        }
    }

    override fun loadForRequest(url: HttpUrl):List<Cookie> {
        val cookies : ArrayList<Cookie> =  ArrayList()
        val map = (target as CookieCache).cookies
        // An absent key and a key mapped to null both give an empty list.
        if (map.containsKey(url.host)) {
            if (map.get(url.host) != null) {
                cookies.addAll(map.get(url.host)!!.values)
            }
        }

        return cookies
    }

    // Each cookie is keyed as cookie.name + "@" + cookie.domain inside the map for server.host. When
    // cookie.persistent is set, the cookie is removed instead of stored.
    override fun saveFromResponse(server: HttpUrl, cookies: List<Cookie>){
        if (cookies.size > 0){
            for (cookie: Cookie in cookies) {
                val cookieKey: String = cookie.name + "@" + cookie.domain
                val map = (target as CookieCache).cookies
                val domain: String = server.host
                if (cookie.persistent) {
                    if (map.containsKey(domain)) {
                        map.get(domain)!!.remove(cookieKey)
                    }
                } else {
                    if (!map.containsKey(domain)) {
                        map.put(domain, ConcurrentHashMap())
                    }
                    map.get(domain)!!.put(cookieKey, cookie)
                }
                val editor = (target as CookieCache).preferences.edit()
                if (map.get(domain) != null) {
                    // The domain entry lists the current keys joined by commas, so stored cookies
                    // can be found per domain.
                    editor.putString(domain, TextUtils.join(",", map.get(domain)!!.keys))
                }
                val encodedCookie = SerializableOkHttpCookies(cookie)
                var os = ByteArrayOutputStream()
                var cookieHex:String? = try {
                    var oos = ObjectOutputStream(os)
                    oos.writeObject(encodedCookie)
                    val cookieBytes = os.toByteArray()
                    val hexChars = StringBuilder(cookieBytes.size * 2)
                    for (byte in cookieBytes) {
                        // Masking maps a byte to 0..255, for example -1 to 255, which is "ff".
                        // Values below 16 get a leading '0', so 10 becomes "0a" and every byte
                        // takes exactly two characters before uppercasing.
                        val v = byte.toInt() and 0xFF
                        if (v < 16) {
                            hexChars.append('0')
                        }
                        hexChars.append(Integer.toHexString(v))
                    }
                    hexChars.toString().uppercase(Locale.US)
                }  catch (e: IOException) {
                    // cookieHex is then null. SharedPreferences treats putString with null like remove
                    // for that key.
                    Log.d("PersistentCookieStore", "IOException in encodeCookie", e)
                    null
                }
                editor.putString(cookieKey, cookieHex)
                // apply writes asynchronously. Each cookie in the loop is committed separately.
                editor.apply()
            }
        }
    }

    fun loginSocket() {
        val map: HashMap<String, String> = HashMap()
        map["cmd"] = "login"
        map["token"] = Prefs.getString("user_id")
        // With a null target nothing is sent. Send failures are logged only.
        try {
            (target as ProgressViewBinding?)?.send(map)
        } catch (e: Exception) {
            Log.e("SocketManager", "initLoginSocket error")
        }
    }

    fun subscribeKline() {
        val map: HashMap<String, String> =HashMap<String, String>()
        map["cmd"] = "subs"
        map["ch"] = "market.kline.btcusdt_1sec"
        try {
            (target as ProgressViewBinding?)?.send(map)
        } catch (e: Exception) {
            Log.e("SocketManager", "initLoginSocket error")
        }
    }

    override fun onConfirm(account:String ,amount:String ) {
        val presenter = (target as WithdrawIdrFragment).presenter as WithdrawIdrPresenter
        val bankId = (target as WithdrawIdrFragment).selectedBank.id
        // trim drops spaces and control characters at both ends. A null text throws here.
        val inputMoney = ((target as WithdrawIdrFragment).binding.etInputMoney as MyFontEditView ).text!!.toString().trim { it <= ' ' }
        val call: retrofit2.Call<BaseBean<String>> = ApiClientHolder.getApi().postWithdrawIDR(bankId, account, amount, inputMoney)
        val view: ContextProvider = presenter.view
        // With no host activity, no loading indicator is shown, but the request still goes out.
        val activity: BaseActivity<*>? = (view as BaseFragment<*>).activity
        activity?.showLoading()
        call.enqueue(ApiResponseCallback(presenter, view.context, 1) as retrofit2.Callback<BaseBean<String>>)
    }

    override fun toString(): String = when(kind){
            9 -> super.toString() + "{fragment=" + (target as RequestManagerFragment) + "}"
            4 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
            else -> super.toString()
    }

    companion object {
        @Volatile
        @JvmField
        var instance: TaggedHolder? = null
        @JvmStatic
        fun getInstance(): TaggedHolder {
            // Double-checked locking. @Volatile makes the finished instance visible to other
            // threads. Kind 0's target is the socket manager.
            if (instance == null) {
                synchronized(TaggedHolder::class.java){
                    if (instance == null){
                        instance =   TaggedHolder(0)
                    }
                }
            }
            return instance!!
        }
    }

}
