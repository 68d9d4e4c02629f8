/*
 * Shows a flow-verification reminder screen whose layout is chosen by screen orientation, and
 * returns the user's choice to the calling activity. Each of the two buttons records an analytics
 * event, then sets result code 1 with a boolean extra "IS_NEED_FLOW_VERIFY" and closes through a
 * fade-out. The back key does nothing, so a button press is the only way out shown here. Views are
 * found through a lazily built id-to-view map shared by the listeners, the background setup and
 * the view properties.
 */
package com.jalnoren.plugin.verify.activity

import android.content.Intent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import com.jalnoren.analytics.AiolosAnalytics
import com.jalnoren.base.BaseAppActivity
import com.jalnoren.plugin.verify.R
import com.jalnoren.plugin.verify.analysis.VerifyUmKey
import com.jalnoren.utils.NotchScreenUtil
import com.jalnoren.utils.UIUtil
import com.sinyee.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.superdo.magina.autolayout.widget.AutoFrameLayout
import com.superdo.magina.autolayout.widget.AutoLinearLayout
import com.superdo.magina.autolayout.widget.AutoRelativeLayout
import com.superdo.magina.autolayout.widget.AutoTextView

class FlowRemindSettingActivity : BaseAppActivity() {

    /**
     * Landscape and portrait use separate layout resources, so both must declare the same view ids
     * that this class looks up.
     */
    override fun initContentView(): View {
        return View.inflate(
            this,
            if (isOrientationLandscape()) R.layout.activity_flow_remind_setting_lanscape else R.layout.activity_flow_remind_setting_portrait,
            null
        )
    }

    override fun initListener() {
        // This button returns true in the extra; the other button returns false, and both use
        // result code 1.
        getCachedView(R.id.needVerifyTv).setOnClickListener {
            setResultWithFlowVerify(1, true)
            AiolosAnalytics.get().recordEvent(VerifyUmKey.flowRemindButtonKey, getString(R.string.flow_verify_setting_need_verify_button))
        }

        getCachedView(R.id.firstNeedVerifyTv).setOnClickListener {
            setResultWithFlowVerify(1, false)
            AiolosAnalytics.get().recordEvent(VerifyUmKey.flowRemindButtonKey, getString(R.string.flow_verify_setting_first_need_verify_button))
        }
    }

    private fun setResultWithFlowVerify(
        code: Int,
        isNeedFlowVerify: Boolean
    ) {
        // The caller tells the two buttons apart only by the boolean under "IS_NEED_FLOW_VERIFY",
        // since the result code is the same for both.
        val intent = Intent()
        intent.putExtra("IS_NEED_FLOW_VERIFY", isNeedFlowVerify)
        // The result is set before the close starts, so it is already in place when finish() runs,
        // whether that happens right away or after the fade.
        setResult(code, intent)
        finishWithFadeOut()
    }

    override fun initView() {
        super.initView()
        AiolosAnalytics.get().recordEvent(VerifyUmKey.flowRemindShowKey)
        applyShapeBackgrounds()
    }

    /**
     * The two background containers get rounded fills with radius 80. The buttons use radius 62.5
     * in landscape and 58 in portrait. The first button also gets a 3-unit stroke.
     */
    private fun applyShapeBackgrounds() {
        ShapeBuilder.create()
            .radius(80f)
            .solid(R.color.dialog_gray_bg)
            .build(grayBgFl)

        ShapeBuilder.create()
            .radius(80f)
            .solid(R.color.white)
            .build(whiteBgLL)

        ShapeBuilder.create()
            .radius(if (isOrientationLandscape()) 62.5f else 58f)
            .solid(R.color.white)
            .stroke(3f, R.color.dialog_button_stroke_line)
            .build(needVerifyTv)

        ShapeBuilder.create()
            .radius(if (isOrientationLandscape()) 62.5f else 58f)
            .solid(R.color.dialog_button_solid)
            .build(firstNeedVerifyTv)
    }

    /**
     * The empty body stops back from closing the screen, so the activity only closes from the
     * buttons, after a result has been set.
     */
    override fun onBackPressed() {
    }

    private var viewCache: HashMap<Int, View>? = null

    /**
     * The map is created on first use. A missed id falls back to findViewById, and the found view
     * is stored so later lookups skip the view search.
     */
    fun getCachedView(viewId: Int): View{
        var cache = viewCache
        if(cache == null){
            cache = HashMap<Int,View>()
            viewCache = cache
        }
        var result = cache[viewId]
        if(result == null){
            result = findViewById(viewId)
            cache[viewId] = result
        }
        return result!!
    }
    fun clearViewCache() {
        // After clearing, the next access of any id runs findViewById again.
        viewCache?.clear()
    }

    // 布局中的控件
    val needVerifyTv: AutoTextView get() = getCachedView(R.id.needVerifyTv) as AutoTextView
    val whiteBgLL: AutoLinearLayout get() = getCachedView(R.id.whiteBgLL) as AutoLinearLayout
    val grayBgFl: AutoFrameLayout get() = getCachedView(R.id.grayBgFl) as AutoFrameLayout
    val firstNeedVerifyTv: AutoTextView get() = getCachedView(R.id.firstNeedVerifyTv) as AutoTextView
    val parentCl: AutoRelativeLayout? get() = getCachedView(R.id.parentCl) as AutoRelativeLayout?

    private fun setResultAndFinish(code: Int) {
        setResult(code)
        finishWithFadeOut()
    }

    /**
     * 关闭动画
     */
    private fun finishWithFadeOut() {
        // The 500 ms lock is longer than the 200 ms fade, so it covers the whole close.
        UIUtil.lockGameTouch(500)
        //非刘海屏才播放淡出动画，否则直接关闭
        (parentCl?.takeIf { !NotchScreenUtil.hasNotch(applicationContext) })?.let {
            val animation = AlphaAnimation(1.0F, 0.0f).apply {
                duration = 200
                // fillAfter holds the view at alpha 0 after the fade, so it does not pop back to
                // opaque before finish() takes effect.
                fillAfter = true
            }
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    finish()
                }

                override fun onAnimationStart(animation: Animation) {
                }
            })
            it.startAnimation(animation)
        } ?: finish()
    }

}
