package uz.smd.titancontrol.utils.components.permissions;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

/**
 * Result callbacks of {@link Permissions#check}. Only onGranted must be written; a handler that
 * keeps the defaults hears nothing about a refusal.
 */
public abstract class PermissionHandler {
    private static final String TAG = "PermissionHandler";

    /**
     * Every requested permission is granted.
     */
    public abstract void onGranted();

    /**
     * Some permissions were refused, none of them permanently.
     */
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
        Log.d(TAG, "Denied: " + deniedPermissions);
    }

    /**
     * Some permissions were refused with "don't ask again" (or by policy). Called instead of
     * onDenied. Returning true means the handler dealt with it; false lets the settings dialog
     * follow when Options.sendBlockedToSettings is set.
     */
    public boolean onBlocked(Context context, ArrayList<String> blockedList) {
        Log.d(TAG, "Blocked: " + blockedList);
        return false;
    }
}
