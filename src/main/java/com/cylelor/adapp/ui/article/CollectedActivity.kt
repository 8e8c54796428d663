/*
 * Shows the knowledge items that CollectManager reports as collected, in a vertical list built
 * with KnowledgeAdapter. onCreate sets up the back button and the list once. onResume calls load
 * every time the screen comes to the front, so the list and the empty state are rebuilt from the
 * current collected ids.
 */
package com.cylelor.adapp.ui.article

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.cylelor.adapp.R
import com.cylelor.adapp.data.SeedData
import com.cylelor.adapp.databinding.ActivityCollectedBinding
import com.cylelor.adapp.ui.knowledge.KnowledgeAdapter
import com.cylelor.adapp.ui.knowledge.KnowledgeDetailActivity
import com.cylelor.adapp.util.CollectManager

class CollectedActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCollectedBinding

    /**
     * Tapping an item opens KnowledgeDetailActivity with the item's id as EXTRA_ID.
     */
    private val adapter = KnowledgeAdapter { item ->
        startActivity(
            Intent(this, KnowledgeDetailActivity::class.java)
                .putExtra(KnowledgeDetailActivity.EXTRA_ID, item.id)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCollectedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener { finish() }

        binding.rvArticles.layoutManager = LinearLayoutManager(this)
        binding.rvArticles.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        load()
    }

    private fun load() {
        val collected = CollectManager.ids(this)
        // The result keeps the order of SeedData.KNOWLEDGE. Collected ids that match no item are
        // dropped.
        val list = SeedData.KNOWLEDGE.filter { it.id in collected }
        adapter.submit(list)
        binding.emptyState.ivEmptyIcon.setImageResource(R.drawable.ic_book)
        binding.emptyState.tvEmpty.setText(R.string.knowledge_collected_empty)
        // The empty state shows only when no item matched, for example when nothing is collected.
        binding.emptyState.root.isVisible = list.isEmpty()
    }
}
