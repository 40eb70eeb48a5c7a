package uz.smd.titancontrol.ui

import uz.smd.titancontrol.data.model.EducationData

internal suspend fun MainViewModel.knowledgeBaseIndication(limit: Long, i: Long, list: MutableList<EducationData>) {
        // Page i starts at offset limit*i, e.g. 20*3 = 60; null results add nothing.
        val educations = api.knowledgeBaseIndication(offset = limit * i, limit = limit)
        list.addAll(educations.results ?: ArrayList())
}
