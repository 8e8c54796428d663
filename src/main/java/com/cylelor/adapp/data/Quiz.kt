package com.cylelor.adapp.data

/** 构造一道题目的简写。 */
internal fun q(
    id: Int,
    category: String,
    question: String,
    options: List<String>,
    answer: Int,
    explain: String,
): QuizQuestion = QuizQuestion(id, category, question, options, answer, explain)
