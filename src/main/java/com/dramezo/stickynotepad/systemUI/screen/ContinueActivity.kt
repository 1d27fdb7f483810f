/*
 * Shows a continue screen whose button and back press both open the language screen with
 * isFromStart set to true, then finish this activity so it leaves the back stack. Screen creation
 * and back presses are logged and reported to analytics.
 */
package com.dramezo.stickynotepad.systemUI.screen

import android.os.Bundle
import android.util.Log
import androidx.activity.addCallback
import com.dramezo.stickynotepad.base.BaseActivity
import com.dramezo.stickynotepad.databinding.ActivityContinueBinding
import com.dramezo.stickynotepad.extension.startActivityWithExtras
import com.dramezo.stickynotepad.extra.MainAppNotepad

class ContinueActivity : BaseActivity<ActivityContinueBinding>(ActivityContinueBinding::inflate) {
    override fun initViews() {
        setClickListeners(getBinding())

        Log.e("Notepad--", "ContOnCreate")
        // The analytics event is skipped when the shared analytics instance is null.
        MainAppNotepad.firebaseAnalytics?.logEvent("ContOnCreate", Bundle())

        // Registering this callback replaces the default back behaviour, so back never simply
        // closes the screen.
        onBackPressedDispatcher.addCallback {
            Log.e("Notepad--", "ContOnBack")
            MainAppNotepad.firebaseAnalytics?.logEvent("ContOnBack", Bundle())

            startActivityWithExtras(this@ContinueActivity, LangActivity::class.java,
                Bundle().apply {
                    putBoolean("isFromStart", true)
                })
            finish()
        }
    }

    fun setClickListeners(binding: ActivityContinueBinding) {
        binding.continueBtn.setOnClickListener {
            val bundle = Bundle().apply {
                putBoolean("isFromStart", true)
            }
            startActivityWithExtras(this, LangActivity::class.java, bundle)
            finish()
        }
    }
}
