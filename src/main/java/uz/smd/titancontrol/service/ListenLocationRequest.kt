package uz.smd.titancontrol.service

import androidx.lifecycle.MutableLiveData
import uz.smd.titancontrol.data.model.RegionalRepresentative

/**
 * Location requests from a regional representative and the badge refresh signal, both filled by
 * PushService and observed by MainScreen. Push callbacks arrive off the main thread, so they post.
 */
object ListenLocationRequest {

    /**
     * The representative who asked for the exact location. The second component is true while the
     * request has not opened the share prompt yet.
     */
    val liveLocationRequest = MutableLiveData<Pair<RegionalRepresentative, Boolean>>()

    /**
     * True asks MainScreen to reload the unread badges; MainScreen resets it to false.
     */
    val liveUpdateBadges = MutableLiveData<Boolean>()

    /**
     * Marks the request as handled. The representative stays readable, because the share panel
     * still shows their name and shares for them.
     */
    fun handleLocationRequest(request: Pair<RegionalRepresentative, Boolean>) {
        liveLocationRequest.value = request.copy(second = false)
    }
}
