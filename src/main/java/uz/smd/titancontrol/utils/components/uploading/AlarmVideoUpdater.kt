/*
 * A callback that takes a newly created alarm id and stores it into holders shared with the
 * caller.
 */
package uz.smd.titancontrol.utils.components.uploading

import kotlin.jvm.internal.Ref
import uz.smd.titancontrol.domain.event_repo.model.EventModelDomain

private class AlarmVideoUpdater(
    private val id: Ref.LongRef,
    private val mEvent: Ref.ObjectRef<EventModelDomain?>,
    private val event: EventModelDomain,
) : (Long) -> Unit {
    override fun invoke(newId: Long) {
        id.element = newId
        // The captured event stays unchanged; the stored copy carries the id as a string.
        mEvent.element = event.copy(
            alarmId = newId.toString()
        )
    }
}
