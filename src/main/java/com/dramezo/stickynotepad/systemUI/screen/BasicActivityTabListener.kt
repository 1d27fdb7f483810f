/*
 * Keeps the background dialog's pager in step with its tab bar and restyles tabs as the selection
 * changes: the selected tab gets larger text, and the one left behind reverts.
 */
package com.dramezo.stickynotepad.systemUI.screen

import com.google.android.material.tabs.TabLayout
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.databinding.BackgroundDialogBinding
import com.dramezo.stickynotepad.objects.MethodObjects

class BasicActivityTabListener(
    private val binding: BackgroundDialogBinding,
    private val activity: BasicActivity,
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Moves the pager to the tapped tab's index, so tab order must match page order.
        binding.viewPager.setCurrentItem(tab.position)
        // The selected style uses size 20 with the selected colour and font, against 16 for
        // unselected tabs.
        MethodObjects.styleTab(activity, tab, 20, R.color.tab_selected_text, R.font.tab_selected_font)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        MethodObjects.styleTab(activity, tab, 16, R.color.tab_unselected_text, R.font.tab_unselected_font)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
