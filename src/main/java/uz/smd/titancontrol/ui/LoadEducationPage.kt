package uz.smd.titancontrol.ui

import uz.smd.titancontrol.data.model.EducationData

/**
 * offset is a page index: limit 20 and offset 3 start at item 60. A null results page adds
 * nothing.
 */
internal suspend fun MainViewModel.loadEducationPage(limit: Long, offset: Long, list: MutableList<EducationData>){
    val page = api.education(
        limit = limit,
        offset = limit * offset
    )

    list.addAll(page.results ?: arrayListOf())
}
