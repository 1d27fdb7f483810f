/*
 * Reuses NotepadMainFragment for search results, backed by the view model's SearchHandler. It
 * hides the search bar, the ad slot and constraintLayout, and sets the host's bottom margin to
 * zero, so no ads are loaded here.
 */
package com.dramezo.stickynotepad.systemUI.fragments

import android.os.Bundle
import android.view.View
import com.dramezo.stickynotepad.extension.dpToPx
import com.dramezo.stickynotepad.extension.hideView
import com.dramezo.stickynotepad.extension.setBottomMargin
import com.dramezo.stickynotepad.models.NotepadInterface
import com.dramezo.stickynotepad.systemUI.screen.BasicActivity
import com.dramezo.stickynotepad.systemUI.uiHandler.NotepadMainFragment
import com.dramezo.stickynotepad.viewmodels.SearchHandler

class SearchFragment : NotepadMainFragment() {

    /**
     * Hides both panels on every update and does not read the list.
     */
    override fun showItems(list: List<NotepadInterface>) {
        bottomFrame?.hideView()
        constraintLayout?.hideView()
    }

    override fun getNotepadItems(): SearchHandler {
        return viewModel.getSearchHandler()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BasicActivity).binding?.fragmentView?.setBottomMargin(requireActivity().dpToPx(0))
        binding?.searchLayout?.hideView()
    }
}
