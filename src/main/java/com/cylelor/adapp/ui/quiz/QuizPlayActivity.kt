/*
 * Runs one quiz round from start to finish. onCreate reads the mode from the Intent and builds the
 * question list. showQuestion draws the question at index current with its options in shuffled
 * order. The first tap calls choose, which grades the answer, stores it through QuizStore and
 * unlocks next(). After the last question, showResult swaps the quiz panel for the result panel.
 * The shared state is current, answered, correctCount and wrongIds. showQuestion rewrites
 * displayOrder and optionRows for each question, and choose and revealOptions read them back for
 * that same question.
 */
package com.cylelor.adapp.ui.quiz

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.cylelor.adapp.R
import com.cylelor.adapp.data.QuizBank
import com.cylelor.adapp.data.QuizQuestion
import com.cylelor.adapp.databinding.ActivityQuizPlayBinding
import com.cylelor.adapp.databinding.ItemQuizOptionBinding
import com.cylelor.adapp.databinding.ItemQuizReviewBinding
import com.cylelor.adapp.util.AppDialog
import com.cylelor.adapp.util.QuizStore
import kotlin.random.Random

/**
 * 答題頁：進度 → 選項遞交即批改揭曉 → 解析 → 下一題 → 成績總結頁。
 * 透過 Intent extra 指定模式與題目來源：
 *  - MODE_DAILY：每日題組（QuizStore.dailySet）；
 *  - MODE_CATEGORY：指定題庫分類；
 *  - MODE_WRONG：錯題本重練。
 * 答題紀錄一律寫入 QuizStore。
 */
class QuizPlayActivity : AppCompatActivity() {

    /**
     * The mode strings travel as Intent extras, and each startX helper only fills them in.
     * startCategory is the only helper that also sets EXTRA_CATEGORY.
     */
    companion object {
        const val EXTRA_MODE = "quiz_mode"
        const val EXTRA_CATEGORY = "quiz_category"
        const val MODE_DAILY = "daily"
        const val MODE_CATEGORY = "category"
        const val MODE_WRONG = "wrong"

        /**
         * Labels for display positions. renderOptions shows '?' for any position past the sixth.
         */
        private val LETTERS = charArrayOf('A', 'B', 'C', 'D', 'E', 'F')

        fun startDaily(context: Context) = context.startActivity(
            Intent(context, QuizPlayActivity::class.java).putExtra(EXTRA_MODE, MODE_DAILY))

        fun startCategory(context: Context, category: String) = context.startActivity(
            Intent(context, QuizPlayActivity::class.java)
                .putExtra(EXTRA_MODE, MODE_CATEGORY).putExtra(EXTRA_CATEGORY, category))

        fun startWrong(context: Context) = context.startActivity(
            Intent(context, QuizPlayActivity::class.java).putExtra(EXTRA_MODE, MODE_WRONG))
    }

    private lateinit var b: ActivityQuizPlayBinding
    private var questions: List<QuizQuestion> = emptyList()
    private var mode = MODE_DAILY
    private var category: String? = null
    private var current = 0
    private var correctCount = 0
    /**
     * Set on the first tap, so later taps on the same question are ignored and next() does nothing
     * until an answer exists.
     */
    private var answered = false
    /**
     * Ids of questions answered wrong in this round. renderWrongReview matches questions against
     * it by id.
     */
    private val wrongIds = mutableSetOf<Int>()

    // 目前題目的選項列 View 與顯示順序（顯示位置 → 原選項索引）
    private val optionRows = mutableListOf<ItemQuizOptionBinding>()
    /**
     * The index is the display position and the value is the original option index. For example,
     * [2,0,1] means row A shows option 2.
     */
    private var displayOrder = IntArray(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivityQuizPlayBinding.inflate(layoutInflater)
        setContentView(b.root)

        // A missing extra gives daily mode. Any unrecognised string also reaches the daily
        // branches through the else cases below.
        mode = intent.getStringExtra(EXTRA_MODE) ?: MODE_DAILY
        category = intent.getStringExtra(EXTRA_CATEGORY)
        b.tvRoundTag.text = getString(when (mode) {
            MODE_CATEGORY -> R.string.quiz_round_category
            MODE_WRONG -> R.string.quiz_round_wrong
            else -> R.string.quiz_round_daily
        })

        b.ivClose.setOnClickListener { confirmExit() }
        b.ivResultClose.setOnClickListener { finish() }
        b.btnNext.setOnClickListener { next() }
        b.btnResultAgain.setOnClickListener { restart() }
        b.btnResultWrong.setOnClickListener {
            startActivity(Intent(this, QuizWrongActivity::class.java))
            finish()
        }
        b.btnResultDone.setOnClickListener { finish() }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = confirmExit()
        })

        // The empty check must come before showQuestion, because showQuestion indexes
        // questions[current] directly.
        questions = buildQuestions()
        if (questions.isEmpty()) {
            toast(R.string.quiz_empty_toast)
            finish()
            return
        }
        showQuestion()
    }

    /** 依模式取題目來源（分類與錯題本會洗牌，每日題組照原順序）。 */
    private fun buildQuestions(): List<QuizQuestion> = when (mode) {
        // Category mode without a category extra yields an empty list, so onCreate shows a toast
        // and finishes.
        MODE_CATEGORY -> category?.let { QuizBank.byCategory(it).shuffled() } ?: emptyList()
        MODE_WRONG -> QuizStore.wrongQuestions(this).shuffled()
        else -> QuizStore.dailySet()
    }

    // ----------------- 出題 -----------------

    private fun showQuestion() {
        answered = false
        val q = questions[current]
        b.tvProgress.text = getString(R.string.quiz_progress, current + 1, questions.size)
        // Integer percent of questions reached. Question 3 of 8 gives 3*100/8 = 37.
        b.pbQuiz.progress = (current + 1) * 100 / questions.size
        b.tvCategory.text = q.category
        b.tvQuestion.text = q.question

        // 每題洗牌選項順序，displayOrder 記錄「顯示位置 → 原選項索引」
        displayOrder = shuffledOrder(q.options.size)
        renderOptions(q)

        b.cardExplain.visibility = View.GONE
        b.btnNext.text = getString(R.string.quiz_next)
        // Stays disabled until choose runs for this question.
        b.btnNext.isEnabled = false
        b.btnNext.alpha = 0.45f
        // Posted so the scroll runs after the freshly inflated option rows are laid out.
        b.svQuiz.post { b.svQuiz.scrollTo(0, 0) }
    }

    /**
     * Fisher–Yates shuffle of 0 until size. For size 3, i=2 swaps with a random j in 0..2, then
     * i=1 swaps with a j in 0..1. Sizes 0 and 1 skip the loop.
     */
    private fun shuffledOrder(size: Int): IntArray {
        val arr = IntArray(size) { it }
        for (i in size - 1 downTo 1) {
            val j = Random.nextInt(i + 1)
            val tmp = arr[i]; arr[i] = arr[j]; arr[j] = tmp
        }
        return arr
    }

    private fun renderOptions(q: QuizQuestion) {
        b.llOptions.removeAllViews()
        optionRows.clear()
        val inf = LayoutInflater.from(this)
        displayOrder.forEachIndexed { displayPos, originalIndex ->
            val row = ItemQuizOptionBinding.inflate(inf, b.llOptions, false)
            row.tvIndex.text = LETTERS.getOrElse(displayPos) { '?' }.toString()
            row.tvOption.text = q.options.getOrElse(originalIndex) { "" }
            // The listener captures the display position, not the option index. choose maps it
            // back through displayOrder.
            row.root.setOnClickListener { choose(displayPos) }
            b.llOptions.addView(row.root)
            optionRows += row
        }
    }

    // ----------------- 批改 -----------------

    private fun choose(displayPos: Int) {
        if (answered) return
        answered = true
        val q = questions[current]
        // Falls back to -1 when the position lies outside displayOrder. This counts as wrong
        // whenever q.answer is a real option index.
        val originalIndex = displayOrder.getOrElse(displayPos) { -1 }
        val correct = originalIndex == q.answer

        // The original option index is stored, so the saved choice does not depend on this
        // question's shuffle.
        QuizStore.recordAnswer(this, q.id, correct, originalIndex)
        if (correct) correctCount++ else wrongIds += q.id

        revealOptions(q, originalIndex)
        showExplain(correct, q.explain)
        b.root.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

        b.btnNext.isEnabled = true
        b.btnNext.alpha = 1f
        // On the last question the button reads finish, and next() then routes to showResult
        // instead of advancing.
        b.btnNext.text = getString(
            if (current == questions.lastIndex) R.string.quiz_finish else R.string.quiz_next)
    }

    /** 揭曉：正確選項綠、錯選紅、其餘不變。 */
    private fun revealOptions(q: QuizQuestion, chosenIndex: Int) {
        val white = ContextCompat.getColor(this, R.color.white)
        // The correct-answer branch is checked first, so a correct pick is only painted green.
        // Rows not matched are left as inflated, since renderOptions builds new rows for every
        // question.
        optionRows.forEachIndexed { displayPos, row ->
            val originalIndex = displayOrder.getOrElse(displayPos) { -1 }
            when {
                originalIndex == q.answer -> {
                    row.root.setBackgroundResource(R.drawable.bg_ans_correct)
                    row.tvIndex.setBackgroundResource(R.drawable.bg_quiz_index_correct)
                    row.tvIndex.setTextColor(white)
                    row.tvOption.setTextColor(ContextCompat.getColor(this, R.color.ans_correct))
                    row.tvOption.paint.isFakeBoldText = true
                }
                originalIndex == chosenIndex -> {
                    row.root.setBackgroundResource(R.drawable.bg_ans_wrong)
                    row.tvIndex.setBackgroundResource(R.drawable.bg_quiz_index_wrong)
                    row.tvIndex.setTextColor(white)
                    row.tvOption.setTextColor(ContextCompat.getColor(this, R.color.ans_wrong))
                }
            }
        }
    }

    private fun showExplain(correct: Boolean, explain: String) {
        b.cardExplain.visibility = View.VISIBLE
        b.ivExplainIcon.setImageResource(if (correct) R.drawable.ic_check else R.drawable.ic_close)
        b.ivExplainIcon.imageTintList = ContextCompat.getColorStateList(
            this, if (correct) R.color.ans_correct else R.color.ans_wrong)
        b.tvExplainTitle.text = getString(if (correct) R.string.quiz_correct else R.string.quiz_wrong)
        b.tvExplainTitle.setTextColor(
            ContextCompat.getColor(this, if (correct) R.color.ans_correct else R.color.ans_wrong))
        b.tvExplain.text = explain
    }

    /**
     * The guard keeps a click on a still-disabled button from skipping an unanswered question.
     */
    private fun next() {
        if (!answered) return
        if (current < questions.lastIndex) {
            current++
            showQuestion()
        } else {
            showResult()
        }
    }

    // ----------------- 成績總結 -----------------

    private fun showResult() {
        val total = questions.size
        // Integer percent. For example, 7 correct out of 9 gives 77.
        val percent = if (total == 0) 0 else correctCount * 100 / total
        b.tvResultScore.text = "$correctCount/$total"
        b.tvResultRate.text = getString(R.string.quiz_result_rate, percent)

        var comment = commentFor(percent)
        // 每日一測：寫入今日成績 + 連續答題天數提示
        if (mode == MODE_DAILY) {
            // Daily mode only. The day count returned by finishDaily adds a streak tip once it
            // reaches 2.
            val days = QuizStore.finishDaily(this, correctCount)
            if (days >= 2) comment += "\n" + getString(R.string.quiz_streak_tip, days)
        }
        b.tvResultComment.text = comment

        renderWrongReview()

        b.panelQuiz.visibility = View.GONE
        b.panelResult.visibility = View.VISIBLE
        // The wrong-book button is shown only if this round had at least one wrong answer.
        b.btnResultWrong.visibility = if (wrongIds.isEmpty()) View.GONE else View.VISIBLE
        b.panelResult.post { b.panelResult.scrollTo(0, 0) }
    }

    /** 錯題回顧：此次答錯的題目 + 正解。 */
    private fun renderWrongReview() {
        b.llResultWrong.removeAllViews()
        // Filtering over questions keeps the wrong items in the order they were asked.
        val wrong = questions.filter { it.id in wrongIds }
        b.tvResultWrongTitle.visibility = if (wrong.isEmpty()) View.GONE else View.VISIBLE
        b.tvResultWrongEmpty.visibility = if (wrong.isEmpty()) View.VISIBLE else View.GONE
        if (wrong.isEmpty()) return

        val inf = LayoutInflater.from(this)
        for (q in wrong) {
            val row = ItemQuizReviewBinding.inflate(inf, b.llResultWrong, false)
            row.tvQuestion.text = q.question
            // Indexes options by q.answer directly, with no getOrElse fallback as in
            // renderOptions.
            row.tvAnswer.text = getString(R.string.quiz_right_answer, q.options[q.answer])
            b.llResultWrong.addView(row.root)
        }
    }

    /**
     * Thresholds are checked from the top. 77 maps to mid, 80 to good and 100 to full.
     */
    private fun commentFor(percent: Int): String = getString(when {
        percent >= 100 -> R.string.quiz_comment_full
        percent >= 80 -> R.string.quiz_comment_good
        percent >= 60 -> R.string.quiz_comment_mid
        else -> R.string.quiz_comment_low
    })

    // ----------------- 重測／離開 -----------------

    private fun restart() {
        // 重新取題；沒有題目就結束頁面
        questions = buildQuestions()
        // The list is rebuilt by mode. Category and wrong modes reshuffle, while daily mode asks
        // QuizStore.dailySet again. If wrong mode has nothing left, it shows a toast and closes.
        if (questions.isEmpty()) {
            toast(R.string.quiz_no_wrong_toast)
            finish()
            return
        }
        // Counters reset only after a non-empty rebuild. answered is reset by showQuestion.
        current = 0
        correctCount = 0
        wrongIds.clear()
        b.panelResult.visibility = View.GONE
        b.panelQuiz.visibility = View.VISIBLE
        showQuestion()
    }

    private fun confirmExit() {
        // Back or close on the result screen finishes at once, skipping the confirmation dialog.
        if (b.panelResult.visibility == View.VISIBLE) {
            finish()
            return
        }
        // Only the confirm action finishes. Cancelling leaves current and the answered state
        // untouched, so the round continues.
        AppDialog.confirm(
            this,
            title = getString(R.string.quiz_exit_title),
            message = getString(R.string.quiz_exit_message),
            icon = R.drawable.ic_quiz,
            confirmText = getString(R.string.quiz_exit_confirm),
            cancelText = getString(R.string.quiz_exit_continue),
        ) { finish() }
    }

    private fun toast(resId: Int) = Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}
