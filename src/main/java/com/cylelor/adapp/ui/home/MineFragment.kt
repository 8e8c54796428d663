/*
 * Builds the profile tab. A header shows the logged-in user or a login prompt, entry rows each
 * open another activity or a dialog, and there are logout and cancel-account buttons. The view
 * binding lives in _b between onCreateView and onDestroyView, and every view access goes through
 * b. Login state is read from SessionManager on each onResume and again after a confirmed logout
 * or cancellation, keeping the header and both buttons in step with the stored session.
 */
package com.cylelor.adapp.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cylelor.adapp.R
import com.cylelor.adapp.databinding.FragmentMineBinding
import com.cylelor.adapp.ui.about.AboutActivity
import com.cylelor.adapp.ui.achievement.AchievementsActivity
import com.cylelor.adapp.ui.article.CollectedActivity
import com.cylelor.adapp.ui.check.ScoreHistoryActivity
import com.cylelor.adapp.ui.feedback.FeedbackActivity
import com.cylelor.adapp.ui.login.LoginActivity
import com.cylelor.adapp.ui.privacy.PrivacyActivity
import com.cylelor.adapp.ui.quiz.QuizHomeActivity
import com.cylelor.adapp.ui.report.HealthReportActivity
import com.cylelor.adapp.util.AppDialog
import com.cylelor.adapp.util.SessionManager

class MineFragment : Fragment() {
    /**
     * Null outside the view lifecycle; it is cleared in onDestroyView so the fragment does not
     * keep the old view hierarchy while on the back stack.
     */
    private var _b: FragmentMineBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, so use it
     * only while the view exists.
     */
    private val b get() = _b!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _b = FragmentMineBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        b.headerCard.setOnClickListener { openLogin() }
        b.entryAchieve.root.setOnClickListener {
            startActivity(Intent(requireContext(), AchievementsActivity::class.java))
        }
        b.entryReport.root.setOnClickListener {
            startActivity(Intent(requireContext(), HealthReportActivity::class.java))
        }
        b.entryQuiz.root.setOnClickListener {
            startActivity(Intent(requireContext(), QuizHomeActivity::class.java))
        }
        b.entryScore.root.setOnClickListener {
            startActivity(Intent(requireContext(), ScoreHistoryActivity::class.java))
        }
        b.entryArticles.root.setOnClickListener {
            startActivity(Intent(requireContext(), CollectedActivity::class.java))
        }
        b.entryFeedback.root.setOnClickListener {
            startActivity(Intent(requireContext(), FeedbackActivity::class.java))
        }
        b.entryContact.root.setOnClickListener { showContact() }
        b.entryPrivacy.root.setOnClickListener {
            startActivity(Intent(requireContext(), PrivacyActivity::class.java))
        }
        b.entryAbout.root.setOnClickListener {
            startActivity(Intent(requireContext(), AboutActivity::class.java))
        }
        b.btnLogout.setOnClickListener { logout() }
        b.btnCancelAccount.setOnClickListener { cancelAccount() }

        // Each entry is an included row layout with root, ivIcon and tvTitle, and its icon and
        // title are set here. A new entry therefore needs a click listener above and a pair of
        // lines here.
        b.entryAchieve.ivIcon.setImageResource(R.drawable.ic_medal)
        b.entryAchieve.tvTitle.text = getString(R.string.achieve_entry)
        b.entryReport.ivIcon.setImageResource(R.drawable.ic_stats)
        b.entryReport.tvTitle.text = getString(R.string.report_entry)
        b.entryQuiz.ivIcon.setImageResource(R.drawable.ic_quiz)
        b.entryQuiz.tvTitle.text = getString(R.string.quiz_entry)
        b.entryScore.ivIcon.setImageResource(R.drawable.ic_record)
        b.entryScore.tvTitle.text = getString(R.string.mine_score_history)
        b.entryArticles.ivIcon.setImageResource(R.drawable.ic_star)
        b.entryArticles.tvTitle.text = getString(R.string.mine_articles)
        b.entryFeedback.ivIcon.setImageResource(R.drawable.ic_feedback)
        b.entryFeedback.tvTitle.text = getString(R.string.mine_feedback)
        b.entryContact.ivIcon.setImageResource(R.drawable.ic_service)
        b.entryContact.tvTitle.text = getString(R.string.mine_contact)
        b.entryPrivacy.ivIcon.setImageResource(R.drawable.ic_privacy)
        b.entryPrivacy.tvTitle.text = getString(R.string.mine_privacy)
        b.entryAbout.ivIcon.setImageResource(R.drawable.ic_about)
        b.entryAbout.tvTitle.text = getString(R.string.mine_about)
    }

    override fun onResume() {
        super.onResume()
        // Rechecking on every resume updates the header after returning from LoginActivity, where
        // the session may have changed.
        refreshLoginState()
    }

    private fun refreshLoginState() {
        // When logged in, the header shows nickname and phone and both account buttons appear.
        // When logged out, it shows placeholder strings and both buttons are GONE, taking no
        // space.
        if (SessionManager.isLoggedIn(requireContext())) {
            b.tvLoginTip.text = SessionManager.getNickname(requireContext())
            b.tvUid.text = SessionManager.getPhone(requireContext())
            b.btnLogout.visibility = View.VISIBLE
            b.btnCancelAccount.visibility = View.VISIBLE
        } else {
            b.tvLoginTip.text = getString(R.string.mine_login_tip)
            b.tvUid.text = getString(R.string.mine_uid)
            b.btnLogout.visibility = View.GONE
            b.btnCancelAccount.visibility = View.GONE
        }
    }

    private fun openLogin() {
        // Tapping the header while already logged in does nothing.
        if (!SessionManager.isLoggedIn(requireContext())) {
            startActivity(Intent(requireContext(), LoginActivity::class.java))
        }
    }

    private fun showContact() {
        // The contact text is a literal in code rather than a string resource, so it does not
        // follow the app's localized strings.
        AppDialog.alert(
            requireContext(),
            getString(R.string.mine_contact),
            "客服邮箱：support@service.example\n客服时间：9:00 - 18:00",
            R.drawable.ic_service,
        )
    }

    private fun logout() {
        AppDialog.confirm(
            requireContext(),
            getString(R.string.mine_logout),
            getString(R.string.logout_confirm_message),
            R.drawable.ic_lock,
        ) {
            // The trailing block clears the session, then refreshes at once so the buttons hide
            // without waiting for the next onResume.
            SessionManager.logout(requireContext())
            refreshLoginState()
        }
    }

    private fun cancelAccount() {
        AppDialog.confirmDanger(
            requireContext(),
            getString(R.string.mine_cancel_account),
            getString(R.string.cancel_account_confirm_message),
            getString(R.string.mine_cancel_account),
        ) {
            // This uses the danger-styled dialog, whose action label repeats the title. Its block
            // clears the session through SessionManager.logout and refreshes the header.
            SessionManager.logout(requireContext())
            refreshLoginState()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this point b throws, so no callback may touch views once the view is destroyed.
        _b = null
    }
}
