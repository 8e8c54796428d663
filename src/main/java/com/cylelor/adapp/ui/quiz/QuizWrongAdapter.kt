/*
 * Binds wrong questions to rows showing the category, the question, the correct answer and the
 * explanation. A row also shows the user's recorded wrong choice when one exists. submit replaces
 * both the question list and the choice map, then refreshes every row.
 */
package com.cylelor.adapp.ui.quiz

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cylelor.adapp.R
import com.cylelor.adapp.data.QuizQuestion
import com.cylelor.adapp.databinding.ItemQuizWrongBinding

/** 错题列表适配器：题干 + 你的答案 + 正确答案 + 解析。 */
class QuizWrongAdapter : RecyclerView.Adapter<QuizWrongAdapter.VH>() {

    private val items = ArrayList<QuizQuestion>()
    /**
     * Maps a question id to the option index the user picked.
     */
    private var choices: Map<Int, Int> = emptyMap()

    /**
     * This is a full replace followed by notifyDataSetChanged, with no diffing, so every load
     * redraws all rows.
     */
    fun submit(list: List<QuizQuestion>, choices: Map<Int, Int>) {
        items.clear()
        items.addAll(list)
        this.choices = choices
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = ItemQuizWrongBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val q = items[position]
        val b = holder.b
        val ctx = b.root.context

        b.tvCategory.text = q.category
        b.tvQuestion.text = q.question
        // answer is used directly as an index into options.
        b.tvAnswer.text = ctx.getString(R.string.quiz_right_answer, q.options[q.answer])
        b.tvExplain.text = q.explain

        // 显示上次选错的选项（数据未记录则隐藏）
        val mine = choices[q.id]
        // The user's choice is shown only when it exists and is a valid option index. For example,
        // index 4 with four options hides the line instead of throwing.
        if (mine != null && mine in q.options.indices) {
            b.tvYour.visibility = View.VISIBLE
            b.tvYour.text = ctx.getString(R.string.quiz_your_answer, q.options[mine])
        } else {
            b.tvYour.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The holder keeps the row binding so onBindViewHolder can reach its views.
     */
    class VH(val b: ItemQuizWrongBinding) : RecyclerView.ViewHolder(b.root)
}
