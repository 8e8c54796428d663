/*
 * Holds the shared constants of the plan module: eight category names, metric presets with default
 * units, unit and relation choice lists, and gender codes. It also maps a category to its icon and
 * default reminder time. Each lookup matches exact strings against these constants. Input that
 * matches nothing gets a fallback: the star icon, an empty time or unit, or false.
 */
package com.cylelor.adapp.util

import com.cylelor.adapp.R

/** 计划模块共用目录：分类、常用指标预设、关系称呼、默认图标/提醒时间。 */
object PlanCatalog {

    const val CAT_WATER = "饮水"
    const val CAT_DIET = "饮食"
    const val CAT_SPORT = "运动"
    const val CAT_SLEEP = "睡眠"
    const val CAT_MEDICINE = "用药"
    const val CAT_METRIC = "指标"
    const val CAT_MIND = "心情"
    const val CAT_OTHER = "其他"

    /**
     * Lists all eight category constants in a fixed order.
     */
    val CATEGORIES = listOf(
        CAT_WATER, CAT_DIET, CAT_SPORT, CAT_SLEEP, CAT_MEDICINE, CAT_METRIC, CAT_MIND, CAT_OTHER
    )

    /** 常用指标预设：名称/默认单位/是否两个数值（血压）。 */
    data class MetricPreset(val name: String, val unit: String, val twoValues: Boolean = false)

    /**
     * Of these presets, only blood pressure has twoValues set to true.
     */
    val METRIC_PRESETS = listOf(
        MetricPreset("体重", "kg"),
        MetricPreset("血压", "mmHg", twoValues = true),
        MetricPreset("血糖", "mmol/L"),
        MetricPreset("心率", "次/分"),
        MetricPreset("体温", "℃"),
        MetricPreset("血氧", "%"),
        MetricPreset("腰围", "cm"),
        MetricPreset("步数", "步")
    )

    /**
     * Contains every preset unit plus four extra units for non-metric plans.
     */
    val UNITS = listOf("kg", "mmHg", "mmol/L", "次/分", "℃", "%", "cm", "步", "次", "杯", "小时", "mg")

    val RELATIONS = listOf("本人", "配偶", "父亲", "母亲", "儿子", "女儿", "爷爷", "奶奶", "外公", "外婆", "其他")

    /** 性别：0 未填、1 男、2 女。 */
    const val GENDER_UNKNOWN = 0
    const val GENDER_MALE = 1
    const val GENDER_FEMALE = 2

    /**
     * Leaves out GENDER_UNKNOWN, so only male and female are offered as choices.
     */
    val GENDER_OPTIONS = listOf("男" to GENDER_MALE, "女" to GENDER_FEMALE)

    /**
     * Any value other than 1 or 2, including 0, gives an empty label.
     */
    fun genderLabel(gender: Int): String = when (gender) {
        GENDER_MALE -> "男"
        GENDER_FEMALE -> "女"
        else -> ""
    }

    /**
     * CAT_OTHER and any unknown category both get the star icon.
     */
    fun iconOf(category: String): Int = when (category) {
        CAT_WATER -> R.drawable.ic_water
        CAT_DIET -> R.drawable.ic_diet
        CAT_SPORT -> R.drawable.ic_exercise
        CAT_SLEEP -> R.drawable.ic_sleep
        CAT_MEDICINE -> R.drawable.ic_medicine
        CAT_METRIC -> R.drawable.ic_target
        CAT_MIND -> R.drawable.ic_heart
        else -> R.drawable.ic_star
    }

    /** 按分类给出的默认提醒时间。 */
    fun defaultRemindOf(category: String): String = when (category) {
        // Times are HH:mm strings. CAT_OTHER and unknown categories get an empty string.
        CAT_WATER -> "09:00"
        CAT_DIET -> "08:00"
        CAT_SPORT -> "19:00"
        CAT_SLEEP -> "22:30"
        CAT_MEDICINE -> "08:00"
        CAT_METRIC -> "08:00"
        CAT_MIND -> "21:00"
        else -> ""
    }

    /** 从指标预设名解析单位。 */
    fun unitOfMetric(name: String): String = METRIC_PRESETS.firstOrNull { it.name == name }?.unit ?: ""

    /**
     * The comparison with true turns a missing preset (null) into false. For example, "血压" gives
     * true, "体重" gives false and an unknown name gives false.
     */
    fun isTwoValueMetric(name: String): Boolean =
        METRIC_PRESETS.firstOrNull { it.name == name }?.twoValues == true
}
