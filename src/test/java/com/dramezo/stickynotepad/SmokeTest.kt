package com.dramezo.stickynotepad

import androidx.appcompat.app.AppCompatActivity
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun resources() {
        val ctx = RuntimeEnvironment.getApplication()
        assertEquals("Sticky Notepad", ctx.getString(R.string.app_name))
        val a = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        a.setContentView(com.google.android.material.button.MaterialButton(a))
    }
}
