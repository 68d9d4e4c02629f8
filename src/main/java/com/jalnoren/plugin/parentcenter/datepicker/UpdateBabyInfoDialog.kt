/*
 * Edits a baby's nickname, sex and birth date and saves them through BabyInfoManager. initViews
 * scales the layout, copies the stored info (or a blank name and sex with the current time) into
 * the shared `baby` bean, and wires the listeners. Each field change writes into that bean and
 * re-checks whether the save button shows. The sex and birth-date pickers are panels parked at the
 * window's bottom edge: showing one slides it up while lifting lay_baby_info, and hiding one
 * slides both back. The date lists are filled on a background thread and then bound to the wheels
 * on the main thread, and a year or month change refills the lists that depend on it.
 */
package com.jalnoren.plugin.parentcenter.datepicker

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.support.annotation.ColorInt
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.jalnoren.app.App
import com.jalnoren.bean.BabyInfoBean
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.base.BaseDialog
import com.jalnoren.plugin.parentcenter.base.BasePresenter
import com.jalnoren.plugin.parentcenter.base.MaxLengthWatcher
import com.jalnoren.plugin.parentcenter.manager.BabyInfoManager
import com.jalnoren.plugin.parentcenter.ui.view.BaseView
import com.jalnoren.plugin.parentcenter.widget.pickers.WheelListView
import com.jalnoren.plugin.parentcenter.widget.pickers.common.LineConfig
import com.jalnoren.plugin.parentcenter.widget.pickers.util.DateUtil
import com.jalnoren.umeng.BBUmengAnalytics
import com.jalnoren.utils.LayoutUtil
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * Acts as its own BaseView, and all state lives in this instance: the `baby` bean, the wheel
 * indices and the date lists.
 */
class UpdateBabyInfoDialog(context: Context) : BaseDialog<BaseView, BasePresenter<BaseView>>(context), BaseView {

    override fun setContentViewResID(): Int {
        return R.layout.dialog_update_baby_info
    }

    override fun getThemeResId(): Int {
        return getDefaultThemeResId()
    }

    /**
     * No presenter is used; loading and saving go straight through BabyInfoManager.
     */
    override fun createPresenter(): BasePresenter<BaseView>? {
        return null
    }

    // --------------------------------------------------- 弹窗初始化 ----------------------------------------------------

    override fun initViews() {
        // --------------------------------- 布局适配 ---------------------------------
        LayoutUtil.setViewLayoutParams(findViewById<TextView>(R.id.tv_baby_save), 310f, 106f, 0f, 40f, 0f, 0f)
        LayoutUtil.setTextSize(findViewById<TextView>(R.id.tv_baby_save), 50)

        LayoutUtil.setViewSize(findViewById<LinearLayout>(R.id.lay_baby_info), 964f, 0f)
        LayoutUtil.setPadding(findViewById<LinearLayout>(R.id.lay_baby_info), 20f, 30f, 30f, 30f)

        LayoutUtil.setViewSize(findViewById<ImageView>(R.id.img_baby_head), 354f, 354f)

        LayoutUtil.setViewLayoutParams(findViewById<LinearLayout>(R.id.lin_baby_info_right), 0f, 378f, 16f, 0f, 0f, 0f)
        LayoutUtil.setPadding(findViewById<LinearLayout>(R.id.lin_baby_info_right), 40f, 0f, 40f, 0f)

        LayoutUtil.setTextSize(findViewById<TextView>(R.id.tv_baby_name), 74)
        LayoutUtil.setTextSize(findViewById<TextView>(R.id.tv_baby_sex), 40)
        LayoutUtil.setTextSize(findViewById<TextView>(R.id.tv_baby_birthday), 40)
        LayoutUtil.setMargins(findViewById<TextView>(R.id.tv_baby_name), 0f, 0f, 50f, 0f)
        LayoutUtil.setMargins(findViewById<TextView>(R.id.tv_baby_sex), 0f, 0f, 50f, 0f)
        LayoutUtil.setMargins(findViewById<TextView>(R.id.tv_baby_birthday), 0f, 0f, 50f, 0f)

        LayoutUtil.setViewSize(findViewById<ImageView>(R.id.icon_compile1), 40f, 40f)
        LayoutUtil.setViewSize(findViewById<ImageView>(R.id.icon_compile2), 40f, 40f)
        LayoutUtil.setViewSize(findViewById<ImageView>(R.id.icon_compile3), 40f, 40f)
        LayoutUtil.setMargins(findViewById<EditText>(R.id.et_baby_name), 0f, 0f, 50f, 0f)
        // The edit box gets its pixel size set directly as 74 times App.get().scale, the same 74
        // that is passed to LayoutUtil for the tv_baby_name label above it.
        findViewById<EditText>(R.id.et_baby_name).setTextSize(TypedValue.COMPLEX_UNIT_PX, 74 * App.get().scale)

        LayoutUtil.setViewLayoutParams(findViewById<RelativeLayout>(R.id.view_gender_editor), 1400f, 424f, 0f, 0f, 0f, -424f)
        LayoutUtil.setViewSize(findViewById<RelativeLayout>(R.id.rel_gender_title), 0f, 100f)
        LayoutUtil.setViewLayoutParams(findViewById<LinearLayout>(R.id.sex_lay), 0f, 405f, 0f, 19f, 0f, 0f)

        LayoutUtil.setPadding(findViewById<TextView>(R.id.tv_ge_ok), 40f, 0f, 40f, 0f)
        LayoutUtil.setTextSize(findViewById<TextView>(R.id.tv_ge_ok), 40)
        LayoutUtil.setTextSize(findViewById<TextView>(R.id.tv_ge_title), 40)
        LayoutUtil.setPadding(findViewById<TextView>(R.id.tv_ge_cancel), 40f, 0f, 40f, 0f)
        LayoutUtil.setTextSize(findViewById<TextView>(R.id.tv_ge_cancel), 40)

        LayoutUtil.setViewLayoutParams(findViewById<RelativeLayout>(R.id.view_age_editor), 1400f, 424f, 0f, 0f, 0f, -424f)
        LayoutUtil.setViewSize(findViewById<RelativeLayout>(R.id.rel_age_title), 0f, 100f)
        LayoutUtil.setViewLayoutParams(findViewById<LinearLayout>(R.id.lay_wl), 0f, 405f, 0f, 19f, 0f, 0f)

        LayoutUtil.setPadding(findViewById<TextView>(R.id.tv_ae_ok), 40f, 0f, 40f, 0f)
        LayoutUtil.setTextSize(findViewById<TextView>(R.id.tv_ae_ok), 40)
        LayoutUtil.setTextSize(findViewById<TextView>(R.id.tv_ae_title), 40)
        LayoutUtil.setPadding(findViewById<TextView>(R.id.tv_ae_cancel), 40f, 0f, 40f, 0f)
        LayoutUtil.setTextSize(findViewById<TextView>(R.id.tv_ae_cancel), 40)

        // --------------------------------- 组件值初始化 ---------------------------------
        val bean = BabyInfoManager.instance.getBabyInfo()
        // With nothing stored, the bean starts with an empty name and sex and a birthday of now in
        // epoch seconds, so the save check still fails until a name and a sex are chosen.
        if (bean != null) {
            baby.setName(bean.getName())
            baby.setSex(bean.getSex())
            baby.setBirthday(bean.getBirthday())
        } else {
            baby.setName("")
            baby.setSex("")
            baby.setBirthday(System.currentTimeMillis() / 1000)
        }

        // 宝宝信息
        findViewById<TextView>(R.id.tv_baby_name).text = if (baby.getName() == "") "宝宝昵称" else ""
        findViewById<EditText>(R.id.et_baby_name).setText(baby.getName())
        // The birthday is kept in seconds, so it is multiplied by 1000 for the formatter, e.g.
        // 1500000000 becomes 1500000000000 ms and prints as a yyyy-MM-dd date in the default time
        // zone.
        findViewById<TextView>(R.id.tv_baby_birthday).setText(sf.format(baby.getBirthday() * 1000))
        // Sex code "1" maps to wheel index 0 and "2" to index 1. Any other value, including no
        // stored info, shows the placeholder and leaves selectedSexIndex at 0.
        val beanUser = BabyInfoManager.instance.getBabyInfo()
        if ("1" == beanUser?.getSex()) {
            findViewById<TextView>(R.id.tv_baby_sex)?.setText("男宝宝")
            findViewById<ImageView>(R.id.img_baby_head).setImageResource(R.mipmap.head_male_baby)
            selectedSexIndex = 0
        } else if ("2" == beanUser?.getSex()) {
            findViewById<TextView>(R.id.tv_baby_sex)?.setText("女宝宝")
            findViewById<ImageView>(R.id.img_baby_head).setImageResource(R.mipmap.head_female_baby)
            selectedSexIndex = 1
        } else {
            findViewById<TextView>(R.id.tv_baby_sex)?.setText("宝宝性别")
        }

        // 宝宝信息布局的初始Y坐标
        findViewById<LinearLayout>(R.id.lay_baby_info).post(object : Runnable {
            override fun run() {
                // Posted so it runs after layout, when y is final. This resting y is what the sex
                // and birthday click handlers compare against to tell whether a picker is open,
                // and hide animations return to it. It stays 0 until this runs.
                babyInfoLayY = findViewById<LinearLayout>(R.id.lay_baby_info).y
            }
        })
        // 性别选择器view的初始Y坐标
        findViewById<RelativeLayout>(R.id.view_gender_editor).post(object : Runnable {
            // Parks the panel with its top at the window height, fully below the visible area.
            // hidePickersIfOpen treats exactly this y as the closed state.
            override fun run() {
                // 传height而不是传y值
                findViewById<RelativeLayout>(R.id.view_gender_editor).y =
                    window!!.attributes.height.toFloat()
            }
        })
        //出生日期选择器view的初始Y坐标
        findViewById<RelativeLayout>(R.id.view_age_editor).post(object : Runnable {
            // Same closed position as the sex panel, so hidePickersIfOpen can test both panels
            // against one value.
            override fun run() {
                // 传入window height而不是编辑框高度
                findViewById<RelativeLayout>(R.id.view_age_editor).y =
                    window!!.attributes.height.toFloat()
            }
        })

        // 最多输入8个字符
        findViewById<EditText>(R.id.et_baby_name)?.addTextChangedListener(MaxLengthWatcher(8, findViewById<EditText>(R.id.et_baby_name)))
        // 监听键盘回车键
        findViewById<EditText>(R.id.et_baby_name)?.setOnEditorActionListener { v, actionId, event ->
            val name = v.editableText.toString()
            // Runs for any editor action, such as the enter key. It returns false so the action is
            // not consumed and the default handling for it still happens.
            baby.setName(name)
            findViewById<TextView>(R.id.tv_baby_name).text = name
            showAndHideSaveView()
            BBUmengAnalytics.get().sendEvent("D062328AFE3E5BB9FBDCDBF341186D5F", "宝宝昵称")
            false
        }
        // 监听文字变化
        findViewById<EditText>(R.id.et_baby_name)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Keeps the bean and label in step on every keystroke, so the save button reacts
                // without the enter key. This watcher is added after MaxLengthWatcher, so it runs
                // after the length limit has had its turn.
                baby.setName(s.toString())
                findViewById<TextView>(R.id.tv_baby_name).text = s.toString()
                showAndHideSaveView()
            }
        })
        // 设置宝宝昵称
        findViewById<RelativeLayout>(R.id.rel_baby_name).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Focuses the edit box and toggles the soft keyboard, then closes any open picker
                // so the keyboard and a panel are not both up.
                findViewById<EditText>(R.id.et_baby_name)!!.requestFocus()
                findViewById<EditText>(R.id.et_baby_name)!!.setFocusable(true)
                val imm = context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
                hidePickersIfOpen()
            }
        })
        // 设置宝宝性别
        findViewById<RelativeLayout>(R.id.rel_baby_sex).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // An info layout at its resting y means no picker is open, so the click opens the
                // sex picker. Any other y, including one mid-animation, makes the click close
                // whatever is open.
                if (findViewById<LinearLayout>(R.id.lay_baby_info).y == babyInfoLayY) {
                    animateShowSexPicker()
                } else {
                    hidePickersIfOpen()
                }
            }
        })
        // 设置宝宝出生日期
        findViewById<RelativeLayout>(R.id.rel_baby_birthday).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Same toggle rule as the sex row, but for the birth-date panel.
                if (findViewById<LinearLayout>(R.id.lay_baby_info).y == babyInfoLayY) {
                    animateShowBirthPicker()
                } else {
                    hidePickersIfOpen()
                }
            }
        })
        // 保存配置的按钮
        findViewById<TextView>(R.id.tv_baby_save).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Saves the bean as it stands. The button is only made visible by
                // showAndHideSaveView once all three fields are set. initViews never calls that
                // check, so its first visibility comes from the layout.
                BabyInfoManager.instance.saveBabyInfo(baby)
                dismiss()
            }
        })
        // Tapping the outer area dismisses without saving, discarding any edits held in `baby`.
        findViewById<RelativeLayout>(R.id.rel)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
            }
        })
        // 选中线的属性
        lineConfig.setVisible(true)
        lineConfig.setShadowVisible(false)
        // 进来初始化加载宝宝信息
        initBirthView()
        initSex()
    }

    override fun showLoading() {}

    override fun showResultFail(msg: String) {}

    // --------------------------------------------------- 弹窗组件设置 ----------------------------------------------------

    /**
     * 宝宝信息
     */
    var babyInfoLayY = 0f
    // 如果选择器没收起来就先收起来，如果没弹出来就不操作
    private fun hidePickersIfOpen() {
        if (findViewById<RelativeLayout>(R.id.view_gender_editor).y != window!!.attributes.height.toFloat()) {
            animateHideSexPicker()
        }
        if (findViewById<RelativeLayout>(R.id.view_age_editor).y != window!!.attributes.height.toFloat()) {
            animateHideBirthPicker()
        }
    }

    /**
     * 显示或隐藏保存按钮
     */
    private fun showAndHideSaveView() {
        // Save needs a non-empty name, a non-empty sex code and a birthday above 0 seconds. A
        // birthday of now always passes, so in practice name and sex decide it.
        if (!TextUtils.isEmpty(baby.getName())
                && !TextUtils.isEmpty(baby.getSex())
                && baby.getBirthday() > 0)
            showSaveView()
        else
            hideSaveView()
    }

    /**
     * 显示保存按钮
     */
    private fun showSaveView() {
        findViewById<TextView>(R.id.tv_baby_save).visibility = View.VISIBLE
    }

    /**
     * 隐藏保存按钮
     */
    private fun hideSaveView() {
        findViewById<TextView>(R.id.tv_baby_save).visibility = View.GONE
    }

    // --------------------------------------------------- 弹窗组件设置（二级） ----------------------------------------------------

    /**
     * 选中的性别下标
     */
    private var selectedSexIndex = 0

    /**
     * 性别
     */
    private val sexs = arrayOf("男宝宝", "女宝宝")

    /**
     * 初始化性别选择器
     */
    private fun initSex() {
        // Commits the wheel's current index to the label, the head image and the bean's sex code,
        // then closes the panel and re-checks the save button.
        findViewById<TextView>(R.id.tv_ge_ok).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                BBUmengAnalytics.get().sendEvent("D062328AFE3E5BB9FBDCDBF341186D5F", "宝宝性别")
                when (selectedSexIndex) {
                    0 -> {
                        findViewById<TextView>(R.id.tv_baby_sex)?.setText("男宝宝")
                        findViewById<ImageView>(R.id.img_baby_head).setImageResource(R.mipmap.head_male_baby)
                        baby.setSex("1")
                    }

                    1 -> {
                        findViewById<TextView>(R.id.tv_baby_sex)?.setText("女宝宝")
                        findViewById<ImageView>(R.id.img_baby_head).setImageResource(R.mipmap.head_female_baby)
                        baby.setSex("2")
                    }
                }
                animateHideSexPicker()
                showAndHideSaveView()
            }
        })
        // Cancel only closes the panel and leaves the bean alone. selectedSexIndex keeps the
        // scrolled position, so a later OK commits it.
        findViewById<TextView>(R.id.tv_ge_cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                animateHideSexPicker()
            }
        })
        initSexView()
    }

    /**
     * 显示性别选择器
     */
    private fun animateShowSexPicker() {
        // The info layout rises to sit just above the panel with a 30×scale gap. Example: window
        // 1080, panel 424, info 400, scale 1 gives 1080−424−400−30 = 226, while the panel moves to
        // 1080−424 = 656.
        val bbYanim = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.lay_baby_info), "y", findViewById<LinearLayout>(R.id.lay_baby_info).y, (window!!.attributes.height - findViewById<RelativeLayout>(R.id.view_gender_editor).height - findViewById<LinearLayout>(R.id.lay_baby_info).height - 30 * App.get().scale))
        val yanim = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.view_gender_editor), "y", findViewById<RelativeLayout>(R.id.view_gender_editor).y, (window!!.attributes.height - findViewById<RelativeLayout>(R.id.view_gender_editor).height).toFloat())
        val set = AnimatorSet()
        set.play(bbYanim).with(yanim)
        // Both animators share `duration` (300 ms) and start together through play().with().
        set.duration = duration
        set.start()
    }

    /**
     * 收起性别选择器
     */
    private fun animateHideSexPicker() {
        // Returns both views to their recorded closed positions, which are the values the toggle
        // checks compare against.
        val bbYanim = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.lay_baby_info), "y", findViewById<LinearLayout>(R.id.lay_baby_info).y, babyInfoLayY)
        // 传入window height而不是编辑框高度
        val yanim = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.view_gender_editor), "y", findViewById<RelativeLayout>(R.id.view_gender_editor).y, window!!.attributes.height.toFloat())
        val set = AnimatorSet()
        set.play(bbYanim).with(yanim)
        set.duration = duration
        set.start()
    }

    // --------------------------------------------------- 弹窗组件设置（三级） ----------------------------------------------------

    private var selectedYearIndex = 0//当前显示的宝宝出生日期所在下标
    private var selectedMonthIndex = 0
    private var selectedDayIndex = 0
    private var selectedHourIndex = 0
    private var selectedMinuteIndex = 0
    /**
     * Only read by the year listener; when it is false, a year change does not refill months and
     * days.
     */
    private var canLinkage = true//是否需要联动
    /**
     * Used both to show the stored birthday and to parse the picker result, so the display and the
     * parse share the pattern and the default time zone.
     */
    private var sf = SimpleDateFormat("yyyy-MM-dd")

    /**
     * The single working copy of the edits. It is saved only by the save button.
     */
    var baby = BabyInfoBean()
    var duration: Long = 300//动画效果的播放时长

    // 初始化时间
    private var startYear = 2009
    private var startMonth = 1
    private var startDay = 1
    private var endYear = 2020
    private var endMonth = 12
    private var endDay = 31

    // 时间对象
    private val years = ArrayList<String>()//年份
    private val months = ArrayList<String>()//月份
    private val days = ArrayList<String>()//天
    private val hours = ArrayList<String>()//小时
    private val minutes = ArrayList<String>()//分钟


    // 选择器样式
    private var textSize = 48
    private var normalTextSize = 42
    @ColorInt
    private var textColorFocus = 0xFFA53D0E.toInt()
    @ColorInt
    private var textColorNormal = 0xFF3F3F40.toInt()
    private var lineConfig: LineConfig = LineConfig()
    private var offset = 2 //偏移量
    /**
     * Applies to the year, month and day wheels; the sex wheel turns looping off on its own.
     */
    private var canLoop = true //是否循环，默认允许循环滑动

    /**
     * 初始化宝宝生日选择器
     */
    private fun initBirthView() {
        findViewById<TextView>(R.id.tv_ae_ok).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                BBUmengAnalytics.get().sendEvent("D062328AFE3E5BB9FBDCDBF341186D5F", "宝宝年龄")
                // Builds e.g. "2015-03-07" from the wheel strings, and sf turns it into local
                // midnight of that day. Dividing by 1000 stores it in seconds, like the rest of
                // the bean.
                val birthString = "" + getSelectedYear() + "-" + getSelectedMonth() + "-" + getSelectedDay()
                val time = sf.parse(birthString).time
                baby.setBirthday(time / 1000)
                findViewById<TextView>(R.id.tv_baby_birthday)?.setText(birthString)
                animateHideBirthPicker()
                showAndHideSaveView()
            }
        })
        findViewById<TextView>(R.id.tv_ae_cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                animateHideBirthPicker()
            }
        })
        // Styling is set here, before the wheels are bound on the main thread and before initSex
        // reads it.
        lineConfig.setColor(context.resources.getColor(R.color.pc_line))
        textColorFocus = context.resources.getColor(R.color.pc_blue_color)
        textColorNormal = context.resources.getColor(R.color.pc_text_normal_color)
        textSize = (46 * App.get().scale).toInt()
        normalTextSize = (36 * App.get().scale).toInt()

        // The list filling runs on a new thread and writes the date bounds, the lists and the
        // indices. Only after it completes does the main-thread subscriber bind them to the
        // wheels.
        Observable.create(object : Observable.OnSubscribe<String> {
            override fun call(subscriber: Subscriber<in String>) {
                val cal = Calendar.getInstance()
                val year = cal.get(Calendar.YEAR)
                val month = cal.get(Calendar.MONTH) + 1
                val day = cal.get(Calendar.DAY_OF_MONTH)

                // The wheels end at today, so no birth date later than the current day can be
                // picked.
                endYear = year
                endMonth = month
                endDay = day

                fillYears()
                val calR = Calendar.getInstance()
                // A zero birthday is replaced with now. calR already holds the current time in
                // that case, so the wheels open on today.
                if (baby.getBirthday() != 0L)
                    calR.time = Date(baby.getBirthday() * 1000)
                else
                    baby.setBirthday(System.currentTimeMillis() / 1000)
                var index = 0
                // Finds the birthday's year in the list. If it lies outside startYear..endYear, no
                // match is found and the index keeps its previous value.
                for (value in years) {
                    if (value == calR.get(Calendar.YEAR).toString()) {
                        selectedYearIndex = index
                    }
                    index++
                }
                // The months and days are built for the birthday's year and month before the
                // loops below pick indices matching the stored birthday within them.
                val selectedYear = DateUtil.parseNumber(getSelectedYear())
                fillMonths(selectedYear)

                index = 0
                for (value in months) {
                    // The month is matched in the list built for the birthday's year. For the end
                    // year that list may stop at the current month, so a later month finds no
                    // match and keeps the old index.
                    if (value == DateUtil.formatNumber(calR.get(Calendar.MONTH) + 1)) {
                        selectedMonthIndex = index
                    }
                    index++
                }
                val selectedMonth = DateUtil.parseNumber(getSelectedMonth())
                fillDays(selectedYear, selectedMonth)

                index = 0
                for (value in days) {
                    // The day is matched in the list built for that year and month; no match
                    // leaves the index as it was.
                    if (value == DateUtil.formatNumber(calR.get(Calendar.DAY_OF_MONTH))) {
                        selectedDayIndex = index
                    }
                    index++
                }



                // The emitted value is unused; it only signals that the lists are ready.
                subscriber.onNext("")
                subscriber.onCompleted()
            }

        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Action1<String> {
            // Year, month and day wheels are bound in that order on the main thread, using the
            // indices chosen in the background step.
            override fun call(o: String) {
                initYearView()
                initMonthView()
                initDayView()
            }
        })
    }

    /**
     * 显示年龄选择器
     */
    private fun animateShowBirthPicker() {
        val bbYanim = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.lay_baby_info), "y", findViewById<LinearLayout>(R.id.lay_baby_info).y, (window!!.attributes.height - findViewById<RelativeLayout>(R.id.view_age_editor).height - findViewById<LinearLayout>(R.id.lay_baby_info).height - 30 * App.get().scale))
        val yanim = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.view_age_editor), "y", findViewById<RelativeLayout>(R.id.view_age_editor).y, (window!!.attributes.height - findViewById<RelativeLayout>(R.id.view_age_editor).height).toFloat())
        val set = AnimatorSet()
        set.play(bbYanim).with(yanim)
        set.duration = duration
        set.start()
    }

    /**
     * 收起年龄选择器
     */
    private fun animateHideBirthPicker() {
        val bbYanim = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.lay_baby_info), "y", findViewById<LinearLayout>(R.id.lay_baby_info).y, babyInfoLayY)
        // 传入window height而不是编辑框高度
        val yanim = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.view_age_editor), "y", findViewById<RelativeLayout>(R.id.view_age_editor).y, window!!.attributes.height.toFloat())
        val set = AnimatorSet()
        set.play(bbYanim).with(yanim)
        set.duration = duration
        set.start()
    }

    /**
     * 初始化性别选择器样式
     */
    private fun initSexView() {
        findViewById<WheelListView>(R.id.sex_view).setTextSize(textSize)
        findViewById<WheelListView>(R.id.sex_view).setNormalTextSize(normalTextSize)
        findViewById<WheelListView>(R.id.sex_view).setSelectedTextColor(textColorFocus)
        findViewById<WheelListView>(R.id.sex_view).setUnSelectedTextColor(textColorNormal)
        findViewById<WheelListView>(R.id.sex_view).setLineConfig(lineConfig)
        findViewById<WheelListView>(R.id.sex_view).setOffset(offset)
        // The item height is 405×scale, the same 405 used for the sex_lay and lay_wl containers in
        // initViews.
        findViewById<WheelListView>(R.id.sex_view).setItemHeight((405 * App.get().scale).toInt())
        findViewById<WheelListView>(R.id.sex_view).setCanLoop(false)
        // Starts on the index derived from the stored sex, which is 0 when none is stored.
        findViewById<WheelListView>(R.id.sex_view).updateItems(sexs.asList(), selectedSexIndex)
        // 结果回调
        findViewById<WheelListView>(R.id.sex_view).setOnWheelChangeListener(object : WheelListView.OnWheelChangeListener {
            override fun onItemSelected(index: Int, text: String) {
                selectedSexIndex = index
            }
        })
    }

    /**
     * 初始化年份选择器样式
     */
    private fun initYearView() {
        findViewById<WheelListView>(R.id.year_view).setTextSize(textSize)
        findViewById<WheelListView>(R.id.year_view).setNormalTextSize(normalTextSize)
        findViewById<WheelListView>(R.id.year_view).setSelectedTextColor(textColorFocus)
        findViewById<WheelListView>(R.id.year_view).setUnSelectedTextColor(textColorNormal)
        findViewById<WheelListView>(R.id.year_view).setLineConfig(lineConfig)
        findViewById<WheelListView>(R.id.year_view).setOffset(offset)
        findViewById<WheelListView>(R.id.year_view).setItemHeight((405 * App.get().scale).toInt())
        findViewById<WheelListView>(R.id.year_view).setCanLoop(canLoop)
        // The wheel's returned index is stored so later lookups use the position the wheel
        // actually shows.
        selectedYearIndex = findViewById<WheelListView>(R.id.year_view).updateItems(years, selectedYearIndex)
        findViewById<WheelListView>(R.id.year_view).setEndText("年")
        // 结果回调
        findViewById<WheelListView>(R.id.year_view).setOnWheelChangeListener(object : WheelListView.OnWheelChangeListener {
            // A year change refills months for that year and rebinds them, then refills days using
            // the month at the index the month wheel returned, so both dependent wheels match the
            // new year.
            override fun onItemSelected(index: Int, text: String) {
                selectedYearIndex = index
                if (!canLinkage) return
                val selectedYear = DateUtil.parseNumber(text)
                fillMonths(selectedYear)
                // Example: with today in May, moving to the end year cuts months to five entries,
                // and the month wheel is rebound with the old index as its start.
                selectedMonthIndex = findViewById<WheelListView>(R.id.month_view).updateItems(months, selectedMonthIndex)
                fillDays(selectedYear,
                        DateUtil.parseNumber(months[selectedMonthIndex]))
                selectedDayIndex = findViewById<WheelListView>(R.id.day_view).updateItems(days, selectedDayIndex)
            }
        })
    }

    /**
     * 初始化月份选择器样式
     */
    private fun initMonthView() {
        findViewById<WheelListView>(R.id.month_view).setTextSize(textSize)
        findViewById<WheelListView>(R.id.month_view).setNormalTextSize(normalTextSize)
        findViewById<WheelListView>(R.id.month_view).setSelectedTextColor(textColorFocus)
        findViewById<WheelListView>(R.id.month_view).setUnSelectedTextColor(textColorNormal)
        findViewById<WheelListView>(R.id.month_view).setLineConfig(lineConfig)
        findViewById<WheelListView>(R.id.month_view).setOffset(offset)
        findViewById<WheelListView>(R.id.month_view).setItemHeight((405 * App.get().scale).toInt())
        findViewById<WheelListView>(R.id.month_view).setCanLoop(canLoop)
        selectedMonthIndex = findViewById<WheelListView>(R.id.month_view).updateItems(months, selectedMonthIndex)
        findViewById<WheelListView>(R.id.month_view).setEndText("月")
        // 结果回调
        findViewById<WheelListView>(R.id.month_view).setOnWheelChangeListener(object : WheelListView.OnWheelChangeListener {
            // A month change refills days for the current year and the chosen month, for example
            // from 30 entries to 31, and rebinds the day wheel with the old index.
            override fun onItemSelected(index: Int, text: String) {
                selectedMonthIndex = index
                val selectedYear = getSelectedYear()
                fillDays(DateUtil.parseNumber(selectedYear), DateUtil.parseNumber(text))
                selectedDayIndex = findViewById<WheelListView>(R.id.day_view).updateItems(days, selectedDayIndex)
            }
        })
    }

    /**
     * 初始化日期选择器样式
     */
    private fun initDayView() {
        findViewById<WheelListView>(R.id.day_view).setTextSize(textSize)
        findViewById<WheelListView>(R.id.day_view).setNormalTextSize(normalTextSize)
        findViewById<WheelListView>(R.id.day_view).setSelectedTextColor(textColorFocus)
        findViewById<WheelListView>(R.id.day_view).setUnSelectedTextColor(textColorNormal)
        findViewById<WheelListView>(R.id.day_view).setLineConfig(lineConfig)
        findViewById<WheelListView>(R.id.day_view).setOffset(offset)
        findViewById<WheelListView>(R.id.day_view).setItemHeight((405 * App.get().scale).toInt())
        findViewById<WheelListView>(R.id.day_view).setCanLoop(canLoop)
        selectedDayIndex = findViewById<WheelListView>(R.id.day_view).updateItems(days, selectedDayIndex)
        findViewById<WheelListView>(R.id.day_view).setEndText("日")
        // 结果回调
        findViewById<WheelListView>(R.id.day_view).setOnWheelChangeListener(object : WheelListView.OnWheelChangeListener {
            // The day wheel has nothing depending on it, so only the index is recorded.
            override fun onItemSelected(index: Int, text: String) {
                selectedDayIndex = index
            }
        })
    }


    /**
     * If a refill shortened the list, the index is pulled back to its last entry. Example: a day
     * index of 30 with a 28-day list becomes 27.
     */
    private fun getSelectedYear(): String {
        if (years.size <= selectedYearIndex) selectedYearIndex = years.size - 1
        return years[selectedYearIndex]
    }

    /**
     * Same clamping as getSelectedYear, applied to months.
     */
    private fun getSelectedMonth(): String {
        if (months.size <= selectedMonthIndex) selectedMonthIndex = months.size - 1
        return months[selectedMonthIndex]
    }

    /**
     * Same clamping, applied to days.
     */
    private fun getSelectedDay(): String {
        if (days.size <= selectedDayIndex) selectedDayIndex = days.size - 1
        return days[selectedDayIndex]
    }

    /**
     * 填充年份数据
     */
    private fun fillYears() {
        // Lists years ascending when startYear < endYear, descending when greater, and a single
        // entry when equal. With 2009 and the current year this gives ascending years.
        years.clear()
        if (startYear == endYear) {
            years.add("" + startYear)
        } else if (startYear < endYear) {
            for (i in startYear..endYear) {
                years.add("" + i)
            }
        } else {
            for (i in startYear downTo endYear) {
                years.add("" + i)
            }
        }
    }

    /**
     * Whole-range bounds outside 1–12 throw before anything is added. The start year lists
     * startMonth..12, the end year lists 1..endMonth, and any other year lists all twelve.
     * Example: with endMonth 5, the end year gives five entries.
     */
    private fun fillMonths(year: Int) {
        months.clear()
        if (startMonth < 1 || endMonth < 1
                || startMonth > 12 || endMonth > 12) {
            throw IllegalArgumentException("Month out of range [1-12]")
        }
        // When the range is a single year, that year's months run between startMonth and endMonth,
        // whatever year is passed in.
        if (startYear == endYear) {
            if (startMonth > endMonth) {
                for (i in endMonth downTo startMonth) {
                    months.add(DateUtil.formatNumber(i))
                }
            } else {
                for (i in startMonth..endMonth) {
                    months.add(DateUtil.formatNumber(i))
                }
            }
        } else if (year == startYear) {
            for (i in startMonth..12) {
                months.add(DateUtil.formatNumber(i))
            }
        } else if (year == endYear) {
            for (i in 1..endMonth) {
                months.add(DateUtil.formatNumber(i))
            }
        } else {
            for (i in 1..12) {
                months.add(DateUtil.formatNumber(i))
            }
        }
    }

    /**
     * Picks the day span by where year and month sit in the range. Example: end year and month
     * with endDay 10 gives 1..10, while a February 2016 inside the range gives 1..29.
     */
    private fun fillDays(year: Int, month: Int) {

        // maxDay is the length of this month, so the list length follows it. endDay stays today's
        // day, so the current month lists only the days up to today.
        val maxDay = DateUtil.getDaysInMonth(year, month)

        days.clear()
        if (year == startYear && month == startMonth
                && year == endYear && month == endMonth) {
            for (i in startDay..endDay) {
                days.add(DateUtil.formatNumber(i))
            }
        } else if (year == startYear && month == startMonth) {
            for (i in startDay..maxDay) {
                days.add(DateUtil.formatNumber(i))
            }
        } else if (year == endYear && month == endMonth) {
            for (i in 1..endDay) {
                days.add(DateUtil.formatNumber(i))
            }
        } else {
            for (i in 1..maxDay) {
                days.add(DateUtil.formatNumber(i))
            }
        }
    }
}
