/*
 * Base activity that builds its view binding from the inflater function given to the constructor,
 * wraps the base context with the saved language, and pads a root view by the system bar insets.
 * In onCreate the binding is stored before initViews, so subclasses can call getBinding there, and
 * the content view is set only after initViews returns.
 */
package com.dramezo.stickynotepad.base

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.extension.applySystemBarsTheme
import com.dramezo.stickynotepad.extra.LanguageSetHelper
import com.dramezo.stickynotepad.extra.MainAppNotepad

abstract class BaseActivity<T : ViewBinding>(private val inflater: (LayoutInflater) -> T) :
    AppCompatActivity() {
    /**
     * Set only in onCreate, so calling getBinding before onCreate throws because the lateinit is
     * still unset.
     */
    private lateinit var binding: T
    fun getInflater(): (LayoutInflater) -> T {
        return inflater
    }
    fun getBinding(): T {
        return binding
    }
    abstract fun initViews()
    fun setBinding(t: T) {
        this.binding = t
    }

    override fun attachBaseContext(newBase: Context?) {
        // A null newBase passes null straight through, because let is skipped and yields null.
        super.attachBaseContext(
            newBase?.let { LanguageSetHelper().applySavedLanguage(it) }
        )
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBinding(inflater(this.layoutInflater))
        initViews()
        setContentView(getBinding().getRoot())

        applySystemBarsTheme(this)

        // Pads the view with that id by the system bar insets so its content clears the status and
        // navigation bars; the insets are returned as they came, so child views receive them too.
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById<View?>(R.id.o00O00Oo)
        ) { v: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        Log.e("Notepad--", "BaseActOnCrt")
        // If firebaseAnalytics is null, the safe call skips the event without error.
        MainAppNotepad.firebaseAnalytics?.logEvent("BaseActOnCrt", Bundle())
    }
}
