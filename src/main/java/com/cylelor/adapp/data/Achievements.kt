/*
 * Holds the fixed catalog of achievements as one list, plus a lookup by id. Each entry names a
 * statistic through its kind constant and sets the threshold for it, so the catalog depends on
 * AchievementStats.valueOf recognising every kind used here. byId scans ALL in order and returns
 * the first entry whose id matches, or null if none does. All 24 ids are distinct, so each lookup
 * can match at most one entry.
 */
package com.cylelor.adapp.data

import com.cylelor.adapp.R

/**
 * 成就定义目录（纯数据）。
 */
object Achievements {

  /**
   * The constructor arguments are positional: id, title, desc, drawable icon, colour index, kind
   * and threshold. For example, checkin_10 uses colour 1, counts K_CHECKIN_TOTAL and needs 10. The
   * colour indices used here range from 0 to 7. Entries are grouped by kind, and thresholds rise
   * within each group. K_STREAK (3 to 30) and K_CHECKIN_DAYS (7, 30, 100) read different counters,
   * bestStreak and checkInDays. Renaming an id changes what byId can find, so the old id would
   * then return null.
   */
  val ALL: List<Achievement> = listOf(
      // ———— 打卡（累计打卡次数）————
      Achievement("first_checkin", "初次打卡", "完成第一次计划打卡",
        R.drawable.ic_check_circle, 0, Achievement.K_CHECKIN_TOTAL, 1),
      Achievement("checkin_10", "打卡新手", "累计打卡 10 次",
        R.drawable.ic_checklist, 1, Achievement.K_CHECKIN_TOTAL, 10),
      Achievement("checkin_50", "打卡达人", "累计打卡 50 次",
        R.drawable.ic_flame, 3, Achievement.K_CHECKIN_TOTAL, 50),
      Achievement("checkin_100", "百次打卡", "累计打卡 100 次",
        R.drawable.ic_target, 4, Achievement.K_CHECKIN_TOTAL, 100),

      // ———— 坚持天数（累计有打卡的天数）————
      Achievement("days_7", "坚持一周", "累计打卡 7 天",
        R.drawable.ic_calendar, 6, Achievement.K_CHECKIN_DAYS, 7),
      Achievement("days_30", "坚持一月", "累计打卡 30 天",
        R.drawable.ic_calendar, 2, Achievement.K_CHECKIN_DAYS, 30),
      Achievement("days_100", "百日有恒", "累计打卡 100 天",
        R.drawable.ic_medal, 4, Achievement.K_CHECKIN_DAYS, 100),

      // ———— 连续打卡 ————
      Achievement("streak_3", "三天不辍", "连续打卡 3 天",
        R.drawable.ic_flame, 3, Achievement.K_STREAK, 3),
      Achievement("streak_7", "一周不断", "连续打卡 7 天",
        R.drawable.ic_flame, 3, Achievement.K_STREAK, 7),
      Achievement("streak_14", "半月有恒", "连续打卡 14 天",
        R.drawable.ic_sparkle, 5, Achievement.K_STREAK, 14),
      Achievement("streak_21", "习惯成自然", "连续打卡 21 天",
        R.drawable.ic_sparkle, 0, Achievement.K_STREAK, 21),
      Achievement("streak_30", "满月坚持", "连续打卡 30 天",
        R.drawable.ic_trophy, 4, Achievement.K_STREAK, 30),

      // ———— 记录指标数值 ————
      Achievement("metric_1", "开始记录", "记录第一条指标数值",
        R.drawable.ic_record, 6, Achievement.K_METRIC, 1),
      Achievement("metric_20", "数据观察员", "累计记录 20 条数值",
        R.drawable.ic_stats, 1, Achievement.K_METRIC, 20),
      Achievement("metric_50", "数据档案员", "累计记录 50 条数值",
        R.drawable.ic_stats, 2, Achievement.K_METRIC, 50),

      // ———— 家庭成员 ————
      Achievement("member_2", "两人同行", "添加 2 位家庭成员",
        R.drawable.ic_member, 0, Achievement.K_MEMBER, 2),
      Achievement("member_4", "全家到齐", "添加 4 位家庭成员",
        R.drawable.ic_member, 5, Achievement.K_MEMBER, 4),

      // ———— 健康计划 ————
      Achievement("plan_1", "计划初体验", "创建第一条健康计划",
        R.drawable.ic_plan, 0, Achievement.K_PLAN, 1),
      Achievement("plan_5", "计划管理家", "同时管理 5 条计划",
        R.drawable.ic_plan, 2, Achievement.K_PLAN, 5),
      Achievement("goal_done", "目标达成", "完成一条健康计划的目标",
        R.drawable.ic_trophy, 4, Achievement.K_PLAN_DONE, 1),
      Achievement("category_5", "全面均衡", "计划覆盖 5 个健康分类",
        R.drawable.ic_heart, 5, Achievement.K_CATEGORY, 5),

      // ———— 答题（累计答对题数）————
      Achievement("quiz_first", "答题初体验", "答对第 1 道题",
        R.drawable.ic_quiz, 0, Achievement.K_QUIZ, 1),
      Achievement("quiz_30", "答题达人", "累计答对 30 道题",
        R.drawable.ic_medal, 4, Achievement.K_QUIZ, 30),
      Achievement("quiz_100", "安全常识通", "累计答对 100 道题",
        R.drawable.ic_trophy, 7, Achievement.K_QUIZ, 100),
  )

  /** 按 id 取成就；找不到返回 null。 */
  fun byId(id: String): Achievement? = ALL.firstOrNull { it.id == id }
}
