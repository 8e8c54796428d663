package com.cylelor.adapp.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.cylelor.adapp.R
import com.cylelor.adapp.data.MetricLog
import com.cylelor.adapp.util.DateTimeUtil

/**
 * 数值趋势折线：按日期先后画出每条记录的主值（双值型再画一条副值线），有目标时画一条虚线参考线。
 */
class TrendChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val dp = resources.displayMetrics.density

    private var logs: List<MetricLog> = emptyList()
    private var target: Float? = null

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f * dp
        strokeJoin = Paint.Join.ROUND
        color = ContextCompat.getColor(context, R.color.primary)
    }
    private val line2Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f * dp
        strokeJoin = Paint.Join.ROUND
        color = ContextCompat.getColor(context, R.color.accent)
    }
    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val targetPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1f * dp
        color = ContextCompat.getColor(context, R.color.danger)
        pathEffect = DashPathEffect(floatArrayOf(6f * dp, 4f * dp), 0f)
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 10f * dp
        color = ContextCompat.getColor(context, R.color.text_hint)
    }

    /** 只保留主值可解析为数字的记录，按日期、时间升序。 */
    fun setData(logs: List<MetricLog>, target: Float?) {
        this.logs = logs.filter { it.number != null }
            .sortedWith(compareBy<MetricLog>({ it.date }, { it.time }, { it.id }))
        this.target = target
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = resolveSize((240 * dp).toInt(), widthMeasureSpec)
        val h = resolveSize((160 * dp).toInt(), heightMeasureSpec)
        setMeasuredDimension(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (logs.size < 2) return

        val values = logs.map { it.number!! }
        val values2 = logs.map { it.value2.toFloatOrNull() }
        val all = values + values2.filterNotNull() + listOfNotNull(target)
        var lo = all.minOrNull() ?: 0f
        var hi = all.maxOrNull() ?: 0f
        // 留出上下余量；全部相等时人为拉开 1
        val pad = if (hi > lo) (hi - lo) * 0.1f else 1f
        lo -= pad
        hi += pad

        val left = paddingLeft + 8f * dp
        val right = width - paddingRight - 8f * dp
        val top = paddingTop + 14f * dp
        val bottom = height - paddingBottom - 18f * dp
        val n = logs.size
        fun x(i: Int) = left + (right - left) * i / (n - 1)
        fun y(v: Float) = bottom - (v - lo) / (hi - lo) * (bottom - top)

        target?.let { t ->
            val ty = y(t)
            canvas.drawLine(left, ty, right, ty, targetPaint)
            canvas.drawText(formatValue(t), left, ty - 3f * dp, textPaint)
        }

        drawSeries(canvas, values, ::x, ::y, linePaint)
        if (values2.any { it != null }) drawSeries(canvas, values2, ::x, ::y, line2Paint)

        // 首尾日期
        val first = DateTimeUtil.dateLabel(logs.first().date)
        val last = DateTimeUtil.dateLabel(logs.last().date)
        val baseline = height - paddingBottom - 4f * dp
        canvas.drawText(first, left, baseline, textPaint)
        canvas.drawText(last, right - textPaint.measureText(last), baseline, textPaint)
    }

    private fun drawSeries(
        canvas: Canvas,
        values: List<Float?>,
        x: (Int) -> Float,
        y: (Float) -> Float,
        paint: Paint
    ) {
        val path = Path()
        var started = false
        values.forEachIndexed { i, v ->
            if (v == null) return@forEachIndexed
            if (started) path.lineTo(x(i), y(v)) else path.moveTo(x(i), y(v))
            started = true
        }
        canvas.drawPath(path, paint)
        pointPaint.color = paint.color
        values.forEachIndexed { i, v ->
            if (v != null) canvas.drawCircle(x(i), y(v), 3f * dp, pointPaint)
        }
    }

    private fun formatValue(v: Float): String =
        if (v == v.toLong().toFloat()) v.toLong().toString() else v.toString()
}
