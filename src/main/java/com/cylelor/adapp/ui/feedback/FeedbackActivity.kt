/*
 * Collects free-text feedback on one screen. Submit rejects blank input with a toast; otherwise it
 * shows a success toast and closes the screen. The back icon also closes it.
 */
package com.cylelor.adapp.ui.feedback

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.cylelor.adapp.R
import com.cylelor.adapp.databinding.ActivityFeedbackBinding

class FeedbackActivity : AppCompatActivity() {
    private lateinit var binding: ActivityFeedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener { finish() }
        binding.btnSubmit.setOnClickListener {
            // Trimming makes whitespace-only input count as empty, so "   " takes the
            // feedback_empty branch and the screen stays open.
            val content = binding.etContent.text.toString().trim()
            if (content.isEmpty()) {
                Toast.makeText(this, R.string.feedback_empty, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            Toast.makeText(this, R.string.feedback_success, Toast.LENGTH_SHORT).show()
            finish()
        }
    }
}
