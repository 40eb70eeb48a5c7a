package uz.smd.titancontrol.service

import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ru.rustore.sdk.pushclient.messaging.model.RemoteMessage
import ru.rustore.sdk.pushclient.messaging.service.RuStoreMessagingService
import uz.smd.titancontrol.data.local.Prefs
import uz.smd.titancontrol.data.model.EventMSGData
import uz.smd.titancontrol.data.model.PushTokenData
import uz.smd.titancontrol.data.model.RegionalRepresentative
import uz.smd.titancontrol.data.network.Api
import uz.smd.titancontrol.data.network.RetrofitClient
import uz.smd.titancontrol.ui.message.MSGUpdate
import uz.smd.titancontrol.utils.errorLog

/**
 * Receives RuStore pushes. The data map follows EventMSGHolder: "type" names the event and
 * "data" holds its JSON. A location request carries the RegionalRepresentative; every other push
 * is a new message.
 */
class PushService : RuStoreMessagingService() {
    companion object {
        private const val TAG = "PushService"
        private const val KEY_TYPE = "type"
        private const val KEY_DATA = "data"
        private const val TYPE_LOCATION_REQUEST = "location_request"
        private const val MESSAGES_SCREEN = "MessagesScreen"
        private const val MAIN_SCREEN = "MainScreen"
    }

    /**
     * Built by hand, like the other services: there is no Hilt injector for this class.
     */
    private val api: Api by lazy { RetrofitClient.getApi(applicationContext) }
    private val gson = Gson()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * A refreshed token replaces the stored one on the server. Without a logged-in employee it is
     * sent later by MainActivity, which asks the SDK for the token after the profile loads.
     */
    override fun onNewToken(token: String) {
        val employeeId = Prefs.profile?.employee?.id ?: return
        if (Prefs.token.isBlank()) return
        scope.launch {
            try {
                api.sendPushToken(PushTokenData(value = token, employee = employeeId))
            } catch (e: Exception) {
                errorLog(TAG, e)
            }
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        val payload = data[KEY_DATA]

        if (data[KEY_TYPE] == TYPE_LOCATION_REQUEST) {
            val representative = parse(payload, RegionalRepresentative::class.java) ?: return
            // MainScreen opens the share prompt for a request whose second component is true.
            ListenLocationRequest.liveLocationRequest.postValue(Pair(representative, true))
            MSGNotification.showNotification(this, "Запрос местоположения", representative.fio(), MAIN_SCREEN)
        } else {
            val msg = parse(payload, EventMSGData::class.java)
            MSGUpdate.refreshMSG.postValue(true)
            // A message the server marks as not new only refreshes the lists.
            if (msg?.new != false) {
                MSGNotification.showNotification(this, "Новое сообщение", msg?.text.orEmpty(), MESSAGES_SCREEN)
            }
        }
        ListenLocationRequest.liveUpdateBadges.postValue(true)
    }

    private fun <T> parse(json: String?, type: Class<T>): T? =
        json?.let { runCatching { gson.fromJson(it, type) }.onFailure { e -> errorLog(TAG, e) }.getOrNull() }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
