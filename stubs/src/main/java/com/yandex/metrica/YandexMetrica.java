// Stand-in for the AppMetrica analytics SDK: the real one needs the maker's API key and servers, which the app
// doesn't hold. It writes each reported event to the log.
package com.yandex.metrica;

import android.util.Log;

public final class YandexMetrica {
    private YandexMetrica() {
    }

    public static void reportEvent(String eventName) {
        Log.d("Analytics", eventName);
    }

    public static void reportEvent(String eventName, String jsonValue) {
        Log.d("Analytics", eventName + ": " + jsonValue);
    }
}
