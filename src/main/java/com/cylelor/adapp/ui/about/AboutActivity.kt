/*
 * Shows the about page from its layout, and the back icon finishes the activity, returning to the
 * screen that opened it.
 */
package com.cylelor.adapp.ui.about

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.cylelor.adapp.databinding.ActivityAboutBinding

/** 关于应用页。 */
class AboutActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener { finish() }
    }
}
