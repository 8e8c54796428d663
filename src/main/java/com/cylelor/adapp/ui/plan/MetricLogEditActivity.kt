/*
 * Adds or edits one metric reading under a health plan. onCreate reads the log and plan ids from
 * the intent, wires the controls, then runs load(), which finds the plan, fills the form and sets
 * up one or two value fields. The picked date and time live in the date and time properties: the
 * picker dialogs change them and save() copies them into the log. save() and the delete
 * confirmation each close the screen once their repository call finishes.
 */
package com.cylelor.adapp.ui.plan

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.cylelor.adapp.App
import com.cylelor.adapp.R
import com.cylelor.adapp.data.HealthPlan
import com.cylelor.adapp.data.MetricLog
import com.cylelor.adapp.data.Repository
import com.cylelor.adapp.data.setCheckInCount
import com.cylelor.adapp.databinding.ActivityMetricLogEditBinding
import com.cylelor.adapp.util.AppDialog
import com.cylelor.adapp.util.DateTimeUtil
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Locale

class MetricLogEditActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_PLAN_ID = "plan_id"
        const val EXTRA_ID = "log_id"
    }

    private lateinit var binding: ActivityMetricLogEditBinding
    private val repo: Repository by lazy { (application as App).repository }
    private var planId = 0L
    private var logId = 0L
    private var plan: HealthPlan? = null
    private var editing: MetricLog? = null
    /**
     * Both start as the current day and time; load() replaces each with the stored value when
     * editing, unless that value is blank.
     */
    private var date = DateTimeUtil.today()
    private var time = DateTimeUtil.nowTime()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMetricLogEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        logId = intent.getLongExtra(EXTRA_ID, 0)
        planId = intent.getLongExtra(EXTRA_PLAN_ID, 0)

        binding.ivBack.setOnClickListener { finish() }
        binding.tvSave.setOnClickListener { save() }
        binding.btnDelete.setOnClickListener { confirmDelete() }
        binding.tvDate.setOnClickListener { pickDate() }
        binding.tvTime.setOnClickListener { pickTime() }

        lifecycleScope.launch { load() }
    }

    private suspend fun load() {
        // A log id of 0 or less, which is the default when the extra is missing, means a new
        // entry.
        editing = if (logId > 0) repo.getMetric(logId) else null
        // When editing, the plan id stored in the log replaces the one from the intent.
        editing?.let { planId = it.planId }
        plan = repo.getPlan(planId)
        // With no plan the screen closes, because the labels, the second field and the saved
        // memberId all come from it.
        val p = plan ?: run { finish(); return }
        val two = isTwoValue(p)

        binding.tvTitle.text = if (editing != null) getString(R.string.metric_edit_title) else p.title
        binding.tvUnit.text = p.unit
        binding.tvValueLabel.setText(if (two) R.string.metric_value_high else R.string.metric_value)
        binding.etValue2.visibility = if (two) View.VISIBLE else View.GONE

        editing?.let { l ->
            binding.etValue.setText(l.value)
            binding.etValue2.setText(l.value2)
            binding.etNote.setText(l.note)
            date = l.date.ifBlank { date }
            time = l.time.ifBlank { time }
            binding.btnDelete.visibility = View.VISIBLE
        }
        updateDate()
        updateTime()
    }

    // Plans measured in mmHg record a second value.
    private fun isTwoValue(p: HealthPlan) = p.unit.equals("mmHg", true)

    private fun save() {
        val p = plan ?: return
        val two = isTwoValue(p)
        val v = binding.etValue.text.toString().trim()
        val v2 = binding.etValue2.text.toString().trim()
        // Values are saved as trimmed text but must parse as a Float: "120.5" passes, while "12a"
        // shows the error and nothing is saved.
        if (v.toFloatOrNull() == null) return toast(R.string.metric_error_value)
        // The second value is checked only for two-value plans; otherwise value2 is saved as an
        // empty string.
        if (two && v2.toFloatOrNull() == null) return toast(R.string.metric_error_value)
        lifecycleScope.launch {
            val old = editing
            val log = MetricLog(
                id = old?.id ?: 0,
                planId = planId,
                memberId = p.memberId,
                value = v,
                value2 = if (two) v2 else "",
                date = date,
                time = time,
                note = binding.etNote.text.toString().trim(),
                createdAt = old?.createdAt ?: System.currentTimeMillis()
            )
            // Only a new entry updates the check-in count, and it uses today's date, not the date
            // picked for the log.
            if (old != null) repo.updateMetric(log) else {
                repo.insertMetric(log)
                repo.setCheckInCount(p.dailyTarget, p.id, DateTimeUtil.today(), p.memberId)
            }
            toast(R.string.metric_saved)
            finish()
        }
    }

    /**
     * Deletes by the logId from the intent; the delete button is shown only after load() finds an
     * existing log.
     */
    private fun confirmDelete() {
        AppDialog.confirmDanger(
            this, getString(R.string.metric_delete),
            getString(R.string.metric_delete_confirm)
        ) { lifecycleScope.launch { repo.deleteMetric(logId); finish() } }
    }

    private fun pickDate() {
        val cal = Calendar.getInstance()
        DateTimeUtil.parseDate(date)?.let { cal.time = it }
        // The picker's month is zero-based, so it is shifted by one when formatted; a month index
        // of 0 is stored as "01".
        DatePickerDialog(this, { _, y, m, d ->
            date = String.format(Locale.CHINA, "%04d-%02d-%02d", y, m + 1, d)
            updateDate()
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE)).show()
    }

    private fun pickTime() {
        val parts = time.split(":")
        // If the stored time does not split into numeric parts, the picker opens at 08:00.
        val h = parts.getOrNull(0)?.toIntOrNull() ?: 8
        val m = parts.getOrNull(1)?.toIntOrNull() ?: 0
        TimePickerDialog(this, { _, hh, mm ->
            time = String.format(Locale.CHINA, "%02d:%02d", hh, mm)
            updateTime()
        }, h, m, true).show()
    }

    /**
     * The date text is followed by two spaces and the weekday that DateTimeUtil gives for it.
     */
    private fun updateDate() { binding.tvDate.text = "$date  ${DateTimeUtil.weekdayOf(date)}" }
    private fun updateTime() { binding.tvTime.text = time }
    private fun toast(resId: Int) = Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}
