/*
 * Runs one uploading step in a coroutine scope with the service's updateDataOnUIFlag raised,
 * logging each thrown Exception and passing its text to the error callback. blockTryCatchJob only
 * defers runBlockTryCatch as a scope lambda. The runner sets the flag, runs the block, clears the
 * flag after success or any handled failure, then cancels its scope.
 */
package uz.smd.titancontrol.utils.components.uploading

import com.yandex.metrica.YandexMetrica

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

import retrofit2.HttpException

import uz.smd.titancontrol.data.network.NoConnectivityException
import uz.smd.titancontrol.data.network.NoInternetException
import uz.smd.titancontrol.data.network.RefreshTokenEx
import uz.smd.titancontrol.utils.errorLog

/**
 * A (String?) callback is accepted where a (String) one is expected because function types are
 * contravariant in their parameters.
 */
internal fun blockTryCatchJob(
    service: UploadingService,
    block: suspend () -> Unit,
    error: suspend (String?) -> Unit,
    report: String?
): suspend CoroutineScope.() -> Unit = { runBlockTryCatch(service, block, error, report) }

internal suspend fun CoroutineScope.runBlockTryCatch(
    service: UploadingService,
    block: suspend () -> Unit,
    onError: suspend (error: String) -> Unit,
    report: String?
) {
    val flag = service.updateDataOnUIFlag
    flag.value = true
    try {
        errorLog("UploadingService", "BLOCK INVOKE")
        block()
    } catch (e: CancellationException) {
        errorLog("UploadingService", e)
        onError(e.toString())
    } catch (e: NoInternetException) {
        errorLog("UploadingService", e)
        onError(e.toString())
    } catch (e: NoConnectivityException) {
        errorLog("UploadingService", e)
        onError(e.toString())
    } catch (e: HttpException) {
        errorLog("UploadingService", e)
        errorLog("UploadingService", "REFRESH")
        // The HTTP status code and the original block go to RefreshTokenEx before the error
        // callback runs.
        RefreshTokenEx.runTokenRefresh(service.apiTokenless, e.code(), block)
        onError(e.toString())
    } catch (e: Exception) {
        errorLog("UploadingService", e)
        // Only this fallback branch reports to YandexMetrica, and only when report is non-null.
        report?.let { YandexMetrica.reportEvent(it, e.toString()) }
        onError(e.toString())
    }
    flag.value = false
    cancel()
}
