/*
 * Shows a dialog with three linked wheels for year, month and day, limited to the range from
 * 2009-01-01 through today. initViews sizes the layout and moves the upper bound to today, then
 * initView builds the lists on a new thread. That step also finds the indices matching beginTime,
 * or today when beginTime is zero, and on the main thread binds the lists to the wheels. Changing
 * the year rebuilds the months and days, and changing the month rebuilds the days. The selected*
 * getters clamp each index to its list. Confirm works only after loading finishes: it joins the
 * three values, parses them to milliseconds and reports them before dismissing.
 */
package com.jalnoren.plugin.parentcenter.datepicker

import android.content.Context
import com.jalnoren.app.App
import com.jalnoren.utils.LayoutUtil
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.base.BaseDialog
import com.jalnoren.plugin.parentcenter.base.BasePresenter
import com.jalnoren.plugin.parentcenter.ui.view.BaseView
import com.jalnoren.plugin.parentcenter.widget.pickers.WheelListView
import com.jalnoren.plugin.parentcenter.widget.pickers.common.LineConfig
import com.jalnoren.plugin.parentcenter.widget.pickers.listeners.OnWheelListener
import com.jalnoren.plugin.parentcenter.widget.pickers.util.DateUtil
import kotlinx.android.synthetic.main.dialog_datepicker.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 备注：选择日期控件
 */
class DatePickerDialog(private val mContext: Context, var beginTime: Long) : BaseDialog<BaseView, BasePresenter<BaseView>>(mContext) {

    /**
     * Stays null until setOnDatePickerListeners is called; confirm then only dismisses.
     */
    private var onDatePickerListeners: OnDatePickerListeners? = null
    /**
     * Parses the joined year-month-day string on confirm into the start of that day in the default
     * time zone, giving the millisecond value passed to onSaveDate.
     */
    private var sf = SimpleDateFormat("yyyy-MM-dd")
    //最小年份
    private var startYear = 2009
    //最小月份
    private var startMonth = 1
    //最小日期
    private var startDay = 1
    //最大年份
    private var endYear = 2020
    //最大月份
    private var endMonth = 12
    //最大日期
    private var endDay = 31
    //渲染出来的年列表
    private var years = ArrayList<String>()
    //渲染出来的月列表
    private var months = ArrayList<String>()
    //渲染出来的日列表
    private var days = ArrayList<String>()
    //渲染出来的小时列表
    private var hours = ArrayList<String>()
    //渲染出来的分钟列表
    private var minutes = ArrayList<String>()
    //文字大小
    private var textSize = 48
    //未选择的文字大小
    private var normalTextSize = 42
    //已选择的文字颜色
    private var textColorFocus = 0
    //未选择的文字颜色
    private var textColorNormal = 0xFF535354.toInt()
    //分割线配置
    private var lineConfig = LineConfig()
    //数据偏移量
    private var offset = 1
    //是否循环
    private var canLoop = true
    //是否每次选择数据更新
    private var canLinkage = true
    //滚动选择日期监听
    private var onWheelListener: OnWheelListener? = null
    //以下为已选日期
    private var selectedYearIndex = 0
    /**
     * These indices can point past the end of their list after it shrinks; the selected* getters
     * pull them back to the last item.
     */
    private var selectedMonthIndex = 0
    private var selectedDayIndex = 0
    private var selectedHourIndex = 0
    private var selectedMinuteIndex = 0
    // Set on the main thread once the lists are filled and shown; confirm waits for it.
    private var dataLoaded = false

    /**
     * Receives the chosen date as epoch milliseconds, the joined string and the three parts
     * exactly as shown on the wheels.
     */
    interface OnDatePickerListeners {
        //保存所选时间
        fun onSaveDate(time: Long, birthday: String, year: String, month: String, day: String)
    }


    override fun setContentViewResID(): Int {
        return R.layout.dialog_datepicker
    }

    override fun initViews() {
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
        //设置文字的大小
        textSize = (48 * App.get().scale).toInt()
        normalTextSize = (42 * App.get().scale).toInt()
        // The upper bound becomes today. Calendar.MONTH is zero-based, so March gives 2 and
        // endMonth becomes 3.
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        endYear = year
        endMonth = month + 1
        endDay = day
        // Must run after the end bounds are set, because building the lists reads them.
        initView()
        initListener()
    }

    private fun initListener() {
        tv_cancel.setOnClickListener { dismiss() }
        tv_confirm.setOnClickListener {
            // Before the background build finishes the lists may be empty, and the getters would
            // then read index -1 and throw.
            if (!dataLoaded) return@setOnClickListener
            if (onDatePickerListeners != null) {
                val selectedYear = selectedYear
                val selectedMonth = selectedMonth
                val selectedDay = selectedDay
                val date = "${selectedYear}-${selectedMonth}-${selectedDay}"
                val time = sf.parse(date).time
                onDatePickerListeners?.onSaveDate(time, date, selectedYear, selectedMonth, selectedDay)
            }
            dismiss()
        }
    }


    //开始渲染
    private fun initView() {
        // Builds the lists and preset indices off the main thread; the empty string emitted only
        // signals that the wheels can be bound.
        Observable.create(Observable.OnSubscribe<String> { subscriber ->
            //开始初始化数据
            initYearData()
            val calendar = Calendar.getInstance()
            if (beginTime != 0L) {
                // beginTime is read as seconds, so 1_000 becomes 1_000_000 milliseconds; zero
                // keeps the preset at today.
                calendar.time = Date(beginTime * 1000)
            }
            var i = 0
            // If the preset year is not in the list, for example before startYear, the index keeps
            // its previous value, which is 0 on first load.
            while (i < years.size) {
                if (years[i] == calendar.get(Calendar.YEAR).toString()) {
                    selectedYearIndex = i
                }
                i++
            }
            // The months and days are built for the preset year and month before their indices
            // are looked up in them.
            val currentYear = DateUtil.parseNumber(selectedYear)
            changeMonthData(currentYear)

            i = 0
            while (i < months.size) {
                // Months are compared in DateUtil.formatNumber form against the one-based month,
                // so a preset month after endMonth in the current year finds no match.
                if (months[i] == DateUtil.formatNumber(calendar.get(Calendar.MONTH) + 1)) {
                    selectedMonthIndex = i
                }
                i++
            }
            // selectedMonth clamps the month index first, so days are built for a month that
            // really exists in the list.
            changeDayData(currentYear, DateUtil.parseNumber(selectedMonth))
            i = 0
            while (i < days.size) {
                if (days[i] == DateUtil.formatNumber(calendar.get(Calendar.DAY_OF_MONTH))) {
                    selectedDayIndex = i
                }
                i++
            }
            // The divider width scales with the screen like the text sizes.
            lineConfig.lineWidth = App.get().scale * 3
            subscriber.onNext("")
            subscriber.onCompleted()
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {

                    // dataLoaded is set only after all three wheels hold their lists, which
                    // unlocks confirm.
                    initYearView()
                    initMonthView()
                    initDayView()
                    dataLoaded = true
                }
    }

    //初始化年列表
    private fun initYearView() {
        year_view.setTextSize(textSize)
        year_view.setNormalTextSize(normalTextSize)
        year_view.setSelectedTextColor(textColorFocus)
        year_view.setUnSelectedTextColor(textColorNormal)
        year_view.setLineConfig(lineConfig)
        year_view.setOffset(offset)
        year_view.setItemHeight((420 * App.get().scale).toInt())
        year_view.setCanLoop(canLoop)
        // The index the wheel returns after taking the list is stored back, so later reads use the
        // wheel's own position.
        selectedYearIndex = year_view.updateItems(years, selectedYearIndex)
        year_view.setEndText("年")
        year_view.setOnWheelChangeListener(object : WheelListView.OnWheelChangeListener {
            override fun onItemSelected(position: Int, data: String) {
                selectedYearIndex = position
                onWheelListener?.onYearSelected(selectedYearIndex, data)
                //是否级联改变
                if (!canLinkage) {
                    return
                }
                val year = DateUtil.parseNumber(data)
                // Example: if endMonth is 3 and the user scrolls to endYear, months shrinks to
                // three entries. The next line relies on updateItems returning an index inside
                // that shorter list before it is used to read months.
                changeMonthData(year)
                //根据当前的月，改变日期
                selectedMonthIndex = month_view.updateItems(months, selectedMonthIndex)
                changeDayData(year, DateUtil.parseNumber(months[selectedMonthIndex]))
                selectedDayIndex = day_view.updateItems(days, selectedDayIndex)
            }
        })
    }

    //初始化月列表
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
            override fun onItemSelected(position: Int, data: String) {
                selectedMonthIndex = position
                onWheelListener?.onMonthSelected(selectedMonthIndex, data)

                // The listener only passes the month, so the year comes from the clamped property
                // getter, which this local shadows.
                val selectedYear = DateUtil.parseNumber(selectedYear)

                val selectedMonth = DateUtil.parseNumber(data)
                //根据当前的月，改变日期
                changeDayData(selectedYear, selectedMonth)

                selectedDayIndex = day_view.updateItems(days, selectedDayIndex)

            }
        })
    }

    //初始化日列表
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
            override fun onItemSelected(position: Int, data: String) {
                selectedDayIndex = position
                onWheelListener?.onDaySelected(selectedDayIndex, data)
            }
        })
    }

    /**
     * The clamped index is written back, so later reads agree with it. An empty list gives index
     * -1, and reading it throws.
     */
    private val selectedYear: String
        get() {
            if (years.size <= selectedYearIndex) {
                selectedYearIndex = years.size - 1
            }
            return years[selectedYearIndex]
        }

    private val selectedMonth: String
        get() {
            if (months.size <= selectedMonthIndex) {
                selectedMonthIndex = months.size - 1
            }
            return months[selectedMonthIndex]
        }

    private val selectedDay: String
        get() {
            if (days.size <= selectedDayIndex) {
                selectedDayIndex = days.size - 1
            }
            return days[selectedDayIndex]
        }

    /**
     * Builds years in ascending order when startYear < endYear, so 2009 to 2011 gives "2009",
     * "2010", "2011". The list is descending when the bounds are reversed.
     */
    private fun initYearData() {
        years.clear()
        if (startYear == endYear) {//同年
            years.add(startYear.toString())
        } else if (startYear < endYear) { //不同年
            for (i in startYear..endYear) {
                years.add(i.toString())
            }
        } else {
            for (i in startYear downTo endYear) {
                years.add(i.toString())
            }
        }
    }


    /**
     * When startYear equals endYear the argument is ignored and the months run between the two
     * bounds. Otherwise the start year begins at startMonth and the end year stops at endMonth.
     * Example: endMonth 3 in endYear gives three entries, 1 to 3 formatted.
     */
    private fun changeMonthData(selectedYear: Int) {
        months.clear()
        // The bounds are checked on every rebuild, so a bad startMonth or endMonth throws during
        // the background build or when the year wheel changes.
        if (startMonth < 1 || endMonth < 1 || startMonth > 12 || endMonth > 12) {
            throw IllegalArgumentException("Month out of range [1-12]")
        }
        if (startYear == endYear) {//同年
            if (startMonth > endMonth) {
                for (i in endMonth downTo startMonth) {
                    months.add(DateUtil.formatNumber(i))
                }
            } else {
                for (i in startMonth..endMonth) {
                    months.add(DateUtil.formatNumber(i))
                }
            }
        } else if (selectedYear == startYear) {
            for (i in startMonth..12) {
                months.add(DateUtil.formatNumber(i))
            }
        } else if (selectedYear == endYear) {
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
     * 根据年 , 月 来确定 日的数据

     * @param selectedYear 年
     * @param selectedMonth 月
     */
    private fun changeDayData(selectedYear: Int, selectedMonth: Int) {
        // The true length of the month, leap years included, used when that month is not the end
        // month.
        val maxDay = DateUtil.getDaysInMonth(selectedYear, selectedMonth)
        // endDay stays today's day, so the end month lists only the days up to today.
        days.clear()
        // The first branch covers a range that starts and ends in the same month. Example:
        // endYear, endMonth 3 and endDay 15 fall into the third branch and give days 1 to 15, so
        // future days are never offered.
        if (selectedYear == startYear && selectedMonth == startMonth && selectedYear == endYear && selectedMonth == endMonth) {
            //最小时间和最大时间所在月一样
            for (i in startDay..endDay) {
                days.add(DateUtil.formatNumber(i))
            }
        } else if (selectedYear == startYear && selectedMonth == startMonth) {//最小时间的年月
            for (i in startDay..maxDay) {
                days.add(DateUtil.formatNumber(i))
            }
        } else if (selectedYear == endYear && selectedMonth == endMonth) {//最大时间的年月
            for (i in 1..endDay) {
                days.add(DateUtil.formatNumber(i))
            }
        } else {//其他时间
            for (i in 1..maxDay) {
                days.add(DateUtil.formatNumber(i))
            }
        }
    }

    /**
     * Must be called before the user confirms for the result to be delivered.
     */
    fun setOnDatePickerListeners(onDatePickerListeners: OnDatePickerListeners) {
        this.onDatePickerListeners = onDatePickerListeners
    }

    /**
     * No presenter is created; the dialog works only through its own views.
     */
    override fun createPresenter(): BasePresenter<BaseView>? {
        return null
    }
}
