/*
 * Sends a stored alarm's text message: marks the event as loading, decodes the text from its JSON
 * description, posts it with the default lat, long, obj and employee fields, then deletes the
 * event.
 */
package uz.smd.titancontrol.utils.components.uploading

import okhttp3.MultipartBody
import uz.smd.titancontrol.domain.event_repo.model.EventModelDomain
import uz.smd.titancontrol.ui.dones.model.DataRequestModel

internal fun sendAlarmMessageBlock(event: EventModelDomain, service: UploadingService): suspend () -> Unit =
    { service.postAlarmMessage(event) }

internal suspend fun UploadingService.postAlarmMessage(event: EventModelDomain) {
    // This parse runs before any database write, so a non-numeric alarmId throws and leaves the
    // stored event unchanged.
    val id = event.alarmId.toLong()
    dbDao.updateEvent(mapper.mapToEntity(event.loading()))
    val text = gson.fromJson(event.description, DataRequestModel::class.java)
    val message = MultipartBody.Part.createFormData("text", text.message)
    val body = getDefMultipartBody()

    apiMedia.createAlarmMessage(
        id,
        body.lat,
        body.long,
        body.obj,
        body.employee,
        message
    )
    dbDao.deleteEvent(event.id)
}
