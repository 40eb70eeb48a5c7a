package uz.smd.titancontrol.utils.components.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import java.util.ArrayList;

import uz.smd.titancontrol.ui.PlatformCalls;

/**
 * Transparent activity started by {@link Permissions#check}. It asks for the permissions, reports
 * the result to the handler and finishes.
 */
public class PermissionsActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "permissions";
    static final String EXTRA_RATIONALE = "rationale";
    static final String EXTRA_OPTIONS = "options";
    private static final int REQUEST_CODE = 6739;

    /**
     * Handlers can't travel in an Intent. Set by check right before this activity starts, and
     * cleared before a callback runs so a nested check can set its own.
     */
    static PermissionHandler permissionHandler;

    private PermissionHandler handler;
    private ArrayList<String> permissions;
    private Permissions.Options options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        permissions = intent.getStringArrayListExtra(EXTRA_PERMISSIONS);
        options = (Permissions.Options) intent.getSerializableExtra(EXTRA_OPTIONS);
        if (options == null) options = new Permissions.Options();
        handler = permissionHandler;
        if (permissions == null || permissions.isEmpty() || handler == null) {
            finish();
            return;
        }
        // A recreated activity already has its request on screen.
        if (savedInstanceState != null) return;

        String rationale = intent.getStringExtra(EXTRA_RATIONALE);
        boolean askedBefore = false;
        for (String permission : permissions) {
            if (PlatformCalls.shouldShowRequestPermissionRationale(this, permission)) {
                askedBefore = true;
            }
        }
        if (rationale != null && askedBefore) {
            new AlertDialog.Builder(this)
                    .setMessage(rationale)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> request())
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> deny(permissions))
                    .setOnCancelListener(dialog -> deny(permissions))
                    .show();
        } else {
            request();
        }
    }

    private void request() {
        PlatformCalls.requestPermissions(
                this, permissions.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] requested, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, requested, grantResults);
        if (requestCode != REQUEST_CODE) return;
        ArrayList<String> denied = new ArrayList<>();
        ArrayList<String> blocked = new ArrayList<>();
        for (String permission : permissions) {
            if (PlatformCalls.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
                // Refused without a rationale to show means "don't ask again".
                if (!PlatformCalls.shouldShowRequestPermissionRationale(this, permission)) {
                    blocked.add(permission);
                }
            }
        }
        if (denied.isEmpty()) {
            PermissionHandler h = takeHandler();
            finish();
            if (h != null) h.onGranted();
        } else if (!blocked.isEmpty()) {
            PermissionHandler h = takeHandler();
            boolean handled = h != null && h.onBlocked(this, blocked);
            if (!handled && options.sendBlockedToSettings) {
                showSettingsDialog();
            } else {
                finish();
            }
        } else {
            deny(denied);
        }
    }

    private void deny(ArrayList<String> denied) {
        PermissionHandler h = takeHandler();
        finish();
        if (h != null) h.onDenied(this, denied);
    }

    private void showSettingsDialog() {
        new AlertDialog.Builder(this)
                .setTitle(options.settingsDialogTitle)
                .setMessage(options.settingsDialogMessage)
                .setPositiveButton(options.settingsText, (dialog, which) -> {
                    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getPackageName(), null)));
                    finish();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> finish())
                .setOnCancelListener(dialog -> finish())
                .show();
    }

    /**
     * Hands the handler out once. The shared slot is cleared only while it still holds this
     * activity's handler, so a check started from the callback keeps its own.
     */
    private PermissionHandler takeHandler() {
        PermissionHandler taken = handler;
        handler = null;
        if (permissionHandler == taken) permissionHandler = null;
        return taken;
    }

    @Override
    protected void onDestroy() {
        // Finishing without an answer must not leave the handler behind.
        if (isFinishing()) takeHandler();
        super.onDestroy();
    }
}
