/*
 * Shows one knowledge item chosen by the id extra and lets the user toggle whether it is
 * collected. onCreate looks the id up in SeedData.KNOWLEDGE and finishes at once if nothing
 * matches. Otherwise it fills the views and calls renderCollect, which reads the state from
 * CollectManager. Each star tap toggles through CollectManager, redraws from the stored state and
 * picks the toast from toggle's return value.
 */
package com.cylelor.adapp.ui.knowledge

import android.content.res.ColorStateList
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.cylelor.adapp.R
import com.cylelor.adapp.data.SeedData
import com.cylelor.adapp.databinding.ActivityKnowledgeDetailBinding
import com.cylelor.adapp.util.CollectManager

/**
 * 知识条目详情。
 *
 * - 顶部栏（返回 + 收藏按钮）
 * - 内容卡（分类 tag + 标题 + 正文）
 *
 * 收藏按钮切换收藏状态（[CollectManager]），并弹出提示。
 */
class KnowledgeDetailActivity : AppCompatActivity() {

    companion object {
        /**
         * Key KnowledgeActivity uses to pass the item's id.
         */
        const val EXTRA_ID = "knowledge_id"
    }

    private lateinit var b: ActivityKnowledgeDetailBinding
    /**
     * Kept as a field so the star listener and renderCollect use the same id after onCreate.
     */
    private var knowledgeId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivityKnowledgeDetailBinding.inflate(layoutInflater)
        setContentView(b.root)

        // An intent without the extra yields -1, which matches no item unless one has id -1.
        knowledgeId = intent.getIntExtra(EXTRA_ID, -1)
        val item = SeedData.KNOWLEDGE.firstOrNull { it.id == knowledgeId }
        if (item == null) {
            finish()
            // finish() does not stop onCreate, so the return keeps views and listeners from being
            // set up.
            return
        }

        b.ivBack.setOnClickListener { finish() }
        b.tvCategory.text = item.category
        b.tvDetailTitle.text = item.title
        b.tvContent.text = item.content

        renderCollect()
        b.ivCollect.setOnClickListener {
            // The return value is treated as the new state: true shows the collected tip, false
            // the uncollected one.
            val now = CollectManager.toggle(this, knowledgeId)
            renderCollect()
            Toast.makeText(
                this,
                if (now) R.string.knowledge_collected_tip else R.string.knowledge_uncollect,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /** 按收藏态切换实心/空心图标与强调色。 */
    private fun renderCollect() {
        // Read fresh each call, so the icon reflects whatever CollectManager has stored.
        val collected = CollectManager.isCollected(this, knowledgeId)
        b.ivCollect.setImageResource(if (collected) R.drawable.ic_star else R.drawable.ic_star_outline)
        // Tint follows the state too: accent when collected, primary otherwise.
        b.ivCollect.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(this, if (collected) R.color.accent else R.color.primary)
        )
    }
}
