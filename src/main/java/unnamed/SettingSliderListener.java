/*
 * Adapts a Material Slider change callback to the static SettingsFragment.handleSliderChange,
 * supplying the binding, fragment and key captured at construction.
 */
package unnamed;

import com.google.android.material.slider.Slider;
import com.dramezo.stickynotepad.databinding.SettingSlideDialogBinding;
import com.dramezo.stickynotepad.systemUI.fragments.SettingsFragment;

// Forwards slider value changes to the settings fragment.
public final class SettingSliderListener implements Slider.OnChangeListener {

    public final SettingSlideDialogBinding binding;
    public final SettingsFragment fragment;
    /**
     * Passed unchanged on each call, so one listener serves one preference key.
     */
    public final String prefKey;

    public SettingSliderListener(SettingSlideDialogBinding binding, SettingsFragment fragment, String prefKey) {
        this.binding = binding;
        this.fragment = fragment;
        this.prefKey = prefKey;
    }

    /**
     * The boolean is Slider's fromUser flag, true for user-driven changes.
     */
    @Override
    public final void onValueChange(Slider slider, float value, boolean isChanged) {
        SettingsFragment.handleSliderChange(this.binding, this.fragment, this.prefKey, slider, value, isChanged);
    }
}
