package app.holder

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.WindowInsetsController
import android.widget.TextView

import androidx.appcompat.widget.g4
import androidx.core.view.g_2
import androidx.core.view.i0_2
import androidx.emoji2.text.i_2
import androidx.viewpager2.widget.ViewPager2

import accessibility.CommandArgs
import accessibility.ViewCommand

import com.bumptech.glide.load.data.e_2
import com.bumptech.glide.load.data.k_2
import com.bumptech.glide.manager.RequestManagerFragment
import com.dorrazo.app.MyApplication
import com.dorrazo.app.base.BaseActivity
import com.dorrazo.app.base.BaseBean
import com.dorrazo.app.base.BaseHostView
import com.dorrazo.app.base.ContextProvider
import com.dorrazo.app.bean.OrderBean
import com.dorrazo.app.bean.TabBean
import com.dorrazo.app.constant.ApiConstants
import com.dorrazo.app.http.SerializableOkHttpCookies
import com.dorrazo.app.invite.MemberActivity
import com.dorrazo.app.main.MainActivity
import com.dorrazo.app.splash.SplashActivity
import com.dorrazo.app.view.CommonWrapTabView
import com.dorrazo.app.view.MyFontEditView
import com.dorrazo.app.view.SplashProgressView
import com.dorrazo.app.view.TabChangeListener
import com.dorrazo.app.withdrawal.ScanActivity
import com.uuzuche.lib_zxing.activity.CaptureActivity

import compat.LegacyInsetsController
import compat.ListCompat

import concurrent.WorkerThreadFactory

import cookie.CookieCache

import decode.DecodeState

import emoji.EmojiTextHelper

import engine.JobFactory
import engine.JobListener
import engine.ResourceListener

import executor.TaskExecutor

import factory.ObjectFactory

import hex.HexTable

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectOutputStream
import java.util.ArrayDeque
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.Random
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import loader.AssetDataLoader
import loader.AssetOpener
import loader.DataLoader
import loader.LoaderFactory
import loader.LoaderSet
import loader.LoaderSource
import loader.WrappedLoader

import loadmore.LoadMoreListener

import navigation.TabClickListener

import network.ApiClient

import observer.ProgressObserver

import okhttp3.p_2

import order.OrderListFragment

import orderlist.OrderListPresenter

import presenter.WithdrawObserver
import presenter.WithdrawPresenter

import refresh.RefreshListener

import result.ResultCallback

import task.Subscription

import tasks.TaskScheduler

import withdraw.WithdrawDialog
import withdraw.WithdrawFragment
import withdraw.WithdrawListener

/**
 * Holds a [target] whose role depends on [kind]; each callback casts it to the type its kind uses.
 */
class TaggedHolder(val kind:Int, var target:Any?)
    :g_2,
    ViewCommand,
    ObjectFactory,
    ProgressObserver,
    LoadMoreListener,
    okhttp3.j,
    TabClickListener,
    TabChangeListener,
    WithdrawListener,
    ResultCallback,
    RefreshListener, LoaderFactory, AssetOpener
{
    constructor(view: TextView?):this(23, run {
        com.bumptech.glide.c_2.f(view, "textView cannot be null")
        EmojiTextHelper(view)
    })
    constructor(windowInsetsController: WindowInsetsController?):this(5, i0_2(3, null).also { it.j = windowInsetsController })
    // From Android R onward the view-based i0_2 is used. Older versions fall back to
    // LegacyInsetsController.
    constructor(view: View?):this(5, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) i0_2(3, view).also { it.i = view } else LegacyInsetsController(3, view))
    constructor(context: Context?):this(26, CookieCache(context, 22))
    // No core threads and an unbounded maximum. SynchronousQueue holds no tasks, so a task that
    // finds no idle thread starts a new one. Threads idle for 60 seconds end.
    constructor(executor: WorkerThreadFactory?):this(13, ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(),executor))
    // Kind 4 wraps a ContentInfo. b, d, g, e and toString read it.
    constructor(info:ContentInfo) :this(4, target = info)
    // Kinds not listed below leave target null.
    constructor(kind: Int) : this(kind, null) {
        when (kind) {
            1 -> {
                // reading the table makes sure its class is initialised first
                val chars = HexTable.CHARS
                target = ArrayDeque<DecodeState>(0)
            }
            11 -> target = HashMap<Any?, Any?>()
            14 -> target = CookieCache(MyApplication.instance, 9)
            21 -> target = okhttp3.internal.connection.m_2(TaskScheduler.DEFAULT, TimeUnit.MINUTES)
            22 -> target = LinkedHashSet<Any?>()
            29 -> target = LoaderSource(7)
        }
    }

    // Kind 18 means target is a ScanActivity. Any other kind must hold a CaptureActivity or the
    // cast throws. The result is set before finish so the caller receives it.
    fun cancelScan() {
        val resultIntent = Intent()
        val bundle = Bundle()
        // Type 2 marks a cancelled scan. Type 1 in finishScan carries the scanned text.
        bundle.putInt("result_type", 2)
        bundle.putString("result_string", "")
        resultIntent.putExtras(bundle)
        when(kind){
            18 -> (target as ScanActivity).setResult(Activity.RESULT_OK, resultIntent)
            else -> (target as CaptureActivity).setResult(Activity.RESULT_OK, resultIntent)
        }
        when(kind){
            18 -> (target as ScanActivity).finish()
            else -> (target as CaptureActivity).finish()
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
            else -> (target as CaptureActivity).setResult(Activity.RESULT_OK, resultIntent)
        }
        when(kind){
            18 -> (target as ScanActivity).finish()
            else -> (target as CaptureActivity).finish()
        }
    }

    override fun b(): ClipData = (target as ContentInfo).clip

    override fun d(): Int = (target as ContentInfo).flags

    override fun g(): Int = (target as ContentInfo).source

    override fun e(): ContentInfo = target as ContentInfo

    override fun cancelSplash() {
        (target as SplashActivity).subscription?.cancel()
    }

    override fun setSplashTask(subscription: Subscription?) {
        (target as SplashActivity).subscription = subscription
    }

    override fun onProgress(progress: Any?) {
        val value: Long = progress as Long
        var isIntialized = true
        for (item in  (target as SplashActivity).initFlags!!) {
            if (!item) {
                isIntialized = false
            }
        }
        // Worked example: value 3 gives temp 15 and maxV 20. nextInt(20) is 0..19, mod 6 is 0..5,
        // and adding 15 gives 15..20. A value below -1 makes maxV zero or negative, and nextInt
        // then throws.
        var temp:Int = value.toInt() * 5
        val maxV:Int = temp + 5
        var minV:Int = temp
        var htmlTemp: Int = Random().nextInt(maxV) % (maxV - minV + 1) + minV

        // 99 can first be reached at value 19, where the range is 95..100. Smaller results only
        // move the bar.
        if (htmlTemp < 99) {
            (target as SplashActivity).binding.progressView.let { it ->
                (it as SplashProgressView).setCurrent(htmlTemp)
            }
            return
        }
        // The splash leaves only when every initFlags entry is true. Otherwise the bar holds at 99
        // and waits for the next tick.
        if (isIntialized) {
            (target as SplashActivity).subscription?.cancel()
            val intent = (target as SplashActivity).intent
            // The intent is passed on only when the "schema" extra is true. A missing intent or
            // extra passes null.
            if (intent?.getBooleanExtra("schema", false) ?:false) {
                com.bumptech.glide.d.s((target as SplashActivity), intent)
            } else {
                com.bumptech.glide.d.s((target as SplashActivity), null)
            }
            (target as SplashActivity).finish()
            (target as SplashActivity).binding.progressView.let { it ->
                (it as SplashProgressView).setCurrent(100)
            }
        } else {
            (target as SplashActivity).binding.progressView.let { it ->
                (it as SplashProgressView).setCurrent(99)
            }
        }
    }

    override fun onError(e: Throwable?) {
        (target as SplashActivity).subscription?.cancel()
    }

    override fun onScanPermission(data: Any?) {
        val onSuccess: Boolean = data as Boolean
        if (onSuccess) {
            val intent = Intent((target as WithdrawFragment).context, ScanActivity::class.java)
            (target as WithdrawFragment).scanLauncher.launch(intent)
        }
    }

    override fun perform(view:View, state: CommandArgs?)
            : Boolean {
        // Targets the page before the one shown by view, and moves only when pager.x is set. The
        // event is always reported as handled.
        val item = (view as ViewPager2).getCurrentItem() - 1
        val pager = (target as androidx.emoji2.text.w_2).k as ViewPager2
        if (pager.x) {
            pager.c(item, true)
        }
        return true
    }

    override fun onClear() {
        ((target as OrderListFragment).binding2 as OrderListPresenter).loadOrders("")
    }

    override fun onEmpty() {
        // A non-empty list loads more using the id of the OrderBean from ListCompat.element. An
        // empty list just ends load-more on refreshLayout so it stops waiting.
        if ((target as OrderListFragment).orders!!.size > 0) {
            ((target as OrderListFragment).binding2 as OrderListPresenter).loadOrders((ListCompat.element((target as OrderListFragment).orders, 1) as OrderBean).id)
        } else {
            (target as OrderListFragment).binding.refreshLayout.finishLoadMore()
        }
    }

    override fun onTabSelected(i: Int) {
        (target as MemberActivity).binding.viewPager.setCurrentItem(i, false)
    }

    override fun onValue(i: Int) {
        when(kind) {
            12 -> {
                // Exactly one tab, index i, ends up selected. The adapter is then told about the
                // whole range before the scroll is posted.
                var index:Int = 0
                var size:Int = (target as CommonWrapTabView).tabs!!.size
                while (index < size) {
                    val tabBean = (target as CommonWrapTabView).tabs!!.get(index)
                    (tabBean as TabBean).setSelect(index == i)
                    index++
                }
                (target as CommonWrapTabView).clickListener?.onTabSelected(i)
                (target as CommonWrapTabView).tabAdapter.notifyItemRangeChanged(0, (target as CommonWrapTabView).tabs!!.size)
                (target as CommonWrapTabView).tabRecyclerView.post(i_2(i, 2, this))
            }
            else -> {
                if (i <= (target as MainActivity).tabs!!.size)
                {
                    (target as MainActivity).selectTab(i)
                }
            }
        }
    }

    override fun createMenuState():Any {
        // The casts follow the field order a..g of g4. It must match the JobFactory parameter
        // order.
        val jobFactory = JobFactory((target as g4).a as TaskExecutor, (target as g4).b as TaskExecutor, (target as g4).c as TaskExecutor, (target as g4).d as TaskExecutor
                ,(target as g4).e as JobListener, (target as g4).f as ResourceListener, (target as g4).g as SocketClient
                )
        return jobFactory
    }

    // Kind 28 needs an AssetManager target and passes this holder as the AssetOpener. Any other
    // kind needs a LoaderSource.
    override fun create(loaders: LoaderSet?): DataLoader {
        return when (kind) {
            28 -> AssetDataLoader(0, target as AssetManager, this)
            else -> WrappedLoader(1, target as LoaderSource)
        }
    }

    override fun i(url: p_2):List<okhttp3.i_2> {
        val cookies : ArrayList<okhttp3.i_2> =  ArrayList()
        val map = (target as CookieCache).cookies as HashMap<String, ConcurrentHashMap<String, okhttp3.i_2>>
        // An absent key and a key mapped to null both give an empty list.
        if (map.containsKey(url.d_2)) {
            if (map.get(url.d_2) != null) {
                cookies.addAll(map.get(url.d_2)!!.values)
            }
        }

        return cookies
    }

    // Each cookie is keyed as cookie.a + "@" + cookie.d_2 inside the map for server.d_2. When
    // cookie.h is set, the cookie is removed instead of stored.
    override fun s(server: p_2, cookies: List<okhttp3.i_2>){
        if (cookies.size > 0){
            for (cookie: okhttp3.i_2 in cookies) {
                val url: String = cookie.a + "@" + cookie.d_2
                val map = (target as CookieCache).cookies as HashMap<String, ConcurrentHashMap<String, okhttp3.i_2>>
                val domain: String = server.d_2
                if (cookie.h) {
                    if (map.containsKey(domain)) {
                        map.get(domain)!!.remove(url)
                    }
                } else {
                    if (!map.containsKey(domain)) {
                        map.put(domain, ConcurrentHashMap())
                    }
                    map.get(domain)!!.put(url, cookie)
                }
                val editor = ((target as CookieCache).preferences as SharedPreferences).edit()
                if (map.get(domain) != null) {
                    // The domain entry lists the current keys joined by commas, so stored cookies
                    // can be found per domain.
                    editor.putString(domain, TextUtils.join(",", map.get(domain)!!.keys))
                }
                val encodedCookie = SerializableOkHttpCookies(cookie)
                var os = ByteArrayOutputStream()
                var sb:String? = try {
                    var oos = ObjectOutputStream(os)
                    oos.writeObject(encodedCookie)
                    val cookieString = os.toByteArray()
                    val hexChars = StringBuilder(cookieString.size * 2)
                    for (byte in cookieString) {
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
                    // sb is then null. SharedPreferences treats putString with null like remove
                    // for that key.
                    Log.d("PersistentCookieStore", "IOException in encodeCookie", e)
                    null
                }
                editor.putString(url, sb)
                // apply writes asynchronously. Each cookie in the loop is committed separately.
                editor.apply()
            }
        }
    }

    fun loginSocket() {
        val map: HashMap<String, String> = HashMap()
        map["cmd"] = "login"
        map["token"] = com.bumptech.glide.e_2.m("user_id")
        // With a null target nothing is sent. Send failures are logged only.
        try {
            (target as SocketClient?)?.send(map)
        } catch (e: java.lang.Exception) {
            Log.e("SocketManager", "initLoginSocket error")
        }
    }

    fun subscribeKline() {
        val map: HashMap<String, String> =HashMap<String, String>()
        map["cmd"] = "subs"
        map["ch"] = "market.kline.btcusdt_1sec"
        try {
            (target as SocketClient?)?.send(map)
        } catch (e: java.lang.Exception) {
            Log.e("SocketManager", "initLoginSocket error")
        }
    }

    override fun withdraw(account:String ,amount:String ) {
        val presenter = (target as WithdrawDialog).presenter as WithdrawPresenter
        val userId = (target as WithdrawDialog).selectedItem.id
        // trim drops spaces and control characters at both ends. A null text throws here.
        val preIntro = ((target as WithdrawDialog).binding.inputView as MyFontEditView ).text!!.toString().trim { it <= ' ' }
        val params: retrofit2.c_2<BaseBean<String>> = (ApiClient.service() as ApiConstants).postWithdrawIDR(userId, account, amount, preIntro)
        val view: ContextProvider = presenter.view
        // With no host activity, no loading indicator is shown, but the request still goes out.
        val activity: BaseActivity? = (view as BaseHostView).hostActivity
        activity?.showLoading()
        params.u(WithdrawObserver(presenter, view.context, 3))
    }

    override fun openAsset(manager: AssetManager, path: String): e_2 = k_2(manager, path, 0)
    override fun toString(): String = when(kind){
            9 -> super.toString() + "{fragment=" + (target as RequestManagerFragment) + "}"
            4 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
            else -> super.toString()
    }

    @Synchronized
    fun recycle(value: DecodeState){
        // Clearing data and header stops pooled states from holding buffers while queued.
        value.data = null
        value.header = null
        (target as ArrayDeque<DecodeState>).offer(value)
    }

    companion object {
        @Volatile
        @JvmField
        var instance: TaggedHolder? = null
        @JvmStatic
        fun getInstance(): TaggedHolder {
            // Double-checked locking. @Volatile makes the finished instance visible to other
            // threads. Kind 0 leaves target null.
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
