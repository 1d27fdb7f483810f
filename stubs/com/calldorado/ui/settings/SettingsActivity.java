package com.calldorado.ui.settings;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.calldorado.android.R;
import com.calldorado.ui.debug_dialog_items.DebugDialog;

import unnamed.SettingsHandler;

/**
 * Stand-in for the caller-ID SDK's after-call settings screen (the SDK is not in the tree): one
 * switch per call type, kept by SettingsHandler, which the call flow reads. A long press opens the
 * SDK's debug dialog.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cdo_settings_activity);
        SettingsHandler settings = SettingsHandler.getInstance(this);

        CompoundButton missed = findViewById(R.id.cdo_setting_missed_calls);
        missed.setChecked(settings.isMissedCalls());
        missed.setOnCheckedChangeListener((button, on) -> settings.setMissedCalls(on));

        CompoundButton completed = findViewById(R.id.cdo_setting_completed_calls);
        completed.setChecked(settings.isCompletedCalls());
        completed.setOnCheckedChangeListener((button, on) -> settings.setCompletedCalls(on));

        CompoundButton noAnswer = findViewById(R.id.cdo_setting_no_answer_calls);
        noAnswer.setChecked(settings.isDismissedCalls());
        noAnswer.setOnCheckedChangeListener((button, on) -> settings.setDismissedCalls(on));

        CompoundButton unknown = findViewById(R.id.cdo_setting_unknown_calls);
        unknown.setChecked(settings.isUnknownCalls());
        unknown.setOnCheckedChangeListener((button, on) -> settings.setUnknownCalls(on));

        // A long press on the screen opens the SDK's debug dialog.
        ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).setOnLongClickListener(view -> {
            new DebugDialog().show(getSupportFragmentManager(), "cdo_debug");
            return true;
        });
    }
}
