package com.cylelor.adapp.data

/** 题库题目。 */
data class QuizQuestion(
    val id: Int,
    val category: String,
    val question: String,
    val options: List<String>,
    val answer: Int,
    val explain: String,
)
