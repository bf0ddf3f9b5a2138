/*
 * Configures MPAndroidChart line charts and fills each with one line built from a filter result
 * bean. initChart sets up the axes, legend, description and animation, and the show methods then
 * load the data. Each show method turns list items into entries, where x is the list position and
 * y is a number parsed from the bean, and attaches the bean as the entry's data. The first show
 * call on a chart creates and styles a LineDataSet; later calls reuse data set 0 and only replace
 * its entries. The x-axis formatter looks items up by position in the list from the latest call,
 * and getEntries reads data set 0 back.
 */
package cn.yc.onepro.module.statistics.fragment.lineChart

import android.graphics.Color

import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.bean.FilterDealBean
import cn.yc.onepro.bean.FilterTeamBean
import cn.yc.onepro.bean.FilterTerminalBean

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter

import java.util.ArrayList

object LineUtils {
    /**
     * Should run before the show methods, which only change data, label counts and the x
     * formatter, so every setting here stays in force across refreshes.
     */
    fun initChart(lineChart: LineChart) {

        //是否展示网格线
        lineChart.setDrawGridBackground(false)
        //是否显示边界
        lineChart.setDrawBorders(false)
        //是否可以拖动
        lineChart.isDragEnabled = false
        //是否可以缩放
        lineChart.setScaleEnabled(false)
        //是否有触摸事件
        lineChart.setTouchEnabled(true)
        //设置XY轴动画效果
        lineChart.animateY(2500)
        // Each axis animates on its own timer, so values rise over 2500 ms while the line is
        // revealed left to right over 1500 ms.
        lineChart.animateX(1500)

        /***XY轴的设置  */

        val xAxis = lineChart.xAxis
        val leftYAxis = lineChart.axisLeft
        val rightYAxis = lineChart.axisRight

        xAxis.position = XAxis.XAxisPosition.BOTTOM //X轴设置显示位置在底部
        // A minimum of 0 lines up with the first entry, whose x is always 0 because entries are
        // indexed by list position.
        xAxis.axisMinimum = 0f
        // Granularity 1 keeps axis steps at whole list positions.
        xAxis.granularity = 1f
        leftYAxis.axisMinimum = 0f
        rightYAxis.axisMinimum = 0f
        //保证Y轴从0开始，不然会上移一点


        lineChart.setBackgroundColor(Color.WHITE)

        xAxis.setDrawGridLines(false)
        rightYAxis.setDrawGridLines(false)

        //设置Y轴的网格线,
        leftYAxis.setDrawGridLines(true)
        // The left axis keeps its grid lines as horizontal guides but shows no value labels. Its
        // axis line is painted white on the white background, so only the grid is visible.
        leftYAxis.setDrawLabels(false)


        leftYAxis.axisLineColor = Color.WHITE

        // The right axis is hidden entirely, so only its minimum setting above matters for
        // scaling.
        rightYAxis.isEnabled = false

        /**设置图例 */
        //获取此图表的图例
        val legend = lineChart.legend
        // The legend is switched off, so the form, size and placement set below only take effect
        // if it is enabled again elsewhere.
        legend.isEnabled = false
        //设置图例的形状
        legend.form = Legend.LegendForm.LINE
        //设置图例的大小
        legend.textSize = 12f
        legend
                //图例在图表中的位置
                .verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        //图例在图表中的对齐方式
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        //图例中的排列方向
        legend.orientation = Legend.LegendOrientation.HORIZONTAL
        //是否绘制在图表里面
        legend.setDrawInside(false)


        val description = Description()
        // An empty description keeps the chart from drawing description text in its corner.
        description.text = ""

        //设置这个图表的描述文本。
        lineChart.description = description

        // The library shows this text whenever the chart has no data, for example after
        // showLineChart clears it for an empty list.
        lineChart.setNoDataText("没有数据...") //没有数据时显示的文字
    }

    /**
     * @param mode 折线模式，为空时使用平滑曲线
     */
    private fun initLineDataSet(lineDataSet: LineDataSet, color: Int, mode: LineDataSet.Mode?) {

        lineDataSet.color = color

        //设置圆点（拐点）的颜色
        lineDataSet.setCircleColor(Color.parseColor("#FF122764"))
        //设置线的宽度
        lineDataSet.lineWidth = 1f
        //设置小圆点的半径
        lineDataSet.circleRadius = 3f
        //圆点中心是否为空心 默认true
        lineDataSet.setDrawCircleHole(false)
        //设置折线上显示的数据，如果不设置，只会显示坐标，不会显示数据
        lineDataSet.setDrawValues(false)
        //设置字体大小
        lineDataSet.valueTextSize = 10f

        lineDataSet.setDrawFilled(false)
        //设置折线图图例的线条宽度
        lineDataSet.formLineWidth = 1f
        //设置图例的大小
        lineDataSet.formSize = 15f

        //设置是否可以触摸，如不能，则不能选中
        lineDataSet.isHighlightEnabled = true
        //高亮线颜色设为透明
        lineDataSet.setHighLightColor(Color.TRANSPARENT)

        // A null mode falls back to cubic Bezier smoothing; every caller in this object passes
        // LINEAR.
        if (mode == null) {
            //设置成平滑折线图
            lineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        } else {
            lineDataSet.mode = mode
        }
    }

    /**
     * @param name 线名称
     * @param color 线颜色
     */
    fun showLineChart(lineChart: LineChart, dataList: List<FilterDealBean>, name: String?, color: Int) {

        // yVals and entries name the same list, so the points added below are the ones handed to
        // the data set.
        val yVals = ArrayList<Entry>()
        val entries = yVals
        yVals.clear()
        // An empty list clears the chart and returns before the highlight step, which needs at
        // least one entry.
        if (dataList.isEmpty()) {
            lineChart.clear()
            return
        }
        for (i in dataList.indices) {
            val beanX = dataList[i]
            // y is money_total parsed through Utils.parseDouble. The bean is stored as entry data
            // so highlight or marker code can read the whole item.
            yVals.add(Entry(i.toFloat(), Utils.parseDouble(beanX.money_total).toFloat(), beanX))
        }


        // 创建LineDataSet，这个相当于一个折线对象，参数1：折线点的集合、参数2：折线名称

        val lineData: LineData?
        val lineDataSet: LineDataSet
        // The first branch creates and styles a new data set with the given name and color.
        // Otherwise set 0 is reused with its original name and style, so the name and color
        // arguments have no effect on that path.
        if (lineChart.data == null || lineChart.data.dataSetCount < 0) {
            lineDataSet = LineDataSet(entries, name/* lineDataSet name */)
            initLineDataSet(lineDataSet, color, LineDataSet.Mode.LINEAR)
        } else {
            lineDataSet = lineChart.data.getDataSetByIndex(0) as LineDataSet
            //LineData 的数据给 LineDataSet
            lineDataSet.clear()
            // Only the points change; the reused set is then wrapped in a fresh LineData and
            // assigned to the chart.
            lineDataSet.entries = entries
        }
        lineData = LineData(lineDataSet)
        // 设置数据
        lineChart.data = lineData
        //左边Y轴部分横线设置数量

        lineChart.axisLeft.setLabelCount(5, true)
        //绑定x轴每个索引值
        val xAxis = lineChart.xAxis
        // Forcing 7 labels spaces them evenly, so x values can be fractional. With 10 points (x
        // 0..9) the labels fall at 0, 1.5, 3 and so on, and 1.5 truncates to item 1.
        xAxis.setLabelCount(7, true)
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // The formatter keeps a reference to dataList until the next show call replaces
                // it. The modulo wraps the position, so with 5 items a value of 6 maps to item 1.
                val beanx = dataList[(value % dataList.size).toInt()]
                return beanx.index
            }
        }

        // dataList is not empty here, so entries.size - 1 is a valid index. The
        // last point is highlighted; with the highlight colour transparent, no crosshair is drawn.
        lineChart.highlightValue(entries[entries.size - 1].x, entries[entries.size - 1].y, 0)
    }


    /**
     * @param name 线名称
     * @param color 线颜色
     */
    fun showTeamLineChart(lineChart: LineChart, dataSource: FilterTeamBean, name: String?, color: Int) {

        val yVals = ArrayList<Entry>()
        val entries = yVals
        yVals.clear()
        val listBeanXList = dataSource.list
        // If the check fails, the method returns without touching the chart, so the previously
        // shown data stays visible.
        if (!Utils.checkListNotNull(listBeanXList)) {
            return
        }
        for (i in listBeanXList.indices) {
            val beanX = listBeanXList!![i]
            // Copies the team total into every item, changing the caller's beans, so each entry's
            // attached bean carries the total.
            beanX.user_count_number = dataSource.user_count_number
            // y is the item's own count_number.
            yVals.add(Entry(i.toFloat(), Utils.parseDouble(beanX.count_number).toFloat(), beanX))
        }


        // 创建LineDataSet，这个相当于一个折线对象，参数1：折线点的集合、参数2：折线名称

        val lineData: LineData?
        val lineDataSet: LineDataSet
        if (lineChart.data == null || lineChart.data.dataSetCount < 0) {
            lineDataSet = LineDataSet(entries, name/* lineDataSet name */)
            initLineDataSet(lineDataSet, color, LineDataSet.Mode.LINEAR)
        } else {
            lineDataSet = lineChart.data.getDataSetByIndex(0) as LineDataSet
            //LineData 的数据给 LineDataSet
            lineDataSet.clear()
            lineDataSet.entries = entries
        }
        lineData = LineData(lineDataSet)
        // 设置数据
        lineChart.data = lineData
        //左边Y轴部分横线设置数量

        lineChart.axisLeft.setLabelCount(5, true)
        //绑定x轴每个索引值
        val xAxis = lineChart.xAxis
        xAxis.setLabelCount(7, true)
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // This is the same positional lookup as in showLineChart, but over
                // dataSource.list.
                val beanx = listBeanXList!![(value % listBeanXList.size).toInt()]
                return beanx.index
            }
        }

        // Highlights the last team point, as showLineChart does.
        lineChart.highlightValue(entries[entries.size - 1].x, entries[entries.size - 1].y, 0)
    }



    /**
     * @param name 线名称
     * @param color 线颜色
     */
    fun showTerminalLineChart(lineChart: LineChart, dataSource: FilterTerminalBean, name: String?, color: Int) {

        val yVals = ArrayList<Entry>()
        val entries = yVals
        yVals.clear()
        val listBeanXList = dataSource.list
        // If the check fails, the method returns and the chart keeps its earlier data.
        if (!Utils.checkListNotNull(listBeanXList)) {
            return
        }
        for (i in listBeanXList.indices) {
            val beanX = listBeanXList!![i]
            // Copies both source totals into each item. The item's own sum_active becomes the y
            // value, while the source's sum_active is stored as sum_active_all.
            beanX.sum_number = dataSource.sum_number
            beanX.sum_active_all = dataSource.sum_active
            yVals.add(Entry(i.toFloat(), Utils.parseDouble(beanX.sum_active).toFloat(), beanX))
        }


        // 创建LineDataSet，这个相当于一个折线对象，参数1：折线点的集合、参数2：折线名称

        val lineData: LineData?
        val lineDataSet: LineDataSet
        if (lineChart.data == null || lineChart.data.dataSetCount < 0) {
            lineDataSet = LineDataSet(entries, name/* lineDataSet name */)
            initLineDataSet(lineDataSet, color, LineDataSet.Mode.LINEAR)
        } else {
            lineDataSet = lineChart.data.getDataSetByIndex(0) as LineDataSet
            //LineData 的数据给 LineDataSet
            lineDataSet.clear()
            lineDataSet.entries = entries
        }
        lineData = LineData(lineDataSet)
        // 设置数据
        lineChart.data = lineData
        //左边Y轴部分横线设置数量

        lineChart.axisLeft.setLabelCount(5, true)
        //绑定x轴每个索引值
        val xAxis = lineChart.xAxis
        xAxis.setLabelCount(7, true)
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val beanx = listBeanXList!![(value % listBeanXList.size).toInt()]
                return beanx.index
            }
        }

        // Highlights the last terminal point.
        lineChart.highlightValue(entries[entries.size - 1].x, entries[entries.size - 1].y, 0)
    }

    fun getEntries(lineChart: LineChart): List<Entry> {
        // Returns the entries of data set 0 of the current data. If the chart holds no data, for
        // example before any show call or after clear, it returns an empty list.
        return if (lineChart.data != null && lineChart.data.dataSetCount >= 0) {
            val lineDataSet = lineChart.data.getDataSetByIndex(0) as LineDataSet
            //LineData 的数据给 LineDataSet
            lineDataSet.entries
        } else {
            ArrayList()
        }
    }
}
