package uz.smd.titancontrol.ui.message

import android.app.Activity
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import uz.smd.titancontrol.data.network.Api
import uz.smd.titancontrol.data.network.RetrofitClient
import uz.smd.titancontrol.utils.errorLog

/**
 * Watches for new messages while the messages screen is open, in case no push arrives: it polls
 * the unread messages and raises MSGUpdate.refreshMSG when one appears that was not seen before
 * and was not written by this employee.
 */
class MSGListener {
    companion object {
        private const val TAG = "MSGListener"
        private const val POLL_INTERVAL = 15_000L
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var job: Job? = null
    private val seenIds = HashSet<Long>()

    /**
     * Starts polling for employeeId. A second call replaces the first. Polling ends with
     * closeListener or when the activity is gone; only a weak reference to it is kept.
     */
    fun init(activity: Activity, employeeId: Long) {
        val api: Api = RetrofitClient.getApi(activity.applicationContext)
        val activityRef = WeakReference(activity)
        job?.cancel()
        job = scope.launch {
            var first = true
            while (isActive) {
                val current = activityRef.get()
                if (current == null || current.isFinishing || current.isDestroyed) break
                try {
                    val unread = api.getUnreadMSG().results.orEmpty()
                        .filter { it.creator_employee_id != employeeId }
                        .map { it.id }
                    // The first poll only records what is already unread; the screen has just
                    // loaded those.
                    val hasNew = unread.any { it !in seenIds }
                    seenIds.addAll(unread)
                    if (hasNew && !first) MSGUpdate.refreshMSG.postValue(true)
                    first = false
                } catch (e: Exception) {
                    errorLog(TAG, e)
                }
                delay(POLL_INTERVAL)
            }
        }
    }

    fun closeListener() {
        scope.cancel()
        job = null
    }
}
