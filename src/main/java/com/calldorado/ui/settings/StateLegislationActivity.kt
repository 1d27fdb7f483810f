/*
 * Shows the privacy-rights screen for a US state named in the launching intent, with a toggle for
 * opting out of data selling. onCreate inflates the layout, resolves the state, takes the configs
 * and any pending result callback from the application, logs a shown event, then builds the views.
 * Flipping the toggle writes the choice to the permissions config and reports the accepted value
 * to that callback. The close button only finishes the activity.
 */
package com.calldorado.ui.settings

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.graphics.drawable.DrawableCompat

import com.calldorado.Calldorado
import com.calldorado.CalldoradoApplication
import com.calldorado.ThirdPartyLibraries
import com.calldorado.android.databinding.CdoSettingsUsaLegislationActivityLayoutBinding
import com.calldorado.configs.ClientConfig
import com.calldorado.configs.PermissionsConfig
import com.calldorado.stats.StatsReceiver
import com.calldorado.util.DeviceUtil
import com.calldorado.util.LegislationUtil
import com.calldorado.util.LinkifyModel
import com.calldorado.util.StringUtil
import com.calldorado.util.ViewUtil

import java.util.Locale

import unnamed.AppLegislationText
import unnamed.FileLogger

@StabilityInferred(parameters = 0)
class StateLegislationActivity : AppCompatActivity() {

    /**
     * This is null when no callback is waiting, and then toggle changes are saved but not
     * reported.
     */
    private var legislationResult: Calldorado.USALegislationDialogResult? = null

    private lateinit var selectedState: LegislationUtil.UsaStates

    private lateinit var application: CalldoradoApplication

    private lateinit var clientConfig: ClientConfig

    private lateinit var permissionsConfig: PermissionsConfig

    private lateinit var binding: CdoSettingsUsaLegislationActivityLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CdoSettingsUsaLegislationActivityLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra falls back to the non-legislation state's value, so selectedState is set
        // before any view setup reads it.
        selectedState = LegislationUtil.UsaStates.fromString(
            intent.getStringExtra("selectedState")
                ?: LegislationUtil.UsaStates.NON_LEGISLATION_STATE.value
        )
        application = CalldoradoApplication.getInstance(this)
        clientConfig = application.configs.clientConfig
        permissionsConfig = application.configs.permissionsConfig
        legislationResult = application.usaLegislationResult
        // For example, a value of "California" gives usa_legislation_screen_shown_california;
        // unlike the toggle event, spaces are not replaced here.
        StatsReceiver.broadCastSettingsClickEvents(
            this,
            "usa_legislation_screen_shown" + "_" + selectedState.value.lowercase(Locale.ROOT)
        )
        initViews()
    }

    private fun initViews() {
        setupContent()
        setupCheckbox()

    }

    private fun setupContent() {

        // Pairs the ### pattern with the client's privacy policy URL, or with a fixed default URL
        // when that is null.
        val linkifyModel = LinkifyModel("###", clientConfig.ppUrl
            ?: "https://legal.example/us_resident/", null)
        val cdoCustomization = application.getColorCustomization()?.getAccentColor(this)

        // With no color customization, the button keeps its layout background.
        cdoCustomization?.let { binding.button.setBackgroundColor(it) }

        binding.button.setOnClickListener { onCloseClick(this) }
        binding.headerTv.text = DeviceUtil.getAppName(this)
        binding.bodyTitle.text = clientConfig.getTitleText(this, selectedState)
        binding.bodyContent.text =
            StringUtil.highLightTextAndAddUrlPattern(
                this, clientConfig
                    .getBodyText(this, selectedState), linkifyModel
            )
        // The links in the body text only respond to taps once LinkMovementMethod is set.
        binding.bodyContent.movementMethod = LinkMovementMethod.getInstance()

    }

    private fun setupCheckbox() {

        // Each entry pairs with the same index in the color arrays below, and -state_checked
        // matches whenever the toggle is off.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),  // Unchecked
            intArrayOf(android.R.attr.state_checked)     // Checked
        )

        val thumbColors = intArrayOf(
            ViewUtil.adjustAlpha(
                application.getColorCustomization().primaryColor,
                0.8f
            ), // Unchecked color
            application.getColorCustomization().getAccentColor(this)   // Checked color
        )

        // The track is more transparent than the thumb: primary at 0.6 alpha when off, accent at
        // 0.5 when on.
        val trackColors = intArrayOf(
            ViewUtil.adjustAlpha(
                application.getColorCustomization().primaryColor,
                0.6f
            ), // Unchecked color
            ViewUtil.adjustAlpha(
                application.getColorCustomization().getAccentColor(this),
                0.5f
            )   // Checked color
        )

        // The drawables are wrapped so that the tint list also applies on older API levels.
        DrawableCompat.setTintList(
            DrawableCompat.wrap(binding.checkboxToggle.thumbDrawable),
            ColorStateList(states, thumbColors)
        )
        DrawableCompat.setTintList(
            DrawableCompat.wrap(binding.checkboxToggle.trackDrawable),
            ColorStateList(states, trackColors)
        )

        val dataSellAccepted = permissionsConfig.isDataSellAccepted()
        // Checked means opted out, hence the negation; it is set before the listener is attached,
        // so restoring the stored value triggers no handler.
        binding.checkboxToggle.isChecked = !dataSellAccepted

        binding.checkboxToggle.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Example: a state value of "New York" yields the suffix new_york, because spaces
                // become underscores.
                StatsReceiver.broadcastStats(
                    this,
                    "yourstateprivacyrights_legislation_settings_enabled" + "_" + selectedState.value.lowercase(
                        Locale.ROOT
                    ).replace(" ", "_"),
                    null
                )

                FileLogger.debug(
                    "DataCollectionDebug",
                    "setupDataSellSwitch:switch is checked on, setDataSellAccepted to false"
                )
                // Opting out also disables and then clears the third-party libraries before the
                // toast is shown.
                permissionsConfig.setDataSellAccepted(false)
                ThirdPartyLibraries.disableLibraries(this)
                ThirdPartyLibraries.clearLibraries(this)

                Toast.makeText(
                    this,
                    AppLegislationText.getInstance(this).toastMessage,
                    Toast.LENGTH_LONG
                ).show()

                legislationResult?.onResult(false)

            } else {
                FileLogger.debug(
                    "DataCollectionDebug",
                    "setupDataSellSwitch:switch is checked off, setDataSellAccepted to true"
                )
                // Opting back in only stores the flag and reports it; nothing here re-enables the
                // libraries.
                permissionsConfig.setDataSellAccepted(true)

                legislationResult?.onResult(true)
            }
        }
    }

    private fun onCloseClick(
        activity: StateLegislationActivity
    ) {
        activity.finish()
    }
}
