/*
 * Keeps the background dialog's tab bar and pager in step. Selecting a tab moves the pager to that
 * tab's position and restyles the tab with the selected colour and font. The tab losing selection
 * gets the unselected ones.
 */
package com.dramezo.stickynotepad.systemUI.uiHandler

import com.google.android.material.tabs.TabLayout
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.databinding.BackgroundDialogBinding
import com.dramezo.stickynotepad.objects.MethodObjects

class ActionMainActivityTabListener(private val binding: BackgroundDialogBinding, private val activity: ActionMainActivity) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        binding.viewPager.currentItem = tab.position
        MethodObjects.styleTab(
            activity,
            tab,
            20,
            R.color.tab_selected_text,
            R.font.tab_selected
        )
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        MethodObjects.styleTab(
            activity,
            tab,
            16,
            R.color.tab_unselected_text,
            R.font.tab_unselected
        )
    }

    /**
     * Reselection changes neither the page nor the style.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
