/*
 * Bottom sheet that lets a US user pick a state for privacy-rights information, or shows a notice
 * with a privacy link when no state law applies. onAttach prepares the button color and the link
 * model. onCreateView then inflates the binding and uses setupContent to choose between the state
 * list and the notice. The state adapter reports each pick through onStateSelected, and
 * onAcceptClicked then either opens StateLegislationActivity with that state or switches the sheet
 * to the notice.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.calldorado.CalldoradoApplication
import com.calldorado.android.R
import com.calldorado.android.databinding.CdoSettingsUsaLegislationBottomSheetLayoutBinding
import com.calldorado.stats.StatsReceiver
import com.calldorado.ui.settings.StateLegislationActivity
import com.calldorado.util.LegislationUtil
import com.calldorado.util.LinkifyModel
import com.calldorado.util.StringUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class UsaLegislationBottomSheet() : BottomSheetDialogFragment() {
	// Kept in the arguments, so the sheet the system makes again after a rotation or a restore has it.
	private val mUSALegislationUser
		get() = requireArguments().getSerializable("usaLegislationUser") as LegislationUtil.USALegislationUser

	/**
	 * Callers use this constructor. The system recreates the sheet through the no-argument one and
	 * reads the value back from arguments, so reading it on a sheet whose arguments were never set
	 * makes requireArguments throw.
	 */
	constructor(mUSALegislationUser: LegislationUtil.USALegislationUser) : this() {
		arguments = Bundle().apply { putSerializable("usaLegislationUser", mUSALegislationUser) }
	}

	/**
	 * Null keeps the layout's own button background. It is filled in onAttach.
	 */
	private var buttonColor: Int? = null
	private lateinit var mBinding: CdoSettingsUsaLegislationBottomSheetLayoutBinding
	/**
	 * Stays at NON_LEGISLATION_STATE until the adapter reports a choice, so accepting without
	 * picking a state leads to the notice.
	 */
	private var selectedState = LegislationUtil.UsaStates.NON_LEGISLATION_STATE
	private var accepted = false
	private lateinit var linkifyModelPrivacy: LinkifyModel

	private fun onStateSelected(stateSelected: LegislationUtil.UsaStates) {
		selectedState = stateSelected
	}

	private fun onAcceptClicked(view: View) {
		// The first tap reports the selected state, a later tap closes the sheet
		if (accepted) {
			dismiss()
		} else {
			// The event name takes the state's value lowercased with spaces turned to underscores,
			// so a value "Ab Cd" gives the suffix "ab_cd".
			StatsReceiver.broadcastStats(
				requireContext(),
				"yourstateprivacyrights_settings_selected_" + selectedState.value.lowercase().replace(" ", "_"),
				null,
			)
		}

		accepted = true

		// The sheet stays open here showing the notice, so the next tap takes the accepted branch
		// and dismisses it.
		if (selectedState == LegislationUtil.UsaStates.NON_LEGISLATION_STATE) {
			showNoLegislation()
			return
		}

		startActivity(
			Intent(requireContext(), StateLegislationActivity::class.java).apply {
				putExtra("selectedState", selectedState.value)
			}
		)
		dismiss()
	}

	private fun showStateList() {
		with(mBinding) {
			headerTitleNoLegislation.isInvisible = true
			headerTitle.isVisible = true
			cdoUsaLegislationRv.isVisible = true
			stateAcceptBtn.text = AppLegislationText.getInstance(requireContext()).stateListButtonText

			// The adapter gets onStateSelected as its selection callback, and the states it lists
			// depend on the user kind.
			cdoUsaLegislationRv.adapter = StatesAdapter(
				LegislationUtil.getStateListFromUSALegislationUser(mUSALegislationUser),
				::onStateSelected,
			)
		}
	}

	private fun showNoLegislation() = with(mBinding) {
		headerTitle.isInvisible = true
		cdoUsaLegislationRv.isInvisible = true
		// linkifyModelPrivacy must already be set by onAttach, otherwise reading the uninitialized
		// lateinit throws.
		headerTitleNoLegislation.text = StringUtil.highLightTextAndAddUrlPattern(
			requireContext(),
			AppLegislationText.getInstance(this@UsaLegislationBottomSheet.context).noLegislationHeaderText,
			linkifyModelPrivacy,
		)
		// The link in the highlighted header text only reacts to taps with this movement method.
		headerTitleNoLegislation.movementMethod = LinkMovementMethod.getInstance()
		headerTitleNoLegislation.isVisible = true
		stateAcceptBtn.text = AppLegislationText.getInstance(requireContext()).noLegislationButtonText
	}

	fun setupContent() {
		// USA users see the notice at once, and every other user kind starts on the state list.
		if (mUSALegislationUser == LegislationUtil.USALegislationUser.USA) {
			showNoLegislation()
		} else {
			showStateList()
		}
	}

	override fun getTheme() = R.style.CustomBottomSheet

	override fun onAttach(context: Context) {
		super.onAttach(context)

		val application = CalldoradoApplication.getInstance(context)
		buttonColor = application?.getColorCustomization()?.getButtonColor(context)
		linkifyModelPrivacy = LinkifyModel(
			"###",
			application?.getConfigs()?.getClientConfig()?.getPpUrl()
				?: "https://legal.company.example/us_resident/",
			null,
		)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		resources.displayMetrics

		// The binding has to exist before setupContent runs, since both content paths read it.
		mBinding = CdoSettingsUsaLegislationBottomSheetLayoutBinding.inflate(inflater)
		setupContent()
		mBinding.stateAcceptBtn.setOnClickListener(::onAcceptClicked)
		buttonColor?.let { mBinding.stateAcceptBtn.setBackgroundColor(it) }

		return mBinding.root
	}
}
