/*
 * Lists the built-in plan templates and turns the one the user chooses into a health plan for a
 * member. onCreate fills the adapter from SeedData. A tap runs addTemplate, which loads the
 * members, asks which one to use, inserts a plan built from the template and then syncs reminders.
 */
package com.cylelor.adapp.ui.tools

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.cylelor.adapp.App
import com.cylelor.adapp.R
import com.cylelor.adapp.data.HealthPlan
import com.cylelor.adapp.data.PlanTemplate
import com.cylelor.adapp.data.Repository
import com.cylelor.adapp.data.SeedData
import com.cylelor.adapp.databinding.ActivityToolsBinding
import com.cylelor.adapp.util.AppDialog
import com.cylelor.adapp.util.DateTimeUtil
import com.cylelor.adapp.util.PlanCatalog
import com.cylelor.adapp.util.ReminderScheduler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ToolsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityToolsBinding
    /**
     * Lazy, so the cast to App only happens on first use, when the activity is already attached to
     * its application.
     */
    private val repo: Repository by lazy { (application as App).repository }
    /**
     * Built when the activity is constructed. Its callback can only fire once onCreate has
     * attached the adapter to the list.
     */
    private val adapter = TemplateAdapter { addTemplate(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityToolsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener { finish() }

        binding.rvTemplates.layoutManager = LinearLayoutManager(this)
        binding.rvTemplates.adapter = adapter
        adapter.submit(SeedData.PLAN_TEMPLATES)
    }

    private fun addTemplate(t: PlanTemplate): Job =
        lifecycleScope.launch {
            val members = repo.getMembers()
            // With no members the picker would have nothing to offer, so the user is told and
            // nothing is added.
            if (members.isEmpty()) {
                toast(R.string.plan_error_member)
                return@launch
            }
            AppDialog.choose(
                this@ToolsActivity,
                getString(R.string.plan_template_pick_member),
                members.map { it.name }
            ) { idx ->
                val m = members[idx]
                // The picker callback is a plain lambda, so a new coroutine is launched for the
                // insert. Both coroutines live in lifecycleScope and are cancelled if the activity
                // is destroyed.
                lifecycleScope.launch {
                    val p = HealthPlan(
                        memberId = m.id,
                        title = t.title,
                        category = t.category,
                        kind = t.kind,
                        dailyTimes = t.dailyTimes,
                        targetValue = t.targetValue,
                        unit = t.unit,
                        remindTime = PlanCatalog.defaultRemindOf(t.category),
                        startDate = DateTimeUtil.today(),
                        note = t.desc,
                        colorIndex = t.colorIndex
                    )
                    repo.insertPlan(p)
                    // Called after the insert, so the new plan is already stored when reminders
                    // are synced.
                    ReminderScheduler.syncAsync(this@ToolsActivity)
                    toast(R.string.plan_template_added)
                }
            }
        }

    private fun toast(resId: Int) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
    }
}
