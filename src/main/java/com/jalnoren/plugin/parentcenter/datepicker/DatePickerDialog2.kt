/*
 * Shows a full-screen dialog with three linked wheels for picking a year, month and day from
 * startYear up to today, and reports the choice as epoch milliseconds plus the text parts.
 * initViews sizes the layout, moves the end of the range to the current date, then calls loadData.
 * loadData builds the year, month and day lists off the main thread and picks the indices that
 * match beginTime (seconds) or the current time. Back on the main thread the wheels get those
 * lists; after that, a year change rebuilds months and days and a month change rebuilds days.
 * Confirm reports only once dataLoaded is set.
 */
package com.jalnoren.plugin.parentcenter.datepicker

import android.content.Context
import android.view.View
import com.jalnoren.app.App
import com.jalnoren.utils.DeviceScreen
import com.jalnoren.utils.LayoutUtil
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.base.BaseDialog
import com.jalnoren.plugin.parentcenter.base.BasePresenter
import com.jalnoren.plugin.parentcenter.ui.view.BaseView
import com.jalnoren.plugin.parentcenter.widget.pickers.WheelListView
import com.jalnoren.plugin.parentcenter.widget.pickers.common.LineConfig
import com.jalnoren.plugin.parentcenter.widget.pickers.listeners.OnWheelListener
import com.jalnoren.plugin.parentcenter.widget.pickers.util.DateUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.android.synthetic.main.dialog_datepicker.*
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * 更改日期的Dialog
 */
class DatePickerDialog2 : BaseDialog<BaseView, BasePresenter<BaseView>> {

    private val context: Context
    /**
     * Indices into years, months and days. loadData writes them on the background thread, then
     * updateItems results and the wheel listeners overwrite them on the main thread. The
     * get...Text methods pull them back to the last entry when a list has shrunk.
     */
    private var selectedYearIndex = 0 // 默认为0
    private var selectedMonthIndex = 0 // 默认为0
    private var selectedDayIndex = 0 // 默认为0
    private var selectedHourIndex = 0 // 默认为0
    private var selectedMinuteIndex = 0 // 默认为0
    /**
     * When non-null, this is told about every wheel selection, before any linked list is rebuilt.
     */
    private var onWheelListener: OnWheelListener? = null
    /**
     * When false, a year change only updates selectedYearIndex and onWheelListener, and the month
     * and day wheels keep their previous lists.
     */
    private var canLinkage = true // 是否联动
    private var onDatePickerListeners: OnDatePickerListeners? = null
    private var dataLoaded = false // set on the main thread once the wheels show the lists

    /**
     * Parses the year-month-day string built on confirm into a Date whose getTime is passed to the
     * listener.
     */
    private var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd") // 日期格式
    /**
     * The bounds are calendar numbers, with months from 1 to 12. initViews replaces endYear,
     * endMonth and endDay with today's date, so only the start values keep these defaults.
     */
    private var startYear = 2009 // 起始年份
    private var startMonth = 1 // 起始月份
    private var startDay = 1 // 起始天数
    private var endYear = 2020 // 结束年份
    private var endMonth = 12 // 结束月份
    private var endDay = 31 // 结束天数

    /**
     * Preset date in seconds since the epoch. loadData multiplies it by 1000 for Date, and 0 means
     * the current time is used instead.
     */
    var beginTime: Long = 0

    /**
     * These are the wheel items as text. changeMonthData and changeDayData clear and refill months
     * and days in place, so they hold the entries for the year and month last passed to them.
     */
    private val years = ArrayList<String>() // 年份集合
    private val months = ArrayList<String>() // 月份集合
    private val days = ArrayList<String>() // 天数集合
    private val hours = ArrayList<String>() // 小时集合
    private val minutes = ArrayList<String>() // 分钟集合

    /**
     * initViews overwrites both sizes with scaled values, for example 24 and 21 at scale 0.5.
     */
    private var textSize = 48 // 选中的字体大小 48px
    private var normalTextSize = 42 // 没有被选中的字体大小 42px
    private var textColorFocus = 0 // 选中的文字颜色
    private var textColorNormal = 0xFF535354.toInt() // 没有被选中的文字颜色 #535354
    private var lineConfig = LineConfig() // 中间横线的配置
    private var offset = 1 // 偏移量（需要在最底部显示的数据个数）
    private var canLoop = true // 是否允许滚动循环

    /**
     * loadData reads the beginTime given here when it chooses the preset selection.
     */
    constructor(context: Context, beginTime: Long) : super(context) {
        this.context = context
        this@DatePickerDialog2.beginTime = beginTime
    }

    /**
     * Returns null, so no presenter is used by this dialog.
     */
    override fun createPresenter(): BasePresenter<BaseView>? = null

    override fun setContentViewResID(): Int = R.layout.dialog_datepicker

    override fun initViews() {
        // The attributes get the full screen width and height from DeviceScreen.
        val p = window!!.attributes // 获取对话框当前的参数值
        p.width = DeviceScreen.getScreenWidth()
        p.height = DeviceScreen.getScreenHeight()

        LayoutUtil.setViewSize(dialog_lay, 984f, 0f)
        LayoutUtil.setPadding(dialog_lay, 104f, 82f, 104f, 34f)

        LayoutUtil.setViewLayoutParams(lay_wheellist, 0f, 420f, 0f, 0f, 0f, 56f)
        LayoutUtil.setMargins(year_view, 0f, 0f, 80f, 0f)
        LayoutUtil.setMargins(month_view, 40f, 0f, 40f, 0f)
        LayoutUtil.setMargins(day_view, 80f, 0f, 0f, 0f)

        LayoutUtil.setViewSize(tv_cancel, 230f, 110f)
        LayoutUtil.setViewLayoutParams(tv_confirm, 230f, 110f, 80f, 0f, 0f, 0f)
        LayoutUtil.setTextSize(tv_cancel, 40)
        LayoutUtil.setTextSize(tv_confirm, 40)

        // 选中的字体大小 48px
        textSize = (48 * App.get().scale).toInt()
        // 没有被选中的字体大小 42px
        normalTextSize = (42 * App.get().scale).toInt()

        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so 1 is added to match the 1-12 month lists; January gives
        // 0 + 1 = 1.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        // The range runs from 2009 up to today.
        endYear = year
        endMonth = month
        endDay = day

        // loadData comes after the end bounds are set because its background block builds the
        // lists from them. initListener can follow at once because confirm returns early until
        // dataLoaded is true.
        loadData()
        initListener()
    }

    private fun initListener() {
        tv_cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        tv_confirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A tap before the background load has finished returns without dismissing, since
                // the lists and indices may still be changing.
                if (!dataLoaded) return
                if (onDatePickerListeners != null) {
                    // The string joins the three selected texts with "-" so that dateFormat can
                    // parse it. The resulting milliseconds are passed on together with the string
                    // and its parts.
                    val dateNow = getSelectedYearText() + "-" + getSelectedMonthText() + "-" + getSelectedDayText()
                    val nowTime = dateFormat.parse(dateNow).getTime()
                    onDatePickerListeners!!.onSaveDate(nowTime, dateNow, getSelectedYearText(), getSelectedMonthText(), getSelectedDayText())
                }
                // The dialog closes after confirm whether or not a listener is set.
                dismiss()
            }
        })
    }

    private fun loadData() {
        Observable.create(object : Observable.OnSubscribe<String> {
            override fun call(subscriber: Subscriber<in String>) {
                // The order matters. The year list must exist before getSelectedYearText reads it,
                // and the months and days are built for the preset year and month before their
                // indices are looked up. This block runs on a new background thread, and the
                // wheels are only filled on the main thread afterwards.
                initYearData()

                //获取设置的时间，如果有的话
                val calendar = Calendar.getInstance()
                if (beginTime != 0L) {
                    // Seconds become milliseconds here, for example beginTime 1000 gives
                    // Date(1000000).
                    calendar.time = Date(beginTime * 1000)
                }//如果为否则取当前时间

                // This is a linear search in which the last matching entry wins. If nothing
                // matches, the index keeps its previous value, which is 0 on the first load.
                var i = 0
                for (value in years) {
                    if (value.equals(calendar[Calendar.YEAR].toString())) {
                        selectedYearIndex = i
                    }
                    i++
                }
                val currentYear = DateUtil.parseNumber(getSelectedYearText())
                // The month list depends on whether this year is the start or the end year, so it
                // is rebuilt before it is searched.
                changeMonthData(currentYear)
                i = 0
                for (value in months) {
                    // The target is formatted with the same DateUtil.formatNumber that built the
                    // list, so the comparison is between equal formats.
                    if (value.equals(DateUtil.formatNumber(calendar[Calendar.MONTH] + 1))) {
                        selectedMonthIndex = i
                    }
                    i++
                }
                val currentMonth = DateUtil.parseNumber(getSelectedMonthText())
                // The day list is built only after selectedMonthIndex is final, because
                // getSelectedMonthText above reads it to get the month.
                changeDayData(currentYear, currentMonth)
                i = 0
                for (value in days) {
                    if (value.equals(DateUtil.formatNumber(calendar[Calendar.DAY_OF_MONTH]))) {
                        selectedDayIndex = i
                    }
                    i++
                }
                // The divider line width is 3 scaled by App.get().scale, for example 1.5 at scale
                // 0.5.
                lineConfig.setLineWidth(3 * App.get().scale)
                // The emitted value is never read, and onNext only triggers the main-thread step
                // below.
                subscriber.onNext("dd")
                subscriber.onCompleted()
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Action1<String> {
                    override fun call(s: String?) {
                        initYearView()
                        initMonthView()
                        initDayView()
                        // This is set last, so confirm works only after all three wheels have
                        // received their lists.
                        dataLoaded = true
                    }
                })
    }

    private fun initYearView() {
        year_view.setTextSize(textSize)
        year_view.setNormalTextSize(normalTextSize)
        year_view.setSelectedTextColor(textColorFocus)
        year_view.setUnSelectedTextColor(textColorNormal)
        year_view.setLineConfig(lineConfig)
        year_view.setOffset(offset)
        year_view.setItemHeight((420 * App.get().scale).toInt())
        year_view.setCanLoop(canLoop)
        // updateItems returns the index it actually applied, and that value replaces the stored
        // selection.
        selectedYearIndex = year_view.updateItems(years, selectedYearIndex)
        year_view.setEndText("年")

        year_view.setOnWheelChangeListener(object : WheelListView.OnWheelChangeListener {
            override fun onItemSelected(index: Int, text: String) {
                selectedYearIndex = index
                // The listener hears about the year even when linkage is off.
                if (onWheelListener != null) onWheelListener!!.onYearSelected(selectedYearIndex, text)
                // With linkage off, the month and day lists stay as they were built for the
                // previous year.
                if (!canLinkage) return
                val currentYear = DateUtil.parseNumber(text)
                changeMonthData(currentYear)
                // The previous month index is passed in, and the index that updateItems returns is
                // stored back. Day data is then rebuilt from the month text at that index.
                selectedMonthIndex = month_view.updateItems(months, selectedMonthIndex)
                val currentMonth = DateUtil.parseNumber(months[selectedMonthIndex])
                changeDayData(currentYear, currentMonth)
                // Days are rebuilt from the new year and month, so a February selection shrinks or
                // grows to that year's length.
                selectedDayIndex = day_view.updateItems(days, selectedDayIndex)
            }
        })
    }

    private fun initMonthView() {
        month_view.setTextSize(textSize)
        month_view.setNormalTextSize(normalTextSize)
        month_view.setSelectedTextColor(textColorFocus)
        month_view.setUnSelectedTextColor(textColorNormal)
        month_view.setLineConfig(lineConfig)
        month_view.setOffset(offset)
        month_view.setItemHeight((420 * App.get().scale).toInt())
        month_view.setCanLoop(canLoop)
        selectedMonthIndex = month_view.updateItems(months, selectedMonthIndex)
        month_view.setEndText("月")

        month_view.setOnWheelChangeListener(object : WheelListView.OnWheelChangeListener {
            override fun onItemSelected(index: Int, text: String) {
                selectedMonthIndex = index
                if (onWheelListener != null) onWheelListener!!.onMonthSelected(selectedMonthIndex, text)
                // The year text comes from the stored index, which the year wheel's listener keeps
                // up to date.
                val currentYear = DateUtil.parseNumber(getSelectedYearText())
                val currentMonth = DateUtil.parseNumber(text)
                changeDayData(currentYear, currentMonth)
                selectedDayIndex = day_view.updateItems(days, selectedDayIndex)
            }
        })
    }

    private fun initDayView() {
        day_view.setTextSize(textSize)
        day_view.setNormalTextSize(normalTextSize)
        day_view.setSelectedTextColor(textColorFocus)
        day_view.setUnSelectedTextColor(textColorNormal)
        day_view.setLineConfig(lineConfig)
        day_view.setOffset(offset)
        day_view.setItemHeight((420 * App.get().scale).toInt())
        day_view.setCanLoop(canLoop)
        selectedDayIndex = day_view.updateItems(days, selectedDayIndex)
        day_view.setEndText("日")

        day_view.setOnWheelChangeListener(object : WheelListView.OnWheelChangeListener {
            override fun onItemSelected(index: Int, text: String?) {
                selectedDayIndex = index
                // Selecting a day changes no other list, so only the index and the optional
                // listener are updated.
                if (onWheelListener != null) onWheelListener!!.onDaySelected(selectedDayIndex, text)
            }
        })
    }

    private fun getSelectedYearText(): String {
        // When the list has fewer entries than the index, the index is moved to the last entry and
        // stored, so later reads use the adjusted value.
        if (years.size <= selectedYearIndex) {
            selectedYearIndex = years.size - 1
        }

        return years[selectedYearIndex]
    }

    private fun getSelectedMonthText(): String {
        if (months.size <= selectedMonthIndex) {
            selectedMonthIndex = months.size - 1
        }

        return months[selectedMonthIndex]
    }

    private fun getSelectedDayText(): String {
        // For example, a stored index of 30 with a 29-entry days list becomes 28, which is the
        // last day listed.
        if (days.size <= selectedDayIndex) {
            selectedDayIndex = days.size - 1
        }

        return days[selectedDayIndex]
    }

    private fun initYearData() {
        years.clear() //首先清空已有列表

        // With the values left by initViews, startYear 2009 is below the current year, so the
        // second branch lists ascending years from 2009. A startYear above endYear would list the
        // years in descending order.
        when {
            startYear == endYear -> { //开始与结束年份相等
                years.add(startYear.toString())
            }
            startYear < endYear -> { //开始年份小于结束年份，顺序展示年份
                var i = startYear
                while (i <= endYear) {
                    years.add(i.toString())
                    i++
                }
            }
            else -> { //反之，则逆序展示年份
                var i = startYear
                while (i >= endYear) {
                    years.add(i.toString())
                    i--
                }
            }
        }
    }

    private fun changeMonthData(selectedYear: Int) {
        // The list is cleared before the range check, so a failing check leaves months empty and
        // throws IllegalArgumentException.
        months.clear() //首先清空已有列表

        if (startMonth < 1 || endMonth < 1 || startMonth > 12 || endMonth > 12) {
            throw IllegalArgumentException("Month out of range [1-12]")
        }

        when {
            // In a single-year range the months between the two bounds are listed, whatever
            // selectedYear is.
            startYear == endYear -> { //如果年份相等，那么比较月份，原理同年份
                when {
                    startMonth > endMonth -> {
                        var i = endMonth
                        while (i >= startMonth) {
                            months.add(DateUtil.formatNumber(i))
                            i--
                        }
                    }
                    else -> {
                        var i = startMonth
                        while (i <= endMonth) {
                            months.add(DateUtil.formatNumber(i))
                            i++
                        }
                    }
                }
            }
            //不等的话，根据年份从低到高，位置有三：左、中、右，左=startYear，右=endYear，中=其他年份
            selectedYear == startYear -> { //左边界只开始月份到12月份
                var i = startMonth
                while (i <= 12) {
                    months.add(DateUtil.formatNumber(i))
                    i++
                }
            }
            // initViews sets endYear to the current year, so for that year the months stop at
            // endMonth, which is the current month.
            selectedYear == endYear -> { //右边界是1月份到结束月份
                var i = 1
                while (i <= endMonth) {
                    months.add(DateUtil.formatNumber(i))
                    i++
                }
            }
            else -> { //其余是整年月份
                var i = 1
                while (i <= 12) {
                    months.add(DateUtil.formatNumber(i))
                    i++
                }
            }
        }
    }

    private fun changeDayData(selectedYear: Int, selectedMonth: Int) {
        // maxDay is the length of the selected month, for example 2016-02 gives 29. endDay stays
        // today's day, so the end month lists only the days up to today.
        val maxDay = DateUtil.getDaysInMonth(selectedYear, selectedMonth)
        days.clear() //首先清空已有列表
        when {
            // The first branch lists startDay..endDay and the second startDay..maxDay. The third
            // branch lists 1..endDay and the fallback below 1..maxDay.
            selectedYear == startYear && selectedMonth == startMonth && selectedYear == endYear && selectedMonth == endMonth -> { // 如果年月相等比较日
                var i = startDay
                while (i <= endDay) {
                    days.add(DateUtil.formatNumber(i))
                    i++
                }
                // Each branch returns early so that the loop after the when does not append a
                // second run of days.
                return
            }
            selectedYear == startYear && selectedMonth == startMonth -> { // 左边界
                var i = startDay
                while (i <= maxDay) {
                    days.add(DateUtil.formatNumber(i))
                    i++
                }
                return
            }
            selectedYear == endYear && selectedMonth == endMonth -> { // 右边界
                var i = 1
                while (i <= endDay) {
                    days.add(DateUtil.formatNumber(i))
                    i++
                }
                return
            }
        }

        // When the month is neither the start month nor the end month, every day from 1 to maxDay
        // is listed.
        var i = 1
        while (i <= maxDay) {
            days.add(DateUtil.formatNumber(i))
            i++
        }
    }

    interface OnDatePickerListeners {
        /**
         * The time argument is in milliseconds from the parsed date, dateStr is the joined string,
         * and the other three arguments are its year, month and day parts.
         */
        fun onSaveDate(time: Long, dateStr: String, yearStr: String, monthStr: String, dayStr: String)
    }

    /**
     * Without a listener, confirm only closes the dialog.
     */
    fun setOnDatePickerListeners(onDatePickerListeners: OnDatePickerListeners) {
        this@DatePickerDialog2.onDatePickerListeners = onDatePickerListeners
    }

}
