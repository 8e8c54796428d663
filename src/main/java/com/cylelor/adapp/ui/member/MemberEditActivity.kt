/*
 * Creates or edits a family member record. The chosen relation, gender and birthday are kept in
 * fields, and each picker writes its field and then calls the matching render method to refresh
 * that view. An id extra above zero switches the screen to edit mode: it shows the delete button
 * and loads the stored member asynchronously before rendering. Without it, the defaults are
 * rendered at once. Saving checks the name, then inserts or updates through the application's
 * repository in the lifecycle scope and closes the screen.
 */
package com.cylelor.adapp.ui.member

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.cylelor.adapp.App
import com.cylelor.adapp.R
import com.cylelor.adapp.data.FamilyMember
import com.cylelor.adapp.databinding.ActivityMemberEditBinding
import com.cylelor.adapp.util.AppDialog
import com.cylelor.adapp.util.PlanCatalog
import kotlinx.coroutines.launch
import java.util.Calendar

/** 成员新增 / 编辑：姓名、关系、性别、生日 */
class MemberEditActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMemberEditBinding
    /**
     * A value of 0 means a new member, and any positive value is the id being edited; save and
     * delete both depend on it.
     */
    private var memberId: Long = 0L
    private var relation: String = PlanCatalog.RELATIONS.first()
    private var gender: Int = PlanCatalog.GENDER_UNKNOWN  // 0 不显示 / 1 男 / 2 女
    private var birthday: String = ""    // yyyy-MM-dd，空=未设置

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMemberEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener { finish() }
        binding.tvRelation.setOnClickListener { showRelationPicker() }
        binding.tvBirthday.setOnClickListener { showDatePicker() }
        binding.chipMale.setOnClickListener { setGender(PlanCatalog.GENDER_MALE) }
        binding.chipFemale.setOnClickListener { setGender(PlanCatalog.GENDER_FEMALE) }
        binding.btnSave.setOnClickListener { save() }
        binding.btnDelete.setOnClickListener { confirmDelete() }

        // A missing extra yields 0L, which selects add mode.
        memberId = intent.getLongExtra(EXTRA_ID, 0L)
        if (memberId > 0L) {
            binding.tvTitle.text = getString(R.string.member_edit_title)
            binding.btnDelete.visibility = View.VISIBLE
            load()
        } else renderAll()
    }

    /**
     * If no member is found for this id, the coroutine returns before renderAll, so the relation,
     * birthday and gender views are never filled in.
     */
    private fun load() = lifecycleScope.launch {
        val m = repo().getMember(memberId) ?: return@launch
        relation = m.relation
        gender = m.gender
        birthday = m.birthday
        binding.etName.setText(m.name)
        renderAll()
    }

    /** 关系选择 */
    private fun showRelationPicker() {
        val items = PlanCatalog.RELATIONS
        AppDialog.choose(this, getString(R.string.member_relation), items) { which ->
            relation = items[which]
            renderRelation()
        }
    }

    /** 日期选择对话框 */
    private fun showDatePicker() {
        val cal = Calendar.getInstance()
        // Assumes yyyy-MM-dd. A part that fails to parse falls back to the current year, January
        // or day 1, so "1990-03-15" opens at year 1990, month index 2, day 15.
        if (birthday.length >= 10) {   // 已有生日 → 定位到该值
            cal.set(
                birthday.substring(0, 4).toIntOrNull() ?: cal.get(Calendar.YEAR),
                (birthday.substring(5, 7).toIntOrNull() ?: 1) - 1,
                birthday.substring(8, 10).toIntOrNull() ?: 1
            )
        }
        val dialog = Dialog(this)
        val dialogView = layoutInflater.inflate(R.layout.dialog_date_picker, null)
        val datePicker = dialogView.findViewById<DatePicker>(R.id.dpDate)
        // The change listener is null because the picker's date is read only when confirm is
        // tapped.
        datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), null)
        dialogView.findViewById<TextView>(R.id.btnCancel).setOnClickListener { dialog.dismiss() }
        dialogView.findViewById<TextView>(R.id.btnConfirm).setOnClickListener {
            // DatePicker months are zero-based, hence the +1; choosing 15 March 1990 produces
            // "1990-03-15".
            birthday = String.format("%04d-%02d-%02d", datePicker.year, datePicker.month + 1, datePicker.dayOfMonth)
            renderBirthday()
            dialog.dismiss()
        }
        dialog.setContentView(dialogView)
        dialog.window?.setBackgroundDrawableResource(R.drawable.bg_dialog_round)
        dialog.show()
    }

    private fun setGender(value: Int) {
        // Tapping the other chip switches directly, so with gender 2 a tap on male gives 1.
        gender = if (gender == value) PlanCatalog.GENDER_UNKNOWN else value   // 再点一次取消（不显示）
        renderGender()
    }

    private fun renderAll() { renderRelation(); renderBirthday(); renderGender() }

    private fun renderRelation() {
        binding.tvRelation.text = relation
    }

    private fun renderBirthday() {
        // The text is cleared so that the unset hint becomes visible.
        if (birthday.isBlank()) {
            binding.tvBirthday.text = ""
            binding.tvBirthday.hint = getString(R.string.member_birthday_unset)
        } else {
            binding.tvBirthday.text = birthday
        }
    }

    private fun renderGender() {
        styleChoice(binding.chipMale, gender == PlanCatalog.GENDER_MALE)
        styleChoice(binding.chipFemale, gender == PlanCatalog.GENDER_FEMALE)
    }

    /**
     * Background, text colour and weight all change together to mark the selected chip.
     */
    private fun styleChoice(tv: TextView, selected: Boolean) {
        tv.setBackgroundResource(if (selected) R.drawable.bg_choice_selected else R.drawable.bg_choice)
        tv.setTextColor(ContextCompat.getColor(this, if (selected) R.color.primary else R.color.text_secondary))
        // Passing the current typeface keeps its family and changes only the bold or normal style.
        tv.setTypeface(tv.typeface, if (selected) Typeface.BOLD else Typeface.NORMAL)
    }

    private fun save() {
        val name = binding.etName.text.toString().trim()
        if (name.isEmpty()) {
            Toast.makeText(this, R.string.member_error_name, Toast.LENGTH_SHORT).show(); return
        }
        // For a new member the id is 0, and the branch below sends the record to insertMember
        // instead of updateMember.
        val member = FamilyMember(
            id = memberId, name = name, relation = relation, gender = gender, birthday = birthday
        )
        lifecycleScope.launch {
            if (memberId > 0L) repo().updateMember(member) else repo().insertMember(member)
            // The toast and finish run only after the repository call returns.
            Toast.makeText(this@MemberEditActivity, R.string.record_saved, Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    private fun confirmDelete() {
        AppDialog.confirmDanger(
            this, getString(R.string.member_delete),
            getString(R.string.member_delete_confirm)
        ) {
            // Deletion runs only after the user confirms in the danger dialog, and the screen
            // closes once it completes.
            lifecycleScope.launch { repo().deleteMember(memberId); finish() }
        }
    }

    /**
     * Assumes the application class is App; any other application class would fail this cast.
     */
    private fun repo() = (application as App).repository

    companion object {
        /**
         * Intent key for the Long id read in onCreate; callers leave it out to add a new member.
         */
        const val EXTRA_ID = "member_id"
    }
}
