/*
 * A flow collector that, on each emission, reports RESULT_OK to the ResultReceiver carried as an
 * extra in the service's start intent.
 */
package uz.smd.titancontrol.utils.components.uploading

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.ResultReceiver
import kotlinx.coroutines.flow.FlowCollector

internal fun startWorkCollector(service: UploadingService): FlowCollector<Boolean> = StartWorkCollector(service)

private class StartWorkCollector(
    private val service: UploadingService,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // From API 33 the typed getParcelableExtra overload is used; older versions read the
        // untyped extra and apply a safe cast.
        val resultReceiver = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            service.startIntent?.getParcelableExtra(
                UploadingService.LISTENER,
                ResultReceiver::class.java
            )
        } else {
            service.startIntent?.getParcelableExtra<Parcelable>(UploadingService.LISTENER) as? ResultReceiver
        }
        // Nothing is sent when there is no start intent or no receiver under LISTENER.
        resultReceiver?.send(Activity.RESULT_OK, Bundle().apply {
            putString("", "")
        })
    }
}
