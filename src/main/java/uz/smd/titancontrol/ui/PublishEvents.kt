package uz.smd.titancontrol.ui

import uz.smd.titancontrol.ui.settings.model.QueueEvent

/**
 * Callers switch to the main dispatcher first, as EventsFlowCollector does.
 */
internal fun MainViewModel.publishEvents(hasError:Boolean,queue:List<QueueEvent>){
    _hasErrorEvents.value = hasError
    _unsentEvents.value = queue
}
