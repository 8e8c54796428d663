/*
 * Shows the knowledge list, narrowed by a category chip and a search keyword, and opens an item's
 * detail screen when a row is tapped. Any change to selectedCategory or keyword goes through
 * applyFilter. That comes from a chip tap, a text edit or the clear icon. applyFilter rebuilds the
 * result from SeedData.KNOWLEDGE each time and pushes it to KnowledgeAdapter, the count label and
 * the empty state. onCreate wires the listeners, builds the chips and then runs applyFilter once
 * so the list is filled before any input.
 */
package com.cylelor.adapp.ui.knowledge

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.cylelor.adapp.R
import com.cylelor.adapp.data.KnowledgeItem
import com.cylelor.adapp.data.SeedData
import com.cylelor.adapp.databinding.ActivityKnowledgeBinding

/**
 * 反诈知识库主界面。
 *
 * - 顶部栏（返回图标）
 * - 搜索框（标题/摘要/分类/内容）
 * - 分类 chips，由 [SeedData.KNOWLEDGE_CATEGORIES] 生成
 * - 知识条目列表
 */
class KnowledgeActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; every other method reads it, so none of them may run before inflation.
     */
    private lateinit var b: ActivityKnowledgeBinding

    /** 当前选中的分类索引；0 表示不按分类过滤。 */
    private var selectedCategory = 0

    /** 当前搜索关键字。 */
    private var keyword: String = ""

    /**
     * Only the item's id is passed on; KnowledgeDetailActivity looks the item up again in
     * SeedData.KNOWLEDGE.
     */
    private val adapter = KnowledgeAdapter { item ->
        startActivity(
            Intent(this, KnowledgeDetailActivity::class.java)
                .putExtra(KnowledgeDetailActivity.EXTRA_ID, item.id)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivityKnowledgeBinding.inflate(layoutInflater)
        setContentView(b.root)

        b.ivBack.setOnClickListener { finish() }
        b.rvKnowledge.layoutManager = LinearLayoutManager(this)
        b.rvKnowledge.adapter = adapter

        b.ivClear.setOnClickListener {
            // Setting empty text also fires afterTextChanged below, which clears keyword, hides
            // this icon and filters as well.
            b.etSearch.setText("")
            keyword = ""
            applyFilter()
        }
        b.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Trimmed, so whitespace-only input counts as no keyword, and " sms " searches for
                // "sms".
                keyword = s?.toString()?.trim() ?: ""
                // The clear icon is shown only while a non-empty keyword is active.
                b.ivClear.visibility = if (keyword.isEmpty()) android.view.View.GONE else android.view.View.VISIBLE
                applyFilter()
            }
        })

        // Chips read selectedCategory, still 0 here, so the first chip starts highlighted; the
        // TextWatcher fires only on edits, hence the explicit first applyFilter.
        buildChips()
        applyFilter()
    }

    /** 按 SeedData.KNOWLEDGE_CATEGORIES 生成分类 chips，首项默认选中。 */
    private fun buildChips() {
        // Clearing first keeps child index i equal to category index, which the click loop relies
        // on.
        b.chipContainer.removeAllViews()
        SeedData.KNOWLEDGE_CATEGORIES.forEachIndexed { index, name ->
            val chip = TextView(this).apply {
                text = name
                textSize = 13f
                gravity = android.view.Gravity.CENTER
                setPadding(dp(14), dp(7), dp(14), dp(7))
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { rightMargin = dp(10) }
                updateChipStyle(this, index == selectedCategory)
                setOnClickListener {
                    // Tapping the already selected chip neither restyles nor refilters.
                    if (selectedCategory == index) return@setOnClickListener
                    selectedCategory = index
                    // Restyles every chip; each child is cast to TextView, so the container must
                    // hold only these chips.
                    for (i in 0 until b.chipContainer.childCount) {
                        val v = b.chipContainer.getChildAt(i) as TextView
                        updateChipStyle(v, i == selectedCategory)
                    }
                    applyFilter()
                }
            }
            b.chipContainer.addView(chip)
        }
    }

    /** 选中态：选中背景、白字、粗体；非选中：普通背景、次要文字色、常规字重。 */
    private fun updateChipStyle(chip: TextView, selected: Boolean) {
        chip.setBackgroundResource(if (selected) R.drawable.bg_chip_selected else R.drawable.bg_chip)
        chip.setTextColor(
            ContextCompat.getColor(
                this,
                if (selected) R.color.white else R.color.text_secondary
            )
        )
        // Derives the typeface from the chip's current one with the style switched between bold
        // and normal.
        chip.typeface = android.graphics.Typeface.create(chip.typeface, if (selected) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL)
    }

    private fun applyFilter() {
        // Both filters must pass: category first, then keyword. Index 0 skips the category filter,
        // so the first category entry acts as the unfiltered chip. Other indices match
        // item.category by exact string equality.
        var list = SeedData.KNOWLEDGE
        if (selectedCategory != 0) {
            val target = SeedData.KNOWLEDGE_CATEGORIES[selectedCategory]
            list = list.filter { it.category == target }
        }
        if (keyword.isNotEmpty()) {
            list = list.filter { match(it, keyword) }
        }

        adapter.submit(list)
        // The count is the size after both filters, e.g. 3 items left in a category with no
        // keyword gives 3.
        b.tvCount.text = getString(R.string.knowledge_search_count, list.size)
        b.emptyState.ivEmptyIcon.setImageResource(R.drawable.ic_knowledge)
        b.emptyState.tvEmpty.setText(R.string.knowledge_search_empty)
        // The empty state and the list are mutually exclusive: exactly one is visible.
        b.emptyState.root.visibility = if (list.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
        b.rvKnowledge.visibility = if (list.isEmpty()) android.view.View.GONE else android.view.View.VISIBLE
    }

    /** 不区分大小写，同时匹配标题/摘要/分类/内容。 */
    private fun match(item: KnowledgeItem, key: String): Boolean {
        // Substring match on any of four fields, e.g. keyword "SMS" matches a title containing
        // "sms".
        return item.title.contains(key, ignoreCase = true) ||
            item.summary.contains(key, ignoreCase = true) ||
            item.category.contains(key, ignoreCase = true) ||
            item.content.contains(key, ignoreCase = true)
    }

    /**
     * Truncates rather than rounds: 14 at density 2.75 gives 38.5, so 38 px.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()
}
