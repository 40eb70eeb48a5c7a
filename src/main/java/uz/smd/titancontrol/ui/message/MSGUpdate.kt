package uz.smd.titancontrol.ui.message

import androidx.lifecycle.MutableLiveData

/**
 * "Reload the messages" signal. PushService and MSGListener post true when a new message is
 * announced; MessagesScreen reloads and resets it to false.
 */
object MSGUpdate {
    val refreshMSG = MutableLiveData<Boolean>()
}
