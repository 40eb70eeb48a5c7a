// Stand-in for RuStorePushClient (ru.rustore.sdk:pushclient), which isn't served here. Push is available when the
// app's manifest declares a RuStoreMessagingService; the token is made here and kept for the process.
package ru.rustore.sdk.pushclient;

import android.app.ActivityThread;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import java.util.UUID;

import ru.rustore.sdk.core.feature.model.FeatureAvailabilityResult;
import ru.rustore.sdk.core.tasks.Task;
import ru.rustore.sdk.pushclient.messaging.service.RuStoreMessagingService;

public final class RuStorePushClient {

    private static String token;

    private RuStorePushClient() {
    }

    public static Task<FeatureAvailabilityResult> checkPushAvailability() {
        return Task.from(() -> {
            Application app = ActivityThread.currentApplication();
            if (app == null) return new FeatureAvailabilityResult.Unavailable("no application");
            PackageInfo info = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services != null) {
                for (ServiceInfo service : info.services) {
                    try {
                        Class<?> type = Class.forName(service.name, false, app.getClassLoader());
                        if (RuStoreMessagingService.class.isAssignableFrom(type)) {
                            return FeatureAvailabilityResult.Available;
                        }
                    } catch (ClassNotFoundException | LinkageError e) {
                        // a declared service that can't be loaded can't take messages either
                    }
                }
            }
            return new FeatureAvailabilityResult.Unavailable("no RuStoreMessagingService in the manifest");
        });
    }

    public static Task<String> getToken() {
        return Task.from(() -> {
            synchronized (RuStorePushClient.class) {
                if (token == null) token = UUID.randomUUID().toString();
                return token;
            }
        });
    }

    /** Drops the token; the next getToken() makes a new one. */
    public static Task<Void> deleteToken() {
        return Task.from(() -> {
            synchronized (RuStorePushClient.class) {
                token = null;
                return null;
            }
        });
    }
}
