/*
 * Shows a card of four bundled images in the app's configured text colours, drawn with Compose
 * inside a plain LinearLayout. The colours and the target URL are read from the application
 * configuration once, at construction. A tap sends a stats event and then opens that URL in a
 * Custom Tab.
 */
package com.calldorado.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.widget.LinearLayout
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.calldorado.CalldoradoApplication
import com.calldorado.android.R
import com.calldorado.stats.StatsReceiver
import unnamed.GameZopCard

/**
 * Lint is suppressed because the only constructor takes a Context alone, so this view is built in
 * code and cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
class GameZopCardLayout(context: Context) : LinearLayout(context) {
    
    private val calldoradoApplication = CalldoradoApplication.getInstance(context)

    private val gameZopUrl: String = calldoradoApplication.configs.gameZop.gameZopUrl

    private val imageList = listOf(
            R.drawable.gamezop_1,
            R.drawable.gamezop_2,
            R.drawable.gamezop_3,
            R.drawable.gamezop_4
    )
    
    private val textColor = calldoradoApplication.colorCustomization.textColor
    private val textBgColor = calldoradoApplication.colorCustomization.textBgColor
    
    init {
        val card = ComposeView(context).apply {
            // The composition is disposed when the view-tree lifecycle is destroyed rather than on
            // detach, so the card survives being detached and added again.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    GameZopCard(
                            imageList,
                            textColor,
                            textBgColor
                    ) {
                        onGameZopCardClick()
                    }
                }
            }
        }
        addView(card)
    }

    private fun onGameZopCardClick() {
        val customTabsIntent = CustomTabsIntent.Builder().build()
        StatsReceiver.broadCastAfterCallClickEvent(context, "aftercall_click_gamezop")
        customTabsIntent.launchUrl(context, Uri.parse(gameZopUrl))
    }
}
