/*
 * Adapts a flow of database event rows into domain events: each emitted list is converted through
 * the repository's mapper and then passed, in order, to the downstream collector.
 */
package uz.smd.titancontrol.data.local.events_repo

import kotlinx.coroutines.flow.FlowCollector

import uz.smd.titancontrol.data.local.events_repo.model.EventModelData
import uz.smd.titancontrol.domain.event_repo.model.EventModelDomain

internal class AllEventsCollector(
    private val repository: EventsRepositoryImpl,
    private val collector: FlowCollector<List<EventModelDomain>>
) : FlowCollector<List<EventModelData>> {
    override suspend fun emit(value: List<EventModelData>) {
        val list = repository.eventMapper.mapFromEntityList(value)
        collector.emit(list)
    }

}
