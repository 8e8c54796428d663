/*
 * Wrong-answer book screen. On each resume it loads the wrong questions and the recorded choices
 * from QuizStore and hands both to QuizWrongAdapter. It then switches between the list and the
 * empty state and updates the buttons and summary to match. Redo starts a wrong-question session
 * only when the adapter holds items. Clearing goes through a danger confirmation before the stored
 * wrong answers are wiped and the screen is reloaded.
 */
package com.cylelor.adapp.ui.quiz

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.cylelor.adapp.R
import com.cylelor.adapp.databinding.ActivityQuizWrongBinding
import com.cylelor.adapp.util.AppDialog
import com.cylelor.adapp.util.QuizStore

/** 错题本：列出所有答错的题，可逐条复习，也可一键开始错题重做。 */
class QuizWrongActivity : AppCompatActivity() {

    private lateinit var b: ActivityQuizWrongBinding
    /**
     * The adapter is created once with the activity and refilled by every load call.
     */
    private val adapter = QuizWrongAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivityQuizWrongBinding.inflate(layoutInflater)
        setContentView(b.root)

        b.ivBack.setOnClickListener { finish() }
        b.rvWrong.layoutManager = LinearLayoutManager(this)
        b.rvWrong.adapter = adapter

        b.btnRedo.setOnClickListener {
            // itemCount reflects the last load. The button is also disabled when the list is
            // empty, so this toast only covers a click that still gets through.
            if (adapter.itemCount == 0) {
                Toast.makeText(this, R.string.quiz_no_wrong_toast, Toast.LENGTH_SHORT).show()
            } else {
                QuizPlayActivity.startWrong(this)
            }
        }
        b.tvClear.setOnClickListener { confirmClear() }
    }

    /**
     * Reloading on each resume keeps the list in step with QuizStore after returning from other
     * screens.
     */
    override fun onResume() {
        super.onResume()
        load()
    }

    private fun load() {
        val list = QuizStore.wrongQuestions(this)
        val choices = QuizStore.wrongChoices(this)
        adapter.submit(list, choices)

        val empty = list.isEmpty()
        b.rvWrong.visibility = if (empty) View.GONE else View.VISIBLE
        // The empty-state icon and text are set on every load because the included empty layout
        // carries no content of its own.
        b.emptyState.ivEmptyIcon.setImageResource(R.drawable.ic_quiz)
        b.emptyState.tvEmpty.setText(R.string.quiz_wrong_empty)
        b.emptyState.root.visibility = if (empty) View.VISIBLE else View.GONE

        // INVISIBLE rather than GONE keeps the clear link's space, so the header does not shift
        // when the list empties.
        b.tvClear.visibility = if (empty) View.INVISIBLE else View.VISIBLE
        b.btnRedo.isEnabled = !empty
        b.btnRedo.alpha = if (empty) 0.5f else 1f
        // The summary string is chosen by emptiness, and list.size is passed to both variants.
        b.tvSummary.text = getString(
            if (empty) R.string.quiz_wrong_summary_empty else R.string.quiz_wrong_summary,
            list.size,
        )
    }

    private fun confirmClear() {
        AppDialog.confirmDanger(
            this,
            title = getString(R.string.quiz_wrong_clear),
            message = getString(R.string.quiz_wrong_clear_confirm),
            confirmText = getString(R.string.quiz_wrong_clear),
        ) {
            // After clearing, load runs again right away, so the list, buttons and summary switch
            // to the empty state.
            QuizStore.clearWrong(this)
            Toast.makeText(this, R.string.quiz_wrong_cleared, Toast.LENGTH_SHORT).show()
            load()
        }
    }
}
