/*
 * Builds the today home screen: on every resume it loads members, today's tasks, plan progress,
 * check-ins and achievement stats from the app repository, then redraws each section into the view
 * binding. Task rows carry the interaction. A tap toggles or increments a check-in, and a long
 * press or the more icon opens a menu for detail or undo. Each path writes through the repository,
 * runs refresh again and then checks whether every task is done. renderAchievements sets
 * badgeShownThisRefresh, and celebrateIfAllDone reads it afterwards, so a new-badge dialog
 * suppresses the all-done dialog from the same refresh. The tip and knowledge sections are drawn
 * once per view creation; every other section is rebuilt by clearing its container on each
 * refresh.
 */
package com.cylelor.adapp.ui.today

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.cylelor.adapp.App
import com.cylelor.adapp.R
import com.cylelor.adapp.data.AchievementState
import com.cylelor.adapp.data.FamilyMember
import com.cylelor.adapp.data.HealthPlan
import com.cylelor.adapp.data.PlanCheckIn
import com.cylelor.adapp.data.PlanProgress
import com.cylelor.adapp.data.PlanTemplate
import com.cylelor.adapp.data.SeedData
import com.cylelor.adapp.data.setCheckInCount
import com.cylelor.adapp.data.TodayTask
import com.cylelor.adapp.databinding.FragmentTodayBinding
import com.cylelor.adapp.databinding.ItemPlanBinding
import com.cylelor.adapp.databinding.ItemTaskBinding
import com.cylelor.adapp.ui.MainActivity
import com.cylelor.adapp.ui.achievement.AchievementsActivity
import com.cylelor.adapp.ui.knowledge.KnowledgeActivity
import com.cylelor.adapp.ui.knowledge.KnowledgeDetailActivity
import com.cylelor.adapp.ui.knowledge.bindKnowledgeItem
import com.cylelor.adapp.ui.plan.PlanDetailActivity
import com.cylelor.adapp.ui.plans.bindPlanCard
import com.cylelor.adapp.ui.quiz.QuizHomeActivity
import com.cylelor.adapp.ui.tools.ToolsActivity
import com.cylelor.adapp.util.AchievementEngine
import com.cylelor.adapp.util.AchievementStore
import com.cylelor.adapp.util.AppDialog
import com.cylelor.adapp.util.DateTimeUtil
import com.cylelor.adapp.util.PlanCatalog
import com.cylelor.adapp.util.PlanStats
import com.cylelor.adapp.util.PlanStyle
import com.cylelor.adapp.util.QuizStore
import com.cylelor.adapp.util.ReminderScheduler

import kotlinx.coroutines.launch

class TodayFragment : Fragment() {

    /**
     * Backing field for the view binding, set in onCreateView and cleared in onDestroyView; b uses
     * !!, so reading it outside that window throws a NullPointerException.
     */
    private var _b: FragmentTodayBinding? = null
    private val b get() = _b!!

    /**
     * Cached by refresh and read later by pickMemberAndAdd for the member chooser, so it stays
     * empty until the first refresh completes.
     */
    private var members: List<FamilyMember> = emptyList()
    /** 全部完成判定：按天去重，同一天只庆祝一次 */
    private var allDoneShownDate: String? = null
    /** 本轮刷新是否已弹出过"新徽章"提示（避免和"全部完成"双弹） */
    private var badgeShownThisRefresh = false

    /**
     * Starts at -1 so the first nextTip call from onViewCreated advances it to 0 and shows the
     * first tip.
     */
    private var tipIndex = -1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _b = FragmentTodayBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Greeting and date labels are set once per view creation, not on resume.
        b.tvGreeting.text = DateTimeUtil.greeting()
        b.tvDate.text = "${DateTimeUtil.monthDayLabel()} ${DateTimeUtil.weekLabel()}"

        // The empty-state button and the more link both switch to the plans tab through the host
        // activity.
        b.btnGoPlans.setOnClickListener { switchTab { it.switchToPlans() } }
        b.tvPlansMore.setOnClickListener { switchTab { it.switchToPlans() } }
        b.tvKnowledgeMore.setOnClickListener { openKnowledge() }
        b.btnChangeTip.setOnClickListener { nextTip() }
        b.tvAchieveMore.setOnClickListener {
            startActivity(Intent(requireContext(), AchievementsActivity::class.java))
        }
        b.tvRecommendMore.setOnClickListener {
            startActivity(Intent(requireContext(), ToolsActivity::class.java))
        }
        b.quizCard.setOnClickListener {
            startActivity(Intent(requireContext(), QuizHomeActivity::class.java))
        }
        nextTip()
        renderKnowledge()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so data changed while another screen was in front is shown when
        // this fragment returns.
        lifecycleScope.launch { refresh() }
    }

    /**
     * Safe cast: if the host is not MainActivity the action is skipped and nothing happens.
     */
    private fun switchTab(action: (MainActivity) -> Unit) {
        (requireActivity() as? MainActivity)?.let(action)
    }

    /** 重新加载今日数据 */
    suspend fun refresh(): List<TodayTask> {
        // Returns the loaded task list so callers can pass the same list to celebrateIfAllDone
        // without a second load.
        val repo = (requireActivity().application as App).repository
        members = repo.getMembers()
        // Keyed by member id and shared by task grouping and plan cards to resolve display names.
        val memberMap = members.associateBy { it.id }

        val tasks = repo.getTodayTasks()
        // Only active plans appear in the in-progress section; the task list comes from its own
        // repository call.
        val activeProgress = repo.getPlanProgressList().filter { it.plan.isActive }

        renderHeader(tasks)
        renderWeekStrip(
            repo.checkInCountByDay(),
            repo.getPlans(),
            repo.getAllCheckIns()
        )
        renderTasks(tasks, memberMap)
        // Recommendations show only when today has no tasks at all.
        renderRecommend(tasks.isEmpty())
        // Must run before refresh returns, because it resets and sets badgeShownThisRefresh, which
        // celebrateIfAllDone reads right after.
        renderAchievements()
        renderQuiz()
        renderPlans(activeProgress, memberMap)
        // 庆祝弹窗由各处操作回调显式触发，不在这里自动弹
        return tasks
    }

    // ------- 上半区：概览 -------

    private fun renderHeader(tasks: List<TodayTask>) {
        val total = tasks.size
        val done = tasks.count { it.isDone }
        // Guards against division by zero. For example, 2 of 5 done gives 0.4, and an empty list
        // gives 0.
        val ratio = if (total == 0) 0f else done.toFloat() / total
        b.ringToday.apply {
            strokeWidth = 9f
            // Alpha 0x4D is about 30% opaque.
            trackColor = 0x4DFFFFFF            // 轨道半透明白
            progressColor = Color.WHITE        // 进度纯白
            setProgressAnimated(ratio)
        }
        b.tvRingValue.text = getString(R.string.today_progress_count, done, total)
        // The encouragement text is picked from the same ratio that drives the ring.
        b.tvEncourage.text = SeedData.encourageFor(ratio)
    }

    /** 本周执行情况：今天最醒目，未来天只显示不计入 */
    private fun renderWeekStrip(
        checkInCount: Map<String, Int>,
        plans: List<HealthPlan>,
        checkIns: List<PlanCheckIn>
    ) {
        val today = DateTimeUtil.today()
        // Dates are strings compared with <= and >, so all before, after and today checks use
        // string ordering of the values DateTimeUtil returns.
        val days = DateTimeUtil.daysOfWeekOf(today)

        // 执行率按已过天（含今天）计算
        val elapsed = days.filter { it <= today }
        val week = PlanStats.computeWeek(plans, checkIns, elapsed)
        b.tvWeekRate.text = "${getString(R.string.today_week_rate)} ${week.rate}%"

        // The strip is rebuilt on each refresh; clearing first keeps columns from piling up.
        b.llWeekStrip.removeAllViews()
        val ctx = requireContext()
        val dp = resources.displayMetrics.density
        val cPrimary = ContextCompat.getColor(ctx, R.color.primary)
        val cMuted = ContextCompat.getColor(ctx, R.color.ring_track)
        val cFaint = ContextCompat.getColor(ctx, R.color.text_hint)

        days.forEach { date ->
            val count = checkInCount[date] ?: 0
            val isToday = date == today
            val isFuture = date > today

            val col = LinearLayout(ctx).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                // Zero width with weight 1 gives each day column an equal share of the strip.
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            }

            // 星期小字：今天高亮
            col.addView(TextView(ctx).apply {
                // Strips the leading prefix character from the weekday label, leaving a shorter
                // form for the narrow column.
                text = DateTimeUtil.weekdayOf(date).removePrefix("周")
                textSize = 11f
                gravity = Gravity.CENTER
                setTextColor(if (isToday) cPrimary else cFaint)
                paint.isFakeBoldText = isToday
            })

            // 日期圆：已打卡实心主色；今天未打卡用描边强调；其余柔底
            col.addView(TextView(ctx).apply {
                val size = (30 * dp).toInt()
                layoutParams = LinearLayout.LayoutParams(size, size).apply {
                    topMargin = (7 * dp).toInt()
                }
                gravity = Gravity.CENTER
                textSize = 12f
                // Shows the check-in count when it is positive, otherwise a dot placeholder.
                text = if (count > 0) count.toString() else "·"
                setTextColor(if (count > 0) Color.WHITE else cFaint)
                paint.isFakeBoldText = count > 0
                // Three cases: a positive count gets a solid primary fill; today with no check-in
                // gets a muted fill plus a 1.5dp primary outline; any other day gets a muted fill.
                // Future days are also set to alpha 130 of 255, about half opacity.
                background = GradientDrawable().apply {
                    cornerRadius = 10 * dp
                    if (count > 0) setColor(cPrimary)
                    else if (isToday) {
                        setColor(cMuted)
                        setStroke((1.5f * dp).toInt(), cPrimary)
                    } else setColor(cMuted)
                }.also { if (isFuture) it.alpha = 130 }
            })

            b.llWeekStrip.addView(col)
        }
    }

    // ------- 今日任务 -------

    private fun renderTasks(tasks: List<TodayTask>, memberMap: Map<Long, FamilyMember>) {
        // Rows are rebuilt on every refresh, so old ones are removed first.
        b.llTasks.removeAllViews()
        val empty = tasks.isEmpty()

        b.emptyTasks.ivEmptyIcon.setImageResource(R.drawable.ic_checklist)
        b.emptyTasks.tvEmpty.setText(R.string.today_tasks_empty)
        b.emptyTasks.root.isVisible = empty
        b.btnGoPlans.isVisible = empty
        // The summary is blanked on empty, so a stale count never shows beside the empty state.
        b.tvTasksSummary.text =
            if (empty) "" else getString(
                R.string.today_progress_count, tasks.count { it.isDone }, tasks.size
            )
        if (empty) return

        val inflater = LayoutInflater.from(requireContext())
        // groupBy keeps first-seen order, so each member's group appears where that member's first
        // task sits in the repository list, and a header precedes its rows.
        tasks.groupBy { it.plan.memberId }.forEach { (memberId, group) ->
            // 分组标题
            val memberName = memberMap[memberId]?.name ?: getString(R.string.nav_members)
            b.llTasks.addView(buildGroupHeader(memberName))

            group.forEach { task ->
                val row = ItemTaskBinding.inflate(inflater, b.llTasks, false)
                bindTask(row, task)
                b.llTasks.addView(row.root)
            }
        }
    }

    private fun buildGroupHeader(name: String): TextView =
        TextView(requireContext()).apply {
            text = name
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_caption))
            setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary))
            typeface = Typeface.DEFAULT_BOLD
            // Adds 8dp above and 4dp below, converted with the dp helper.
            setPadding(0, dp(8), 0, dp(4))
        }

    private fun bindTask(row: ItemTaskBinding, task: TodayTask) {
        val plan = task.plan
        val done = task.isDone

        row.tvTitle.text = plan.title
        row.ivIcon.setImageResource(PlanCatalog.iconOf(plan.category))
        PlanStyle.tintSoft(row.ivIcon, plan.colorIndex)

        // 多次记录：显示 已打卡/目标
        row.tvCount.text =
            if (task.total > 1) "${task.doneCount}/${task.total}" else ""
        // 副标题：分类 · 每日次数 · 提醒时间
        row.tvMeta.text = buildString {
            append(plan.category)
            if (task.total > 1) append(" · ").append(getString(R.string.plans_daily_times, task.total))
            if (plan.remindTime.isNotBlank()) append(" · ").append(plan.remindTime)
        }

        // 勾选态
        row.vCheckBg.setBackgroundResource(
            if (done) R.drawable.bg_check_done else R.drawable.bg_check_todo
        )
        row.ivCheck.visibility = if (done) View.VISIBLE else View.INVISIBLE
        row.tvTitle.paint.isStrikeThruText = done
        row.tvTitle.setTextColor(
            ContextCompat.getColor(requireContext(), if (done) R.color.text_hint else R.color.text_primary)
        )
        row.tvCount.setTextColor(
            ContextCompat.getColor(requireContext(), if (done) R.color.text_hint else R.color.primary)
        )

        // 点任务卡 = 打卡切换（直接操作）
        row.root.setOnClickListener { toggle(task, row.root) }
        // 长按 / 点击 ⋯ = 菜单（查看详情 / 撤销）
        row.root.setOnLongClickListener { showTaskMenu(task); true }
        row.ivMore.setOnClickListener { showTaskMenu(task) }
    }

    /** 任务菜单：查看详情 / 撤销今日打卡 */
    private fun showTaskMenu(task: TodayTask) {
        // The undo entry is added only when something was recorded today, so the list has one or
        // two entries.
        val items = mutableListOf<String>()
        items += getString(R.string.today_task_menu_detail)
        if (task.doneCount > 0) items += getString(R.string.today_task_menu_undo)
        AppDialog.choose(requireContext(), task.plan.title, items) { which ->
            when (items[which]) {
                getString(R.string.today_task_menu_detail) -> openPlan(task.plan.id)
                else -> confirmUndo(task)
            }
        }
    }

    /** 危险操作二次确认后撤销今日打卡 */
    private fun confirmUndo(task: TodayTask) {
        AppDialog.confirmDanger(
            requireContext(),
            getString(R.string.today_task_undo_title),
            getString(R.string.today_task_undo_message, task.plan.title),
            getString(R.string.today_task_menu_undo),
            R.drawable.ic_undo
        ) {
            lifecycleScope.launch {
                val repo = (requireActivity().application as App).repository
                // Writes a count of 0 for today, clearing every check-in recorded for this plan,
                // then reloads and passes the fresh list on, as toggle does.
                repo.setCheckInCount(0, task.plan.id, DateTimeUtil.today(), task.plan.memberId)
                toast(R.string.checkin_toast_undo)
                celebrateIfAllDone(refresh())
            }
        }
    }

    /**
     * 勾选切换：
     *  - 单次（dailyTarget<=1）：在已打卡/未打卡间切换
     *  - 多次（dailyTarget>1）：每点一次 +1，达到目标后再点取消为 0
     */
    private fun toggle(task: TodayTask, anchor: View) {
        // Haptic feedback fires at once, before the coroutine starts its repository work.
        anchor.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        lifecycleScope.launch {
            val repo = (requireActivity().application as App).repository
            val plan = task.plan
            // Branch order matters: the done check comes first, so a completed task of either kind
            // resets to 0. For example, with a target of 3 and 3 recorded, a tap gives 0, not 4.
            when {
                task.isDone -> {
                    repo.setCheckInCount(0, plan.id, DateTimeUtil.today(), plan.memberId)
                    toast(R.string.checkin_toast_undo)
                }
                plan.dailyTarget <= 1 -> {
                    // toggle：任务在此处必为未完成（isDone 为 false），一次即变为已打卡
                    repo.toggleCheckIn(plan)
                    toast(getString(R.string.checkin_toast_habit, 1, plan.dailyTarget))
                }
                else -> {
                    // increaseCheckIn returns the new count shown in the toast; with a target of
                    // 3, a second tap shows 2 of 3.
                    val count = repo.increaseCheckIn(plan)
                    // 多次打卡：每次都提示当前进度
                    toast(getString(R.string.checkin_toast_habit, count, plan.dailyTarget))
                }
            }
            // Refresh and celebration run in the same coroutine, so the celebration sees the badge
            // flag this refresh just set.
            val tasks = refresh()
            celebrateIfAllDone(tasks)
        }
    }

    /** 全部完成时恭喜，按天去重，不重复弹 */
    fun celebrateIfAllDone(tasks: List<TodayTask>) {
        val today = DateTimeUtil.today()
        // An empty list has nothing to celebrate. The date check is held in an instance field, so
        // it lasts only as long as this fragment instance.
        if (tasks.isEmpty() || allDoneShownDate == today) return
        if (!tasks.all { it.isDone }) return
        // 若已弹过"新徽章"，避免连续双弹
        if (badgeShownThisRefresh) return
        // The date is recorded before the dialog shows, so any further all-done refresh that day
        // returns early.
        allDoneShownDate = today
        AppDialog.alert(
            requireContext(),
            getString(R.string.today_all_done_title),
            getString(R.string.today_all_done_message, tasks.size),
            R.drawable.ic_trophy
        )
    }

    // ------- 推荐方案（无任务时显示） -------

    private fun renderRecommend(show: Boolean) {
        b.groupRecommend.isVisible = show
        b.llRecommend.removeAllViews()
        if (!show) return
        val inflater = LayoutInflater.from(requireContext())
        // Only the first three seed templates are offered.
        SeedData.PLAN_TEMPLATES.take(3).forEach { tpl ->
            val row = inflater.inflate(R.layout.item_plan_template, b.llRecommend, false)
            bindTemplateRow(row, tpl)
            b.llRecommend.addView(row)
        }
    }

    private fun bindTemplateRow(row: View, tpl: PlanTemplate) {
        val ivIcon = row.findViewById<ImageView>(R.id.ivIcon)
        ivIcon.setImageResource(PlanCatalog.iconOf(tpl.category))
        PlanStyle.tintSoft(ivIcon, tpl.colorIndex)
        row.findViewById<TextView>(R.id.tvTitle).text = tpl.title
        row.findViewById<TextView>(R.id.tvDesc).text = tpl.desc
        // Metric templates show their target value with unit; all others show their daily times.
        row.findViewById<TextView>(R.id.tvTag).text = if (tpl.kind == HealthPlan.KIND_METRIC) {
            "${tpl.category} · 目标 ${tpl.targetValue}${tpl.unit}"
        } else {
            "${tpl.category} · 每天 ${tpl.dailyTimes} 次"
        }
        row.findViewById<TextView>(R.id.tvAdd).apply {
            text = getString(R.string.today_recommend_add)
            setOnClickListener { pickMemberAndAdd(tpl) }
        }
        // The add label and the whole row both start the same member-pick flow.
        row.setOnClickListener { pickMemberAndAdd(tpl) }
    }

    private fun pickMemberAndAdd(tpl: PlanTemplate) {
        // members comes from the last refresh; with no members, an error toast shows instead of
        // the chooser.
        if (members.isEmpty()) {
            toast(R.string.plan_error_member)
            return
        }
        AppDialog.choose(
            requireContext(),
            getString(R.string.plan_template_pick_member),
            members.map { it.name }
        ) { which ->
            val m = members[which]
            lifecycleScope.launch {
                val repo = (requireActivity().application as App).repository
                // The new plan copies the template's fields, starts today and takes its reminder
                // time from the category default.
                repo.insertPlan(
                    HealthPlan(
                        memberId = m.id,
                        title = tpl.title,
                        category = tpl.category,
                        kind = tpl.kind,
                        dailyTimes = tpl.dailyTimes,
                        targetValue = tpl.targetValue,
                        unit = tpl.unit,
                        remindTime = PlanCatalog.defaultRemindOf(tpl.category),
                        startDate = DateTimeUtil.today(),
                        note = tpl.desc,
                        colorIndex = tpl.colorIndex
                    )
                )
                // 推荐方案加入后立即补排提醒
                ReminderScheduler.syncAsync(requireContext())
                toast(getString(R.string.today_recommend_added, m.name))
                // Reloads so the new plan's tasks appear; once any task exists, the
                // recommendations hide.
                refresh()
            }
        }
    }

    // ------- 成就微缩条 -------

    private suspend fun renderAchievements() {
        val repo = (requireActivity().application as App).repository
        // The quiz total feeds the achievement stats together with repository data.
        val total = QuizStore.stats(requireContext()).totalCorrect
        val states = AchievementEngine.evaluate(AchievementEngine.loadStats(repo, total))
        val unlocked = states.count { it.unlocked }
        b.tvAchieveCount.text = getString(R.string.today_achieve_hint, unlocked)

        // 每枚徽章一个图标位：未得微暗，已得亮色
        ensureMiniRows(states.size.coerceAtMost(10))
        // 已得在前，同状态按进度从高到低
        val show = states
            .sortedWith(compareByDescending<AchievementState> { it.unlocked }.thenByDescending { it.percent })
            .take(10)
        show.forEachIndexed { i, st ->
            bindMini(b.llAchievements.getChildAt(i), st)
        }
        // Runs last so the badge flag it sets reflects this refresh's final state.
        notifyNewBadges(states)
    }

    private fun ensureMiniRows(n: Int) {
        // Reuses existing rows when the count is unchanged, so only their bindings are updated;
        // otherwise it inflates a fresh set.
        if (b.llAchievements.childCount == n) return
        b.llAchievements.removeAllViews()
        val inf = LayoutInflater.from(requireContext())
        repeat(n) {
            b.llAchievements.addView(
                inf.inflate(R.layout.item_achieve_mini, b.llAchievements, false)
            )
        }
    }

    private fun bindMini(row: View, st: AchievementState) {
        val ivIcon = row.findViewById<ImageView>(R.id.ivIcon)
        val ivLock = row.findViewById<ImageView>(R.id.ivLock)
        val tvTitle = row.findViewById<TextView>(R.id.tvTitle)
        ivIcon.setImageResource(st.achievement.icon)
        tvTitle.text = st.achievement.title
        // Unlocked badges use the achievement's soft and strong colour pair. Locked ones use the
        // off colours and show the lock icon, tinted like the icon.
        if (st.unlocked) {
            ivIcon.backgroundTintList = ColorStateList.valueOf(
                PlanStyle.softColorOf(st.achievement.colorIndex)
            )
            ivIcon.imageTintList = ColorStateList.valueOf(
                PlanStyle.colorOf(st.achievement.colorIndex)
            )
            ivLock.isVisible = false
            tvTitle.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.text_secondary)
            )
        } else {
            val off = ContextCompat.getColor(requireContext(), R.color.icon_off_bg)
            val offFg = ContextCompat.getColor(requireContext(), R.color.icon_off_fg)
            ivIcon.backgroundTintList = ColorStateList.valueOf(off)
            ivIcon.imageTintList = ColorStateList.valueOf(offFg)
            ivLock.isVisible = true
            ivLock.imageTintList = ColorStateList.valueOf(offFg)
            tvTitle.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.text_hint)
            )
        }
        row.setOnClickListener {
            startActivity(Intent(requireContext(), AchievementsActivity::class.java))
        }
    }

    /** 检测新达成的徽章，弹提示 */
    private fun notifyNewBadges(states: List<AchievementState>) {
        // Reset at the start of every achievements render, so the flag describes only the current
        // refresh.
        badgeShownThisRefresh = false
        val now = AchievementEngine.unlockedIds(states)
        // AchievementStore decides from the current unlocked ids which ones count as new; only a
        // non-empty result shows the dialog and sets the flag.
        val newly = AchievementStore.consumeNewlyUnlocked(requireContext(), now)
        if (newly.isEmpty()) return
        badgeShownThisRefresh = true
        AppDialog.confirm(
            requireContext(),
            getString(R.string.achieve_new_title),
            getString(R.string.achieve_new_message, newly.joinToString("、") { it.title }),
            R.drawable.ic_medal,
            getString(R.string.achieve_new_go),
            getString(R.string.cancel)
        ) {
            startActivity(Intent(requireContext(), AchievementsActivity::class.java))
        }
    }

    // ------- 今日测验 -------

    private fun renderQuiz() {
        val stats = QuizStore.stats(requireContext())
        // Once today's quiz is done, the subtitle shows the done label with accuracy and the
        // button switches to the again text.
        b.tvQuizSub.text = if (stats.todayDone) {
            "${getString(R.string.today_quiz_done)} · " +
                getString(R.string.today_quiz_rate, stats.accuracy)
        } else {
            getString(R.string.today_quiz_sub)
        }
        b.tvQuizGo.setText(
            if (stats.todayDone) R.string.quiz_daily_again else R.string.today_quiz_go
        )
    }

    // ------- 进行中的方案 -------

    private fun renderPlans(progresses: List<PlanProgress>, memberMap: Map<Long, FamilyMember>) {
        // Cleared each refresh; with no active plans, only the empty state stays visible.
        b.llPlans.removeAllViews()
        val empty = progresses.isEmpty()
        b.emptyPlans.ivEmptyIcon.setImageResource(R.drawable.ic_plan)
        b.emptyPlans.tvEmpty.setText(R.string.today_no_plan)
        b.emptyPlans.root.isVisible = empty
        if (empty) return

        val inflater = LayoutInflater.from(requireContext())
        progresses.forEach { p ->
            val row = ItemPlanBinding.inflate(inflater, b.llPlans, false)
            // May be null when the plan's member is not in the map; it is passed to bindPlanCard
            // unchanged.
            val memberName = memberMap[p.plan.memberId]?.name
            bindPlanCard(row, p, memberName)
            row.root.setOnClickListener { openPlan(p.plan.id) }
            b.llPlans.addView(row.root)
        }
    }

    private fun openPlan(planId: Long) {
        startActivity(
            Intent(requireContext(), PlanDetailActivity::class.java)
                .putExtra(PlanDetailActivity.EXTRA_ID, planId)
        )
    }

    private fun openKnowledge() {
        startActivity(Intent(requireContext(), KnowledgeActivity::class.java))
    }

    // ------- 知识 -------

    private fun renderKnowledge() {
        b.llKnowledge.removeAllViews()
        val inflater = LayoutInflater.from(requireContext())
        // Only the first two knowledge entries show, built once per view creation rather than on
        // refresh.
        SeedData.KNOWLEDGE.take(2).forEach { k ->
            val v = inflater.inflate(R.layout.item_knowledge, b.llKnowledge, false)
            bindKnowledgeItem(v, k)
            v.setOnClickListener {
                startActivity(
                    Intent(requireContext(), KnowledgeDetailActivity::class.java)
                        .putExtra(KnowledgeDetailActivity.EXTRA_ID, k.id)
                )
            }
            b.llKnowledge.addView(v)
        }
    }

    // ------- 提示工具 -------

    private fun nextTip() {
        if (SeedData.TIPS.isEmpty()) return
        // The modulo wraps the index: with 5 tips it runs 0 to 4 and back to 0. The empty check
        // above keeps this from dividing by zero.
        tipIndex = (tipIndex + 1) % SeedData.TIPS.size
        val tip = SeedData.TIPS[tipIndex]
        b.tvTipTitle.text = tip.title
        b.tvTipSummary.text = tip.summary
    }

    /**
     * Two overloads: one takes a resource id, the other an already formatted string.
     */
    private fun toast(resId: Int) = Toast.makeText(requireContext(), resId, Toast.LENGTH_SHORT).show()
    private fun toast(text: String) = Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    /**
     * Converts dp to pixels and truncates toward zero; at density 2.75, 8dp becomes 22px.
     */
    private fun dp(v: Int): Int = (v * resources.displayMetrics.density).toInt()

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no reference to the destroyed view hierarchy.
        _b = null
    }
}
