package uz.smd.titancontrol.ui

import uz.smd.titancontrol.data.model.EducationData

internal suspend fun MainViewModel.orientation(limit: Long, i: Long, list: MutableList<EducationData>) {
        // Offset limit*i makes i a zero-based page index; null results add nothing.
        val educations = api.orientation(offset = limit * i, limit = limit)
        list.addAll(educations.results ?: ArrayList())
}
