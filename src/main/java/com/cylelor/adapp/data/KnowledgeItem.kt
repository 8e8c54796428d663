/*
 * Holds one knowledge entry with id, category, title, summary and body.
 */
package com.cylelor.adapp.data

data class KnowledgeItem(
    val id: Int,
    val category: String,
    val title: String,
    val summary: String,
    val content: String
)
