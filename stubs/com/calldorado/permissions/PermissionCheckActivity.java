package com.calldorado.permissions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import unnamed.AutoStartHelper;

/**
 * Stand-in for the caller-ID SDK's permission screen (the SDK is not in the tree), opened at start
 * on phones that need autostart for the app: it asks for autostart with the tree's AutoStartHelper
 * and leaves when the user declines or comes back from the phone's settings screen.
 */
public class PermissionCheckActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dialog dialog = AutoStartHelper.getInstance(this).buildCorrectNeedAutoStartPermissionDialog(this);
        if (dialog == null) {
            PdM();
        } else {
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PdM();
    }

    /** Leaves the permission screen. */
    public void PdM() {
        finish();
    }
}
