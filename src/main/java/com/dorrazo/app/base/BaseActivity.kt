/*
 * Hosts each screen in a shared frame. attachBaseContext applies the saved language. onCreate
 * inflates a base layout with a title bar and a content slot, checks that the required views
 * exist, and puts the subclass's createContentView view into the slot. It then creates the
 * presenter, calls initView, and wires the back button and system back press. showLoading and
 * hideLoading share one LoadingDialog that is built lazily and reused.
 */
package com.dorrazo.app.base

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.ui.binding.ThreeViewHolder
import app.util.Prefs
import app.util.ViewUtils
import com.google.android.play.core.splitcompat.SplitCompat
import com.dorrazo.app.R
import com.dorrazo.app.view.LoadingDialog
import com.dorrazo.app.view.MyFontTextView
import app.holder.ProgressViewBinding
import java.util.Locale

abstract class BaseActivity<T : BasePresenter> : AppCompatActivity(), ContextProvider {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Assigned in onCreate from createPresenter, so it must not be read before onCreate reaches
     * that step.
     */
    lateinit var presenter: T
    lateinit var binding: ProgressViewBinding
    @JvmField
    var loadingDialog: LoadingDialog? = null
    @JvmField
    var backPressHandlers: ArrayList<Any>? = null

    @JvmField
    var backPressedCallback: OnBackPressedCallback? = null
    @JvmField
    var isEnabled: Boolean = true

    /**
     * 显示加载圈
     */
    fun showLoading() {
        if (isFinishing) {
            return
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this, R.style.LoadingDialogLight).apply {
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }
        if (loadingDialog != null && !loadingDialog!!.isShowing) {
            // Exceptions from show are dropped here, so a failed show does not reach the caller.
            try {
                if (loadingDialog?.isShowing == false) {
                    loadingDialog?.show()
                }
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * 设置语言
     */
    override fun attachBaseContext(newBase: Context) {
        val configuration = Configuration()
        // Only the locale is set on this Configuration, so the created context keeps the base
        // context's other settings.
        configuration.setLocale(Locale.forLanguageTag(Prefs.getString("language")))
        val context = newBase.createConfigurationContext(configuration)
        super.attachBaseContext(context)
        SplitCompat.install(this)
    }

    /**
     * 隐藏加载圈
     */
    open fun hideLoading() {
        if (isFinishing) {
            return
        }
        if (loadingDialog == null || !loadingDialog!!.isShowing) {
            return
        }
        try {
            if (loadingDialog?.isShowing == true) {
                loadingDialog?.dismiss()
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)

        // With edge-to-edge drawing the root must pad itself for the system bars, which the insets
        // listener below does.
        enableEdgeToEdge()
        window.navigationBarColor = ContextCompat.getColor(this, R.color.project_color)
        window.statusBarColor = ContextCompat.getColor(this, R.color.project_color)

        val root = layoutInflater.inflate(R.layout.act_base, null, false)
        // missingId always holds the ID being looked up, so the final exception names the absent
        // view. For example, if view_content is found but view_sub_title is not, the message names
        // view_sub_title.
        var missingId = R.id.view_content
        val viewContent = ViewUtils.findView<View>(missingId, root) as FrameLayout?
        if (viewContent != null) {
            missingId = R.id.view_sub_title
            val subTitle = ViewUtils.findView<View>(missingId, root)
            if (subTitle != null) {
                // Views inside the sub-title are looked up in subTitle, and a missing one is
                // reported through subTitleMissingId with the sub-title's resources.
                var subTitleMissingId = R.id.iv_back
                val ivBack = ViewUtils.findView<View>(subTitleMissingId, subTitle) as ImageView?
                if (ivBack != null) {
                    val subTitleRoot = subTitle as ConstraintLayout
                    subTitleMissingId = R.id.tv_title
                    val tvTitle = ViewUtils.findView<View>(subTitleMissingId, subTitle) as MyFontTextView?
                    if (tvTitle != null) {
                        val subTitleBinding = ThreeViewHolder(subTitleRoot, ivBack, subTitleRoot, tvTitle, 9)
                        binding = ProgressViewBinding(root as ConstraintLayout, viewContent, subTitleBinding, 21, false)

                        WindowCompat.getInsetsController(window, binding.root).isAppearanceLightStatusBars = false
                        setContentView(binding.root)
                        // Pads the root by the combined status bar, navigation bar and keyboard
                        // insets. The insets are returned unconsumed, so children still receive
                        // them. When isEnabled is false the top padding is 0 and content starts
                        // under the status bar.
                        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
                            val bars = insets.getInsets(
                                WindowInsetsCompat.Type.statusBars()
                                        or WindowInsetsCompat.Type.navigationBars()
                                        or WindowInsetsCompat.Type.ime()
                            )
                            view.setPadding(bars.left, if (isEnabled) bars.top else 0, bars.right, bars.bottom)
                            insets
                        }
                        (binding.viewContent as FrameLayout).addView(createContentView())
                        createPresenter()?.let { presenter = it as T }
                        initView()
                        (binding.titleBar as ThreeViewHolder).i.setOnClickListener {
                            finish()
                        }
                        backPressedCallback = object : OnBackPressedCallback(isEnabled) {
                            override fun handleOnBackPressed() {
                                // An overlay on top is closed first; BaseOverlay keeps the list.
                                val top = backPressHandlers?.lastOrNull()
                                if (top is BackPressWrapper) top.layout.removeView() else
                                finish()
                            }
                        }
                        // Registered with this activity as lifecycle owner, so the dispatcher
                        // drops it when the activity is destroyed.
                        onBackPressedDispatcher.addCallback(this, backPressedCallback!!)
                        return
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + subTitle.resources.getResourceName(subTitleMissingId)
                )
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(missingId)
        )
    }

    override fun getContext(): Context = this

    /***
     * 初始化view
     * 复写在initView中进行初始化
     */
    abstract fun initView()

    /***
     * 获取控制类
     */
    abstract fun createPresenter(): BasePresenter

    /***
     * 获取界面内容
     */
    abstract fun createContentView(): View
}
