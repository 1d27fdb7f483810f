/*
 * Shows a calendar with the notes saved for the chosen day listed below it. Setup starts in
 * onViewCreated and runs in a coroutine on the fragment's lifecycle scope. First the list and the
 * month/week spinner are built. Then the calendar gets its current and selected dates and their
 * decorators. Picking a date stores it in the companion's selectedDay and reloads the list from
 * notepadDao. onResume reloads the list and redraws red dots on every day that has notes, and the
 * plus button or a list tap opens the note screens with the selected date or the item's id.
 */
package com.dramezo.stickynotepad.systemUI.fragments

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.adapter.NotepadAdapter
import com.dramezo.stickynotepad.allEnum.ActionType
import com.dramezo.stickynotepad.allEnum.SaveType
import com.dramezo.stickynotepad.databinding.FragmentCalendarBinding
import com.dramezo.stickynotepad.databinding.PlusViewDialogBinding
import com.dramezo.stickynotepad.dateDecpre.CurrentDateDecorator
import com.dramezo.stickynotepad.dateDecpre.EventDecorator
import com.dramezo.stickynotepad.dateDecpre.SelectedDateDecorator
import com.dramezo.stickynotepad.extension.calendarToMillis
import com.dramezo.stickynotepad.extension.dismissDialog
import com.dramezo.stickynotepad.extension.dpToPx
import com.dramezo.stickynotepad.extension.setBottomMargin
import com.dramezo.stickynotepad.extension.showDialog
import com.dramezo.stickynotepad.extension.startActivityWithExtras
import com.dramezo.stickynotepad.interfaces.MainItemListener
import com.dramezo.stickynotepad.models.NotepadModel
import com.dramezo.stickynotepad.systemUI.screen.AddListActivity
import com.dramezo.stickynotepad.systemUI.screen.AddNoteActivity
import com.dramezo.stickynotepad.systemUI.screen.BasicActivity
import com.dramezo.stickynotepad.viewmodels.NotepadViewModel
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.CalendarMode
import java.time.LocalDate
import java.util.Calendar
import java.util.HashSet
import kotlinx.coroutines.launch

/**
 * Acts as the adapter's MainItemListener, so taps on list items arrive in onSingleClick and
 * onLongSingleClick.
 */
class CalendarFragment : Fragment(), MainItemListener {
    /**
     * Null until onCreateView runs, so methods read it with ?. or take a local non-null copy.
     */
    private var binding: FragmentCalendarBinding? = null
    /**
     * Holds the sheet opened last, so the buttons inside it can dismiss it. Each call to
     * showPlusDialog replaces it.
     */
    private var plusDialog: BottomSheetDialog? = null
    /**
     * Scoped to the host activity, so this fragment shares the same NotepadViewModel instance with
     * it.
     */
    private val viewModel: NotepadViewModel by activityViewModels()

    /**
     * Fixed when the fragment is created. onViewCreated turns it into currentDay.
     */
    private val today: LocalDate = LocalDate.now()

    private var notepadAdapter: NotepadAdapter? = null
    /**
     * Loaded in setUpCalendar. While it is null, no SelectedDateDecorator is built.
     */
    private var selectionDrawable: Drawable? = null
    private var currentDay: CalendarDay = CalendarDay.today()
    /**
     * Kept so the date listener can remove the old highlight before adding one for the new day.
     */
    private var selectedDecorator: SelectedDateDecorator? = null
    /**
     * Kept so onResume can remove the previous dots before adding the new set.
     */
    private var eventDecorator: EventDecorator? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentCalendarBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host must be a BasicActivity, or this cast throws. Its fragment container gets a 72
        // dp bottom margin, converted to pixels.
        val basicActivity = activity as BasicActivity
        basicActivity.binding?.fragmentView?.let { fragmentView ->
            fragmentView.setBottomMargin(requireActivity().dpToPx(72))
        }

        // Returns early if the view is already gone. The lambdas below capture this non-null copy.
        val binding = binding ?: return

        // Resets the shared companion state on each new view, so the screen always opens on today
        // rather than on a day picked earlier.
        calendar = Calendar.getInstance()
        selectedDay = CalendarDay.today()
        // LocalDate.monthValue runs 1-12, like CalendarDay, so the third of a month's fifth day
        // gives from(year, 5, 3) with no shift.
        currentDay = CalendarDay.from(today.year, today.monthValue, today.dayOfMonth)
        selectedDay = currentDay

        // Views are set up before the calendar, so the adapter already exists when the date
        // listener submits lists to it.
        lifecycleScope.bindCalendarFlows(
            onSetupViews = {
                setUpRV(binding)
                setUpSpinnerView(binding)
            },
            onCalendarReady = { refreshCalendar() },
            onLayoutModeChanged = { }
        )
        binding.plusLottieRelative.setOnClickListener { showPlusDialog() }
    }

    /**
     * Inflates a new sheet layout on every call and shows it at once.
     */
    private fun showPlusDialog() {
        val plusViewDialogBinding: PlusViewDialogBinding =
            PlusViewDialogBinding.inflate(layoutInflater)
        // With no activity attached, plusDialog stays null. The listeners below are still set on a
        // layout that is never shown.
        plusDialog = activity?.let {
            BottomSheetDialog(it, R.style.OooO0O0)
                .apply {
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    setContentView(plusViewDialogBinding.root)
                    showDialog(this)
                }
        }
        plusViewDialogBinding.apply {
            cancelBtn.setOnClickListener {
                dismissDialog(plusDialog)
            }
            // Both choices send the same extras: the rate flag, and the selected day as millis
            // built from the shared calendar and the 1-12 month of selectedDay.
            textLayout.setOnClickListener {
                dismissDialog(plusDialog)
                val bundle = Bundle().apply {
                    putBoolean("isRateRandom", true)
                    putLong("selectedDate", calendarToMillis(calendar, selectedDay.year, selectedDay.month, selectedDay.day))
                }
                activity?.startActivityWithExtras(
                    AddNoteActivity::class.java,
                    bundle
                )
            }
            checkListLayout.setOnClickListener {
                dismissDialog(plusDialog)
                val bundle = Bundle().apply {
                    putBoolean("isRateRandom", true)
                    putLong("selectedDate", calendarToMillis(calendar, selectedDay.year, selectedDay.month, selectedDay.day))
                }
                activity?.startActivityWithExtras(
                    AddListActivity::class.java,
                    bundle
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        plusDialog?.isShowing
    }

    override fun onSingleClick(position: Int) {
        // NO_POSITION arrives when the tapped view is no longer bound to an item, so such taps are
        // ignored.
        if (position != RecyclerView.NO_POSITION) {
            val item = notepadAdapter?.currentList?.get(position)
            if (item is NotepadModel) {
                // Both branches pass only the item's id under dataID. The action type chooses
                // between the note editor and the list editor.
                when (item.actionType) {
                    ActionType.NOTES -> {
                        val bundle: Bundle = Bundle().apply {
                            putLong("dataID", item.id)
                        }
                        activity?.startActivityWithExtras(
                            AddNoteActivity::class.java,
                            bundle
                        )
                    }

                    ActionType.LIST -> {
                        val bundle: Bundle = Bundle().apply {
                            putLong("dataID", item.id)
                        }
                        activity?.startActivityWithExtras(
                            AddListActivity::class.java,
                            bundle
                        )
                    }
                }
            }
        }
    }

    /**
     * Long presses do nothing on this screen.
     */
    override fun onLongSingleClick(position: Int) {
    }

    override fun onResume() {
        super.onResume()
        // Reads the DAO directly when the fragment resumes, so notes added or edited in the note
        // screens show up on return for the selected day.
        val list = viewModel.notepadDao.getNotesByDateAndType(
            calendarToMillis(calendar, selectedDay.year, selectedDay.month, selectedDay.day),
            SaveType.ALL_NOTE
        )
        notepadAdapter?.submitList(list)
        // Timestamps of every note's date. The HashSet folds several notes on one day into a
        // single dot.
        val allDataList = viewModel.notepadDao.getCreatedDatesBySaveType(SaveType.ALL_NOTE)
        val dateList = HashSet<CalendarDay>()
        addMarkedDays(allDataList, dateList)

        // This is posted to the calendar view's queue. It reads this.binding again because the
        // view may be gone by the time it runs. The previous dots are removed first, so a day whose
        // notes are gone loses its dot.
        binding?.calendarView?.post {
            this.binding?.calendarView?.removeDecorator(eventDecorator)
            eventDecorator = EventDecorator(Color.RED, dateList)
            this.binding?.calendarView?.addDecorator(eventDecorator)
        }
    }

    private fun addMarkedDays(allDataList: List<Long>, dateList: MutableSet<CalendarDay>) {
        for (item in allDataList) {
            // A fresh Calendar in the default time zone for each timestamp, so each note maps to
            // the local day it falls on.
            val calendar = Calendar.getInstance()
            calendar.setTimeInMillis(item)
            val year: Int = calendar.get(Calendar.YEAR)
            val month: Int = calendar.get(Calendar.MONTH)
            val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
            // Calendar.MONTH runs 0-11, CalendarDay's month 1-12 (as at onViewCreated).
            val markedDate = CalendarDay.from(year, month + 1, day)
            dateList.add(markedDate)
        }
    }

    /**
     * Does nothing if the view is already destroyed.
     */
    private fun refreshCalendar() {
        binding?.let { setUpCalendar(it) }
    }

    private fun setUpCalendar(binding: FragmentCalendarBinding) {
        selectionDrawable =
            ContextCompat.getDrawable(requireActivity(), R.drawable.OooOoOO)
        binding.calendarView.apply {
            // Both are set to today, which matches selectedDay after onViewCreated.
            setCurrentDate(currentDay)
            setSelectedDate(currentDay)
        }
        binding.calendarView.leftArrow.setTint(
            ContextCompat.getColor(
                activity as BasicActivity,
                R.color.OooOo00
            )
        )
        binding.calendarView.rightArrow.setTint(
            ContextCompat.getColor(
                activity as BasicActivity,
                R.color.OooOo00
            )
        )

        selectedDecorator = selectionDrawable?.let { SelectedDateDecorator(it, selectedDay) }
        // The decorators are added in a post, so they run after the calendar view handles its
        // pending work.
        binding.calendarView.post {
            binding.calendarView.addDecorator(selectedDecorator)
            binding.calendarView.addDecorator(
                CurrentDateDecorator(
                    requireActivity(),
                    R.color.OooO00o,
                    currentDay
                )
            )
        }

        // The isSelected flag is not used. Any change of date reloads the list.
        binding.calendarView.setOnDateChangedListener { _, date, isSelected ->
            selectedDay = date
            // The old highlight is removed first, or two days would show as selected.
            binding.calendarView.removeDecorator(selectedDecorator)
            selectedDecorator = selectionDrawable?.let { SelectedDateDecorator(it, selectedDay) }
            // Today keeps one color resource, and any other picked day gets the other one.
            if (date != currentDay) {
                binding.calendarView.addDecorator(
                    CurrentDateDecorator(
                        requireActivity(),
                        R.color.OooOo00,
                        selectedDay
                    )
                )
            } else {
                binding.calendarView.addDecorator(
                    CurrentDateDecorator(
                        requireActivity(),
                        R.color.OooO00o, selectedDay
                    )
                )
            }
            // Added after the CurrentDateDecorator, so the selection drawable is applied on top.
            binding.calendarView.addDecorator(selectedDecorator)

            // Queries with the tapped date itself, not the companion field, though both hold the
            // same day here.
            val finalList = viewModel.notepadDao
                .getNotesByDateAndType(
                    calendarToMillis(
                        calendar,
                        date.year,
                        date.month,
                        date.day
                    ), SaveType.ALL_NOTE
                )
            notepadAdapter?.submitList(finalList)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setUpRV(binding: FragmentCalendarBinding) {
        // The display settings are read once, when the adapter is built. Later changes reach the
        // list only when the view is created again.
        val displaySettings = viewModel.getPreferences()
        val textSizeKey = displaySettings.getTextSizeData().value
        val maxItems = displaySettings.getMaxItem()
        val maxLines = displaySettings.getMaxLine()
        val maxTitleLines = displaySettings.getMaxTitle()
        val formatDate = displaySettings.getDateFormatData().value
        // A snapshot of the selected ids at setup time is passed to the adapter.
        val selectedItems: Set<Long> = viewModel.selectionManager.getSelectedIds()
        val attachmentDir = viewModel.imageDir
        notepadAdapter =
            NotepadAdapter(
                selectedItems,
                formatDate,
                textSizeKey,
                maxItems,
                maxLines,
                maxTitleLines,
                attachmentDir,
                this,
                requireActivity()
            )
        binding.recyclerView.adapter = notepadAdapter

        // Scroll to newly inserted items
        notepadAdapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Brings the first new item into view. For example, an insert at position 0 scrolls to
            // the top.
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (itemCount > 0) {
                    binding.recyclerView.scrollToPosition(positionStart)
                }
            }
        })

        binding.recyclerView.setHasFixedSize(true)

        // Tied to the view's lifecycle. Every change re-reads the stored value: "GRID_VIEW" gives
        // two staggered columns, and any other value, null included, gives a single list.
        displaySettings.getViewTypeData().observe(viewLifecycleOwner) {
            binding.recyclerView.layoutManager =
                if (viewModel.getPreferences().getViewTypeData().value == "GRID_VIEW") {
                    StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                } else {
                    LinearLayoutManager(requireActivity())
                }
        }
    }

    private fun setUpSpinnerView(binding: FragmentCalendarBinding) {
        // Index 0 holds the month label and index 1 the week label, in the order the listener
        // matches them.
        val calendarSpinner = arrayListOf(
            getString(R.string.o000O0O0),
            getString(R.string.o00O0OOO)
        )

        val spinnerAdapter =
            ArrayAdapter(requireActivity(), R.layout.Ooooooo, calendarSpinner)
        binding.calendarSpinner.adapter = spinnerAdapter

        // Handle spinner selection
        binding.calendarSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Matches on the label text. If both strings were equal, only the month branch
                    // would ever run.
                    when (calendarSpinner[position]) {
                        getString(R.string.o000O0O0) -> {
                            binding.calendarView
                                .state()
                                .edit()
                                .setCalendarDisplayMode(CalendarMode.MONTHS)
                                .commit()
                        }

                        getString(R.string.o00O0OOO) -> {
                            binding.calendarView
                                .state()
                                .edit()
                                .setCalendarDisplayMode(CalendarMode.WEEKS)
                                .commit()
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
    }

    /**
     * Lives outside any one instance, so the picked day and the Calendar stay in place across view
     * and fragment recreation within the process.
     */
    companion object {

        /**
         * Passed to calendarToMillis in every date-to-millis conversion on this screen.
         */
        var calendar = Calendar.getInstance()
        var selectedDay: CalendarDay = CalendarDay.today()
    }
}

/**
 * Builds the calendar screen on the fragment's scope: its views first, then the calendar itself.
 * The layout mode needs no step here, since the list observes it itself.
 */
private fun LifecycleCoroutineScope.bindCalendarFlows(
    onSetupViews: () -> Unit,
    onCalendarReady: () -> Unit,
    onLayoutModeChanged: () -> Unit
) {
    // The lifecycle scope runs on the main thread, and nothing here suspends, so both steps run
    // back to back in this order.
    launch {
        onSetupViews()
        onCalendarReady()
    }
}
