/*
 * Creates a new health plan or edits an existing one, for a family member. onCreate reads the plan
 * id from the intent, wires the click handlers and launches load(). load() fetches the members
 * and, for a positive id, the stored plan, copies the plan into the selection fields and inputs,
 * then builds the chip rows and applies kind, count and reminder display. Chip clicks, the kind
 * toggle and the time picker change those fields and restyle the views. save() validates the
 * inputs, builds a HealthPlan, inserts or updates it, resyncs reminders and closes; confirmDelete
 * removes the plan and cancels its reminder.
 */
package com.cylelor.adapp.ui.plan

import android.app.TimePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.cylelor.adapp.App
import com.cylelor.adapp.R
import com.cylelor.adapp.data.FamilyMember
import com.cylelor.adapp.data.HealthPlan
import com.cylelor.adapp.data.Repository
import com.cylelor.adapp.databinding.ActivityPlanEditBinding
import com.cylelor.adapp.util.AppDialog
import com.cylelor.adapp.util.DateTimeUtil
import com.cylelor.adapp.util.PlanCatalog
import com.cylelor.adapp.util.ReminderScheduler

import java.util.Locale

import kotlinx.coroutines.launch

class PlanEditActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPlanEditBinding
    private val repo: Repository by lazy { (application as App).repository }

    /**
     * Zero means a new plan; load() only looks up a plan when this is positive.
     */
    private var planId = 0L
    /**
     * Null while creating; save() uses it to choose insert or update and to carry over fields this
     * screen does not edit.
     */
    private var editing: HealthPlan? = null
    private var members: List<FamilyMember> = emptyList()

    /**
     * Zero means no member is selected, and save() rejects it; it stays zero when there are no
     * members.
     */
    private var selectedMemberId = 0L
    private var selectedCategory = PlanCatalog.CAT_WATER
    // 0 = habit, 1 = metric
    private var selectedKind = HealthPlan.KIND_HABIT
    /**
     * Starts on the first preset; load() changes it only when a preset name equals the stored plan
     * title.
     */
    private var selectedMetricName = PlanCatalog.METRIC_PRESETS.first().name
    /**
     * Kept within 1..24 by changeTimes().
     */
    private var dailyTimes = 1
    /**
     * Either "HH:mm" or empty, where empty means no reminder.
     */
    private var remindTime = ""

    /**
     * Each pair links a chip to its id or name, so the update*Chips methods can restyle every chip
     * by comparing it with the current selection.
     */
    private val memberChips = mutableListOf<Pair<Long, TextView>>()
    private val categoryChips = mutableListOf<Pair<String, TextView>>()
    private val metricChips = mutableListOf<Pair<String, TextView>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlanEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra gives 0, which opens the screen in create mode.
        planId = intent.getLongExtra(EXTRA_ID, 0)

        binding.ivBack.setOnClickListener { finish() }
        binding.tvSave.setOnClickListener { save() }
        binding.btnDelete.setOnClickListener { confirmDelete() }
        binding.tvRemindTime.setOnClickListener { pickTime() }
        binding.tvTimesMinus.setOnClickListener { changeTimes(-1) }
        binding.tvTimesPlus.setOnClickListener { changeTimes(1) }
        binding.vKindHabit.setOnClickListener { setKind(HealthPlan.KIND_HABIT) }
        binding.vKindMetric.setOnClickListener { setKind(HealthPlan.KIND_METRIC) }

        // Runs the repository's suspend calls in lifecycleScope, so they stop if the activity is
        // destroyed; the chip rows stay empty until load() finishes.
        lifecycleScope.launch { load() }
    }

    private suspend fun load() {
        members = repo.getMembers()
        // If getPlan returns null for a positive id, the run branch below treats the screen as a
        // new plan.
        editing = if (planId > 0) repo.getPlan(planId) else null
        editing?.let { plan ->
            selectedMemberId = plan.memberId
            selectedCategory = plan.category
            selectedKind = plan.kind
            dailyTimes = plan.dailyTarget
            remindTime = plan.remindTime
            binding.tvTitle.setText(R.string.plan_edit_title)
            binding.etTitle.setText(plan.title)
            binding.etTarget.setText(plan.targetValue)
            binding.etStart.setText(plan.startValue)
            binding.etUnit.setText(plan.unit)
            binding.etNote.setText(plan.note)
            // If the title matches no preset, the first preset chip stays highlighted.
            PlanCatalog.METRIC_PRESETS.find { it.name == plan.title }?.let { selectedMetricName = it.name }
            binding.btnDelete.visibility = View.VISIBLE
        } ?: run {
            // An empty member list leaves 0, so save() will show the member error.
            selectedMemberId = members.firstOrNull()?.id ?: 0L
            binding.tvTitle.setText(R.string.plan_new_title)
        }
        // Rendering comes after the selection fields are filled, so the first styling already
        // marks the loaded values.
        renderMembers()
        renderCategories()
        renderMetricNames()
        setKind(selectedKind)
        updateTimes()
        updateRemind()
    }

    private fun renderMembers() {
        // The views and the pair list are both cleared, so they stay in step if the row is
        // rebuilt.
        binding.llMembers.removeAllViews()
        memberChips.clear()
        members.forEach { member ->
            val chip = layoutInflater.inflate(R.layout.item_filter_chip, binding.llMembers, false) as TextView
            chip.text = member.name
            chip.setOnClickListener {
                selectedMemberId = member.id
                updateMemberChips()
            }
            binding.llMembers.addView(chip)
            memberChips.add(member.id to chip)
        }
        updateMemberChips()
    }

    private fun updateMemberChips() {
        memberChips.forEach { (id, chip) -> styleChip(chip, id == selectedMemberId) }
    }

    private fun renderCategories() {
        binding.llCategories.removeAllViews()
        categoryChips.clear()
        PlanCatalog.CATEGORIES.forEach { category ->
            val chip = layoutInflater.inflate(R.layout.item_filter_chip, binding.llCategories, false) as TextView
            chip.text = category
            chip.setOnClickListener {
                selectedCategory = category
                updateCategoryChips()
                // Choosing the metric category forces metric kind, but choosing any other category
                // does not switch the kind back to habit.
                if (category == PlanCatalog.CAT_METRIC) setKind(HealthPlan.KIND_METRIC)
            }
            binding.llCategories.addView(chip)
            categoryChips.add(category to chip)
        }
        updateCategoryChips()
    }

    private fun updateCategoryChips() {
        categoryChips.forEach { (category, chip) -> styleChip(chip, category == selectedCategory) }
    }

    private fun renderMetricNames() {
        binding.llMetricNames.removeAllViews()
        metricChips.clear()
        PlanCatalog.METRIC_PRESETS.forEach { preset ->
            val chip = layoutInflater.inflate(R.layout.item_filter_chip, binding.llMetricNames, false) as TextView
            chip.text = preset.name
            chip.setOnClickListener {
                selectedMetricName = preset.name
                // The preset always overwrites the unit, but it fills the title only when the
                // title is blank.
                binding.etUnit.setText(preset.unit)
                if (binding.etTitle.text.isNullOrBlank()) binding.etTitle.setText(preset.name)
                updateMetricChips()
            }
            binding.llMetricNames.addView(chip)
            metricChips.add(preset.name to chip)
        }
        updateMetricChips()
    }

    private fun updateMetricChips() {
        metricChips.forEach { (name, chip) -> styleChip(chip, name == selectedMetricName) }
    }

    private fun styleChip(chip: TextView, selected: Boolean) {
        chip.setBackgroundResource(if (selected) R.drawable.bg_chip_selected else R.drawable.bg_chip)
        chip.setTextColor(
            ContextCompat.getColor(this, if (selected) R.color.white else R.color.text_secondary),
        )
        // Bold is drawn through the text paint flag, so the chip keeps its typeface.
        chip.paint.isFakeBoldText = selected
    }

    private fun setKind(kind: Int) {
        selectedKind = kind
        val isHabit = kind == HealthPlan.KIND_HABIT
        // Only one input group is shown at a time; the hidden group's values are dropped in
        // save().
        binding.groupHabit.visibility = if (isHabit) View.VISIBLE else View.GONE
        binding.groupMetric.visibility = if (isHabit) View.GONE else View.VISIBLE
        binding.vKindHabit.setBackgroundResource(if (isHabit) R.drawable.bg_choice_selected else R.drawable.bg_choice)
        binding.vKindMetric.setBackgroundResource(if (isHabit) R.drawable.bg_choice else R.drawable.bg_choice_selected)
    }

    private fun changeTimes(delta: Int) {
        // Example: 24 + 1 becomes 25, which is clamped back to 24; 1 - 1 is clamped to 1.
        dailyTimes = (dailyTimes + delta).coerceIn(1, 24)
        updateTimes()
    }

    private fun updateTimes() {
        binding.tvTimes.text = dailyTimes.toString()
        // The buttons are only dimmed at the bounds; a tap there still calls changeTimes(), which
        // leaves the value unchanged.
        binding.tvTimesMinus.alpha = if (dailyTimes <= 1) 0.4f else 1f
        binding.tvTimesPlus.alpha = if (dailyTimes >= 24) 0.4f else 1f
    }

    private fun pickTime() {
        val parts = remindTime.split(":")
        // An empty or malformed time falls back to 08:00; for example, "" splits to [""], whose
        // toIntOrNull() is null, giving 8.
        val hour = parts.getOrNull(0)?.toIntOrNull() ?: 8
        val minute = parts.getOrNull(1)?.toIntOrNull() ?: 0
        val picker = TimePickerDialog(this, { _, h, m ->
            remindTime = String.format(Locale.CHINA, "%02d:%02d", h, m)
            updateRemind()
        }, hour, minute, true)
        // The neutral button clears the reminder instead of choosing a time.
        picker.setButton(TimePickerDialog.BUTTON_NEUTRAL, getString(R.string.plan_remind_none)) { _, _ ->
            remindTime = ""
            updateRemind()
        }
        picker.show()
    }

    private fun updateRemind() {
        binding.tvRemindTime.text = remindTime.ifBlank { getString(R.string.plan_remind_none) }
    }

    private fun save() {
        // Checks run in order (title, member, then target for metric plans only); the first
        // failure shows a toast and returns before anything is written.
        val title = binding.etTitle.text.toString().trim()
        if (title.isBlank()) {
            toast(R.string.plan_error_title)
            return
        }
        if (selectedMemberId == 0L) {
            toast(R.string.plan_error_member)
            return
        }
        val isMetric = selectedKind == HealthPlan.KIND_METRIC
        val target = binding.etTarget.text.toString().trim()
        if (isMetric && target.isBlank()) {
            toast(R.string.plan_error_target)
            return
        }

        lifecycleScope.launch {
            // Reads editing once, so the insert-or-update choice and the carried-over fields come
            // from the same plan.
            val base = editing
            // Metric plans always get dailyTimes 1, and habit plans get blank target, start and
            // unit. Fields this screen does not edit keep the old plan's values or take defaults;
            // a blank stored startDate is replaced with today.
            val plan = HealthPlan(
                id = base?.id ?: 0L,
                memberId = selectedMemberId,
                title = title,
                category = selectedCategory,
                kind = selectedKind,
                dailyTimes = if (isMetric) 1 else dailyTimes,
                targetValue = if (isMetric) target else "",
                startValue = if (isMetric) binding.etStart.text.toString().trim() else "",
                unit = if (isMetric) binding.etUnit.text.toString().trim() else "",
                remindTime = remindTime,
                startDate = base?.startDate?.ifBlank { null } ?: DateTimeUtil.today(),
                status = base?.status ?: HealthPlan.STATUS_ACTIVE,
                note = binding.etNote.text.toString().trim(),
                colorIndex = base?.colorIndex ?: defaultColorIndex(selectedCategory),
                sortOrder = base?.sortOrder ?: 0,
                createdAt = base?.createdAt ?: System.currentTimeMillis(),
            )
            if (base == null) {
                repo.insertPlan(plan)
            } else {
                repo.updatePlan(plan)
            }
            // Runs after the write, so the reminder schedule reflects the saved plan.
            ReminderScheduler.syncAsync(this@PlanEditActivity)
            finish()
        }
    }

    private fun confirmDelete() {
        AppDialog.confirmDanger(
            this,
            getString(R.string.plan_delete),
            getString(R.string.plan_delete_confirm),
            onConfirm = {
                lifecycleScope.launch {
                    // Uses planId; the delete button is only made visible when an existing plan
                    // was loaded.
                    repo.deletePlan(planId)
                    ReminderScheduler.cancel(this@PlanEditActivity, planId)
                    finish()
                }
            },
        )
    }

    /**
     * Gives each known category a fixed index from 0 to 6, and any other category gets 0; it is
     * used only when there is no existing plan to copy from.
     */
    private fun defaultColorIndex(category: String): Int = when (category) {
        PlanCatalog.CAT_WATER -> 0
        PlanCatalog.CAT_DIET -> 1
        PlanCatalog.CAT_SPORT -> 2
        PlanCatalog.CAT_SLEEP -> 3
        PlanCatalog.CAT_MEDICINE -> 4
        PlanCatalog.CAT_MIND -> 5
        PlanCatalog.CAT_METRIC -> 6
        else -> 0
    }

    private fun toast(resId: Int) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * The intent extra key for the plan id; leaving it out opens the screen in create mode.
         */
        const val EXTRA_ID = "plan_id"
    }
}
