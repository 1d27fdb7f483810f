// Stand-in for the Meta SDK's CallbackManagerImpl (com.facebook.internal), a sign-in service: no
// Meta sign-in screen is ever started here, so no activity result is one of its own.
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

public final class CallbackManagerImpl implements CallbackManager {
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
