/*
 * Stand-in for the ad SDK, which no registry serves: it keeps what init received and answers a
 * show call from that alone, with no network and no real ad.
 */
package com.mysad.sdk.lady;

import android.content.Context;

public class MYladyTTAdSdk {

    private static Context context;
    private static MYladyTTAdConfig config;

    public static synchronized void init(Context context, MYladyTTAdConfig config) {
        MYladyTTAdSdk.context = context;
        MYladyTTAdSdk.config = config;
    }

    public static synchronized Context getContext() {
        return context;
    }

    public static synchronized MYladyTTAdConfig getConfig() {
        return config;
    }

    /**
     * Shows one ad of advType: an error when init has not run or its app id is empty, else shown
     * and then closed.
     */
    public static void show(String advType, ShowListener listener) {
        MYladyTTAdConfig current = getConfig();
        if (current == null || current.getAppId() == null || current.getAppId().isEmpty()) {
            listener.onError(40000, "SDK未初始化或appId为空, 无法展示" + advType);
            return;
        }
        listener.onAdShow();
        listener.onAdClose();
    }

    public interface ShowListener {
        void onAdShow();

        void onAdClose();

        void onError(int code, String message);
    }
}
