// Stand-in for the TikTok business SDK entry point: setup and tracking calls do nothing.
package com.tiktok;

import android.content.Context;

/**
 * initializeSdk ignores its config, so app ids and log level set on TTConfig reach nothing.
 */
public final class TikTokBusinessSdk {
    private TikTokBusinessSdk() {
    }

    public static void initializeSdk(TTConfig config) {
    }

    public static void startTrack() {
    }

    public static void trackEvent(String event) {
    }

    public enum LogLevel {
        INFO
    }

    public static class TTConfig {
        public TTConfig(Context context) {
        }

        public TTConfig setAppId(String appId) {
            return this;
        }

        public TTConfig setTTAppId(String ttAppId) {
            return this;
        }

        public TTConfig setLogLevel(LogLevel logLevel) {
            return this;
        }
    }
}
