/*
 * Hosts four bottom-tab screens by swapping a newly built fragment into one container whenever a
 * tab item is selected. Every tab change passes through the bottom navigation listener into
 * switchTo, and the public switchTo* methods only set the selected item so that this listener does
 * the swap. switchToPlansForMember stores a member id that is read once through
 * consumePendingPlansMember, which then clears it. Creation also asks for notification permission,
 * and every resume starts a reminder sync.
 */
package com.cylelor.adapp.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.cylelor.adapp.R
import com.cylelor.adapp.databinding.ActivityMainBinding
import com.cylelor.adapp.ui.home.MineFragment
import com.cylelor.adapp.ui.member.MembersFragment
import com.cylelor.adapp.ui.plans.PlansFragment
import com.cylelor.adapp.ui.today.TodayFragment
import com.cylelor.adapp.util.ReminderScheduler

/**
 * 主界面：底部 Tab ——「今日成长」「计划」「成员」「我的」。
 * 首次进入默认「今日成长」。
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    // 切到计划页时待定位的成员
    private var pendingPlansMemberId: Long? = null

    // 发提醒通知权限（Android 13+）。
    private val notifyPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { /* 忽略授权结果 */ }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 底部导航吃底部系统栏的 inset，避免被系统栏遮住。
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomNav) { v, insets ->
            val navBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // Only the bottom padding grows by the navigation bar height, and returning CONSUMED
            // stops these insets from reaching child views.
            v.setPadding(0, 0, 0, navBars.bottom)
            WindowInsetsCompat.CONSUMED
        }

        // This runs only on first creation, because on recreation the fragment manager restores
        // the previous fragment and a replace here would discard it.
        if (savedInstanceState == null) switchTo(R.id.nav_today)
        // Setting selectedItemId from code also triggers this listener, which is how the switchTo*
        // helpers reach switchTo.
        binding.bottomNav.setOnItemSelectedListener { item ->
            switchTo(item.itemId)
            // Returning true lets the bar mark the tapped item as selected.
            true
        }

        requestNotifyPermission()
    }

    override fun onResume() {
        super.onResume()
        // 回到前台：同步提醒。
        ReminderScheduler.syncAsync(this)
    }

    /** Android 13+ 申请发通知权限。 */
    private fun requestNotifyPermission() {
        // Before API 33, posting notifications needs no runtime grant, so there is nothing to ask
        // for.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        val granted = ContextCompat.checkSelfPermission(
            this, Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
        if (!granted) {
            notifyPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    private fun switchTo(itemId: Int) {
        // Any unknown id falls back to the today screen.
        val fragment: Fragment = when (itemId) {
            R.id.nav_plans -> PlansFragment()
            R.id.nav_members -> MembersFragment()
            R.id.nav_mine -> MineFragment()
            else -> TodayFragment()
        }
        // Each call creates a fresh instance and adds nothing to the back stack, so Back leaves
        // the activity instead of returning to the previous tab.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commit()
    }

    fun switchToToday() { binding.bottomNav.selectedItemId = R.id.nav_today }
    fun switchToPlans() { binding.bottomNav.selectedItemId = R.id.nav_plans }
    fun switchToMembers() { binding.bottomNav.selectedItemId = R.id.nav_members }
    fun switchToMine() { binding.bottomNav.selectedItemId = R.id.nav_mine }

    /** 切到计划页并定位到指定成员。 */
    fun switchToPlansForMember(memberId: Long) {
        pendingPlansMemberId = memberId
        // Reselecting the current item does not fire the item-selected listener, so the plans
        // fragment is rebuilt directly and can pick up the pending id.
        if (binding.bottomNav.selectedItemId == R.id.nav_plans) {
            // 已在计划页 → 直接重建一次使其读取定位
            switchTo(R.id.nav_plans)
        } else {
            binding.bottomNav.selectedItemId = R.id.nav_plans
        }
    }

    /** 取出待定位的成员 id（用后即清）。 */
    fun consumePendingPlansMember(): Long? {
        // The id is read once and then cleared, so a later rebuild of the plans screen will not
        // jump to the same member again.
        val v = pendingPlansMemberId
        pendingPlansMemberId = null
        return v
    }
}
