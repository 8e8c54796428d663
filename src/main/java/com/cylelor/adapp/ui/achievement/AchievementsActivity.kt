/*
 * Shows every achievement in a two-column grid, with an overview bar and a next-target line. One
 * coroutine reads the quiz correct count from QuizStore and combines it with repository data in
 * AchievementEngine.loadStats. It then evaluates the stats and sends the resulting list to the
 * adapter, and the same list feeds the counts and the next target.
 */
package com.cylelor.adapp.ui.achievement

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.cylelor.adapp.App
import com.cylelor.adapp.R
import com.cylelor.adapp.databinding.ActivityAchievementsBinding
import com.cylelor.adapp.util.AchievementEngine
import com.cylelor.adapp.util.QuizStore
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * 成就展示页：
 * 1. 总览进度条（已完成 N/总数）
 * 2. 2列 Grid 卡片展示所有成就
 */
class AchievementsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAchievementsBinding
    /**
     * The App cast is lazy, so it runs on first use once the activity is attached to its
     * application.
     */
    private val repo by lazy { (application as App).repository }
    private val adapter = AchievementAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAchievementsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener { finish() }
        binding.rvAchievements.layoutManager = GridLayoutManager(this, 2)
        binding.rvAchievements.adapter = adapter
        // Cards get a 5dp gap, converted to pixels by dp.
        binding.rvAchievements.addItemDecoration(GridSpace(dp(5)))

        load()
    }

    /**
     * The work runs in lifecycleScope and is cancelled when the activity is destroyed, and it runs
     * once for each onCreate.
     */
    private fun load() = lifecycleScope.launch {
        val totalCorrect = QuizStore.stats(this@AchievementsActivity).totalCorrect
        val stats   = AchievementEngine.loadStats(repo, totalCorrect)
        val results = AchievementEngine.evaluate(stats)

        adapter.submit(results)

        // 总览进度
        val unlocked = results.count { it.unlocked }
        binding.tvOverview.text = getString(R.string.achieve_overview)
        binding.tvOverviewCount.text =
            getString(R.string.achieve_overview_count, unlocked, results.size)
        // Progress is a rounded percentage, so 3 of 8 unlocked gives 37.5, shown as 38. An empty
        // list gives 0, because 0/0 would be NaN and roundToInt throws on NaN.
        binding.pbOverview.progress =
            if (results.isNotEmpty()) (unlocked.toFloat() / results.size * 100).roundToInt()
            else 0

        // 下一目标
        val next = AchievementEngine.nextTarget(results)
        // A null next target means nothing is left, so the all-done text is shown. Otherwise the
        // text shows the title with current over target.
        binding.tvNextTarget.text = if (next == null) {
            getString(R.string.achieve_all_done)
        } else {
            getString(R.string.achieve_next_target,
                next.achievement.title, next.current, next.target)
        }
    }

    /**
     * The result is truncated, so 5dp at density 2.75 gives 13.75, which becomes 13px.
     */
    private fun dp(v: Int) = (v * resources.displayMetrics.density).toInt()
}
