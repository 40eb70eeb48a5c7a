/*
 * Launches runBlockTry on Dispatchers.IO and returns its Job. blockTryScope defers that launch as
 * a scope lambda, so nothing starts until the lambda runs in a scope.
 */
package uz.smd.titancontrol.utils.components.uploading

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal fun blockTryScope(
    block: suspend () -> Unit,
    error: suspend (String?) -> Unit,
    service: UploadingService
): suspend CoroutineScope.() -> Job = { launchBlockTry(block, error, service) }

internal fun CoroutineScope.launchBlockTry(
    block: suspend () -> Unit,
    onError: suspend (error: String) -> Unit,
    service: UploadingService
): Job = launch(Dispatchers.IO) { runBlockTry(block, onError, service) }
