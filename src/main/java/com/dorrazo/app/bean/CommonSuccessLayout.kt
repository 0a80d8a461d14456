/*
 * Shows a success message with an image over a BaseActivity and removes it after two seconds. One
 * shared instance comes from getInstance. show stores the text and optional image, then
 * BaseOverlay.show builds the view through onCreateView and fills it in onViewCreate. While the
 * overlay is shown, a back-press callback consumes back presses. A delayed task then notifies the
 * listener once, removes that callback and removes the overlay, and removeView resets the image
 * for the next show.
 */
package com.dorrazo.app.bean

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import app.util.ViewUtils
import com.dorrazo.app.R
import com.dorrazo.app.base.BaseActivity
import com.dorrazo.app.base.BaseOverlay
import com.dorrazo.app.view.MyFontTextView
import databinding.LayoutCommonSuccessBinding
import viewbinding.ViewBinding

class CommonSuccessLayout private constructor() : BaseOverlay() {

    private var isAuto: Boolean = false

    private lateinit var binding: LayoutCommonSuccessBinding
    private var mContent: String? = null
    private var mImage: Int = 0
    private var listener: Listener? = null

    /**
     * Added without a lifecycle owner, so it stays on the dispatcher until the delayed task
     * removes it.
     */
    private var callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Swallows back presses while the overlay is shown
        }
    }

    /**
     * Uses the same lookup pattern as BaseActivity: missingId tracks the ID being looked up, so
     * the exception names the absent view.
     */
    override fun onCreateView(): ViewBinding {
        val view = mActivity.layoutInflater.inflate(R.layout.layout_common_success, null, false)
        var missingId = R.id.iv_image
        val ivImage = ViewUtils.findView<View>(missingId, view) as ImageView?
        if (ivImage != null) {
            missingId = R.id.ll_content
            val llContent = ViewUtils.findView<View>(missingId, view) as LinearLayout?
            if (llContent != null) {
                val rootLayout = view as RelativeLayout
                missingId = R.id.tv_content
                val tvContent = ViewUtils.findView<View>(missingId, view) as MyFontTextView?
                if (tvContent != null) {
                    binding = LayoutCommonSuccessBinding(rootLayout, ivImage, llContent, rootLayout, tvContent)
                    return binding
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onViewCreate() {
        isAuto = true
        binding.tvContent.text = mContent

        // An image of 0 means none was given. For example, show(activity, text) after a show with
        // an image still gets layout_success, because removeView reset mImage.
        if (mImage != 0){
            binding.ivImage.setImageResource(mImage)
        }else{
            binding.ivImage.setImageResource(R.drawable.layout_success)
        }
        // Consume clicks so they do not reach the views underneath
        binding.layoutRoot.setOnClickListener { }
        binding.llContent.setOnClickListener { }

        if (isAuto){
            // The blocker was disabled when the previous show closed; a new show blocks again.
            callback.isEnabled = true
            mActivity.onBackPressedDispatcher.addCallback(callback)

            // The no-argument Handler posts to the calling thread's looper, and the task runs 2000
            // ms after onViewCreate.
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    if (listener != null) {
                        listener?.removeListener()
                        // The instance is shared: a later show without its own listener must not
                        // run this one again.
                        listener = null
                    }
                    if (callback != null){
                        callback.isEnabled = false
                        callback.remove()
                    }
                    removeView()
                }

            },2000)
        }
    }

    override fun removeView() {
        super.removeView()
        // Reset after the base removal, so the next show without an image falls back to the
        // default drawable.
        mImage = 0
    }

    companion object {
        private var instance: CommonSuccessLayout? = null

        /**
         * Consumes a tap on the backdrop (TipsClickListener 4), like the lambdas set in onViewCreate.
         */
        @JvmStatic
        fun onPrimaryClick(view: View) {
            // the tap stops here
        }

        /**
         * Consumes a tap on the content box (TipsClickListener 5).
         */
        @JvmStatic
        fun onSecondaryClick(view: View) {
            // the tap stops here
        }

        @JvmStatic
        fun getInstance(): CommonSuccessLayout {
            // Created on the first call and reused afterwards, so fields such as mContent and
            // listener carry over between shows.
            if (null == instance) {
                instance = CommonSuccessLayout()
            }
            return instance as CommonSuccessLayout
        }
    }

    fun setAuto(auto: Boolean): CommonSuccessLayout {
        isAuto = auto
        return this
    }

    fun setRemoveListener(listener: Listener?): CommonSuccessLayout {
        this.listener = listener
        return this
    }


    fun show(activity: BaseActivity<*>, content: String) {
        // A call while the overlay is visible is ignored, so its content does not replace the text
        // on screen.
        if (isVisible) {
            return
        } else {
            mContent = content
            isBackPressHandled = false
            super.show(activity)
        }
    }

    /**
     * Works like the two-argument show but also stores image, which removeView later resets to 0.
     */
    fun show(activity: BaseActivity<*>, content: String, image: Int) {
        if (isVisible) {
            return
        } else {
            mContent = content
            mImage = image
            isBackPressHandled = false
            super.show(activity)
        }
    }

    interface Listener {
        fun removeListener()
    }

}
