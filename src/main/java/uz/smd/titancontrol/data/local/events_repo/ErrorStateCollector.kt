/*
 * Turns each emitted list of event rows into one flag: true when the list has any row, false when
 * it is empty.
 */
package uz.smd.titancontrol.data.local.events_repo

import kotlinx.coroutines.flow.FlowCollector

import uz.smd.titancontrol.data.local.events_repo.model.EventModelData

internal class ErrorStateCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<List<EventModelData>> {
    override suspend fun emit(value: List<EventModelData>) {
        collector.emit(value.isNotEmpty())
    }

}
