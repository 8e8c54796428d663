/*
 * Home screen for the quiz, redrawn from QuizStore.stats on every resume. It shows level progress,
 * totals and streak, today's quick-answer state, the wrong-question count and one row per
 * category. onCreate only wires fixed click handlers. Everything that depends on data is filled in
 * by render, so coming back from QuizPlayActivity or QuizWrongActivity shows current numbers.
 * Category rows are rebuilt from QuizBank.CATEGORIES each time, and mastery is counted against the
 * stored set of correctly answered ids.
 */
package com.cylelor.adapp.ui.quiz

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import com.cylelor.adapp.R
import com.cylelor.adapp.data.QuizBank
import com.cylelor.adapp.data.QuizCategory
import com.cylelor.adapp.databinding.ActivityQuizHomeBinding
import com.cylelor.adapp.databinding.ItemQuizCategoryBinding
import com.cylelor.adapp.util.PlanStyle
import com.cylelor.adapp.util.QuizStore
import kotlin.math.roundToInt

/** 答题主页：等级 / 今日快答 / 分类练习 / 错题本入口 / 我的数据。 */
class QuizHomeActivity : AppCompatActivity() {

    private lateinit var b: ActivityQuizHomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivityQuizHomeBinding.inflate(layoutInflater)
        setContentView(b.root)

        b.ivBack.setOnClickListener { finish() }
        b.btnDaily.setOnClickListener { QuizPlayActivity.startDaily(this) }
        b.wrongCard.setOnClickListener {
            startActivity(Intent(this, QuizWrongActivity::class.java))
        }
    }

    /**
     * Rendering happens here rather than in onCreate, so stats stored while other screens were in
     * front show up when the user returns.
     */
    override fun onResume() {
        super.onResume()
        render()
    }

    private fun render() {
        val s = QuizStore.stats(this)

        val lv = s.level
        b.tvLevelName.text = lv.title
        // The value from progress is scaled by 100 and rounded for the bar, so 0.437 shows as 44.
        b.pbLevel.progress = (lv.progress(s.totalCorrect) * 100).roundToInt()
        b.tvLevelTip.text = if (lv.isMax) {
            getString(R.string.quiz_level_max)
        } else {
            // Remaining answers are next minus totalCorrect, clamped at 0. For example, next 50
            // with 53 correct shows 0 rather than -3.
            getString(R.string.quiz_level_tip, (lv.next - s.totalCorrect).coerceAtLeast(0))
        }

        b.tvStatCorrect.text = s.totalCorrect.toString()
        b.tvStatAccuracy.text = getString(R.string.quiz_percent, s.accuracy)
        b.tvStatStreak.text = s.streakDays.toString()

        b.btnDaily.text = getString(
            if (s.todayDone) R.string.quiz_daily_again else R.string.quiz_daily_start
        )
        b.tvTodayState.text = if (s.todayDone) {
            // todayCorrect is shown against a fixed 5 in the done message.
            getString(R.string.quiz_daily_done, s.todayCorrect, 5)
        } else {
            getString(R.string.quiz_daily_todo)
        }

        b.tvWrongCount.text = getString(R.string.quiz_wrong_count, s.wrongIds.size)

        // The set of correctly answered ids is what each category row counts as mastered.
        renderCategories(s.correctIds)
    }

    private fun renderCategories(masteredIds: Set<Int>) {
        // Old rows are cleared first because render runs on every resume. Without this, a new set
        // of category rows would pile up under the old ones each time.
        b.llCategories.removeAllViews()
        val inf = LayoutInflater.from(this)
        for (cat in QuizBank.CATEGORIES) {
            // Inflating with the parent but attachToRoot false gives the row its layout params,
            // and addView below does the attaching.
            val row = ItemQuizCategoryBinding.inflate(inf, b.llCategories, false)
            bindCategory(row, cat, masteredIds)
            b.llCategories.addView(row.root)
        }
    }

    private fun bindCategory(
        row: ItemQuizCategoryBinding,
        category: QuizCategory,
        masteredIds: Set<Int>,
    ) {
        val pool = QuizBank.byCategory(category.name)
        // Mastered means questions in this category whose id appears in masteredIds.
        val mastered = pool.count { it.id in masteredIds }

        row.tvName.text = category.name
        row.tvDesc.text = category.desc
        row.tvProgress.text = getString(R.string.quiz_category_progress, mastered, pool.size)
        // This is an integer percentage, truncated. For example, 7 of 30 gives 23, and an empty
        // pool gives 0 instead of dividing by zero.
        row.pbCategory.progress = if (pool.isNotEmpty()) mastered * 100 / pool.size else 0

        row.ivIcon.setImageResource(category.icon)
        PlanStyle.tintSoft(row.ivIcon, category.colorIndex)

        row.root.setOnClickListener { QuizPlayActivity.startCategory(this, category.name) }
    }
}
