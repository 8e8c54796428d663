package com.cylelor.adapp.data

/** 题库分类：名称、描述、图标、主题色。 */
data class QuizCategory(val name: String, val desc: String, val icon: Int, val colorIndex: Int)
