/*
 * Supplies the two pages of a ViewPager2 as fragments. Each page is built with the same view model
 * and the optional bottom-sheet dialog.
 */
package com.dramezo.stickynotepad.adapter

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dramezo.stickynotepad.systemUI.fragments.dialogFragment.BackgroundFragment
import com.dramezo.stickynotepad.systemUI.fragments.dialogFragment.ColorFragment

@StabilityInferred(parameters = 0)
class TabAdapter(activity: FragmentActivity, val viewModel: AndroidViewModel, private val dialog: BottomSheetDialog?) : FragmentStateAdapter(activity) {
    /**
     * One page per tab of the sheet: position 0 is the colour page, position 1 the
     * BackgroundFragment.
     */
    override fun getItemCount(): Int = 2
    override
    fun createFragment(position: Int): Fragment {
        // Any position other than 0 yields a BackgroundFragment. The dialog may be null and is
        // passed on unchanged.
        if (position == 0) return ColorFragment.newInstance(viewModel, dialog)
        return BackgroundFragment.newInstance(viewModel, dialog)
    }
}
