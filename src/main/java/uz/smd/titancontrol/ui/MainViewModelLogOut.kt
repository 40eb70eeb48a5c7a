package uz.smd.titancontrol.ui

import android.os.Build
import android.util.Log
import ru.rustore.sdk.pushclient.RuStorePushClient

internal suspend fun MainViewModel.logOut() {
    resetToken()
    // Push token deletion runs only on API 23+; its outcome is logged, never awaited.
    if (Build.VERSION.SDK_INT >= 23) {
        RuStorePushClient.deleteToken()
            .addOnSuccessListener { result ->
                Log.d("RustorePush", "deleteToken success: $result")
            }
            .addOnFailureListener { throwable ->
                Log.d("RustorePush", "deleteToken errors: $throwable")
            }
    }
}
