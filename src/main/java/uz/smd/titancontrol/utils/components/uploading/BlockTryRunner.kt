/*
 * Runs a suspend block, logs each Exception it throws and passes the exception's text to onError.
 * Unlike runBlockTryCatch, it raises no UI flag and reports nothing to YandexMetrica. The scope is
 * cancelled once the block finishes or its failure is handled.
 */
package uz.smd.titancontrol.utils.components.uploading

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

import retrofit2.HttpException

import uz.smd.titancontrol.data.network.NoConnectivityException
import uz.smd.titancontrol.data.network.NoInternetException
import uz.smd.titancontrol.data.network.RefreshTokenEx
import uz.smd.titancontrol.utils.errorLog

internal suspend fun CoroutineScope.runBlockTry(
    block: suspend () -> Unit,
    onError: suspend (error: String) -> Unit,
    service: UploadingService
) {
    try {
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
        // The block itself is handed over with the status code, so RefreshTokenEx receives the
        // work that failed.
        RefreshTokenEx.runTokenRefresh(service.apiTokenless, e.code(), block)
        onError(e.toString())
    } catch (e: Exception) {
        errorLog("UploadingService", e)
        onError(e.toString())
    }
    // Called from launchBlockTry, the receiver is the launched coroutine, so this cancels only
    // that Job.
    cancel()
}
