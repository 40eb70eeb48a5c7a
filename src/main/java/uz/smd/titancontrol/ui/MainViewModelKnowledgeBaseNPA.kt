package uz.smd.titancontrol.ui

import uz.smd.titancontrol.data.model.EducationData

internal suspend fun MainViewModel.knowledgeBaseNPA(limit: Long, i: Long, list: MutableList<EducationData>) {
        // Appends page i (offset limit*i) to list; null results append nothing.
        val educations = api.knowledgeBaseNPA(offset = limit * i, limit = limit)
        list.addAll(educations.results ?: ArrayList())
}
