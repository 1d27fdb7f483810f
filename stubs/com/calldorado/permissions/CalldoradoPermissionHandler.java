package com.calldorado.permissions;

import android.content.Context;

import com.calldorado.CalldoradoApplication;
import com.calldorado.configs.ClientConfig;

import unnamed.DailyInitHelper;

/**
 * Stand-in for the caller-ID SDK's initialisation (the SDK is not in the tree). Its handshake
 * server cannot be had, so the handshake is made locally: the client keeps its own generated id
 * as its client id, and the SDK counts as initialised. Each start also runs the daily init.
 */
public class CalldoradoPermissionHandler {

    public static void startInitService(Context context, String from) {
        ClientConfig clientConfig = CalldoradoApplication.getInstance(context).getConfigs().getClientConfig();
        if (!clientConfig.isCfgSrvHandshake()) {
            clientConfig.setClientId(clientConfig.getGuid());
            clientConfig.setCfgSrvHandshake(true);
        }
        clientConfig.setSdkIsInitialized(true);
        DailyInitHelper.trackDailyInit(context);
    }
}
