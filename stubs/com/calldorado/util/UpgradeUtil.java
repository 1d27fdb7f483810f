package com.calldorado.util;

import android.content.Context;

import com.calldorado.CalldoradoApplication;
import com.calldorado.permissions.CalldoradoPermissionHandler;

/**
 * Stand-in for the caller-ID SDK's config and handshake requests (the SDK is not in the tree). The
 * config server cannot be had, so a config request changes nothing; a missing handshake is made
 * again locally.
 */
public class UpgradeUtil {

    public static void configRequest(Context context, String from) {
    }

    public static void tryHandshakeAgainIfMissing(Context context, String from) {
        if (!CalldoradoApplication.getInstance(context).getConfigs().getSdkConfig().isHandshakeDone()) {
            CalldoradoPermissionHandler.startInitService(context, from);
        }
    }
}
