/*
 * Supplies a new EventMapper each time it is invoked, with no caching.
 */
package uz.smd.titancontrol.utils.components.uploading

import uz.smd.titancontrol.data.local.events_repo.EventMapper

private object EventMapperProvider :
    () -> EventMapper {
    override fun invoke(): EventMapper = EventMapper()
}
