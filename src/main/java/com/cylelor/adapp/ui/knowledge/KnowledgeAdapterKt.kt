@file:JvmName("KnowledgeAdapterKt")

package com.cylelor.adapp.ui.knowledge

import android.view.View
import android.widget.TextView
import com.cylelor.adapp.R
import com.cylelor.adapp.data.KnowledgeItem

/**
 * root must contain tvCategory, tvTitle and tvSummary TextViews; otherwise setting text throws.
 */
fun bindKnowledgeItem(root: View, item: KnowledgeItem) {
    root.findViewById<TextView>(R.id.tvCategory).text = item.category
    root.findViewById<TextView>(R.id.tvTitle).text = item.title
    root.findViewById<TextView>(R.id.tvSummary).text = item.summary
}
