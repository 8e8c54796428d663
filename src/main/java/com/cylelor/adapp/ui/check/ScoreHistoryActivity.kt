/*
 * Lists every metric log from the app's repository. Tapping a log opens MetricLogEditActivity for
 * it, and a long press offers deletion. The plans map is shared with MetricLogAdapter, so load
 * refills it before submitting logs. Data reloads in onResume and after each delete. A toolbar
 * button shares a text export built from the repository.
 */
package com.cylelor.adapp.ui.check

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.cylelor.adapp.App
import com.cylelor.adapp.R
import com.cylelor.adapp.data.HealthPlan
import com.cylelor.adapp.data.MetricLog
import com.cylelor.adapp.databinding.ActivityScoreHistoryBinding
import com.cylelor.adapp.ui.plan.MetricLogEditActivity
import com.cylelor.adapp.util.AppDialog
import com.cylelor.adapp.util.DataExporter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ScoreHistoryActivity : AppCompatActivity() {

    private lateinit var binding: ActivityScoreHistoryBinding
    /**
     * Resolved on first use, by reading the repository from the App instance.
     */
    private val repo by lazy { (application as App).repository }

    /**
     * An insertion-ordered map from plan id to plan. The adapter holds this same instance.
     */
    private val plans = LinkedHashMap<Long, HealthPlan>()

    private val adapter = MetricLogAdapter(
        plans = plans,
        onClick = { log ->
            startActivity(
                Intent(this, MetricLogEditActivity::class.java)
                    .putExtra(MetricLogEditActivity.EXTRA_ID, log.id)
                    .putExtra(MetricLogEditActivity.EXTRA_PLAN_ID, log.planId)
            )
        },
        onLongClick = { log -> confirmDelete(log) },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScoreHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener { finish() }
        binding.ivExport.setOnClickListener { exportAll() }

        binding.rvRecords.layoutManager = LinearLayoutManager(this)
        binding.rvRecords.adapter = adapter
    }

    /**
     * Builds the text in a coroutine tied to this activity's lifecycle, then offers it through the
     * system share chooser. The same string serves as both the subject and the chooser title.
     */
    private fun exportAll(): Job = lifecycleScope.launch {
        val text = DataExporter.buildText(repo)
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.all_records_export))
            putExtra(Intent.EXTRA_TEXT, text)
        }
        startActivity(Intent.createChooser(send, getString(R.string.all_records_export)))
    }

    override fun onResume() {
        super.onResume()
        load()
    }

    private fun load(): Job = lifecycleScope.launch {
        // The map is cleared and refilled before submit, so rows bound afterwards see only plans
        // that exist now.
        plans.clear()
        repo.getPlans().forEach { plans[it.id] = it }
        val logs = repo.getAllMetrics()
        adapter.submit(logs)
        binding.emptyState.ivEmptyIcon.setImageResource(R.drawable.ic_record)
        binding.emptyState.tvEmpty.setText(R.string.all_records_empty)
        binding.emptyState.root.isVisible = logs.isEmpty()
    }

    private fun confirmDelete(log: MetricLog) {
        AppDialog.confirmDanger(
            context = this,
            title = getString(R.string.metric_delete),
            message = getString(R.string.metric_delete_confirm),
        ) {
            // Runs only after the user confirms. load starts only after deleteMetric returns in
            // this same coroutine.
            lifecycleScope.launch {
                repo.deleteMetric(log.id)
                load()
            }
        }
    }
}
