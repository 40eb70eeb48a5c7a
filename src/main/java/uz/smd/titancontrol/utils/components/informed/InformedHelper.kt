/*
 * Keeps a JSON record in Prefs.educationInformed of which files the current user has been informed
 * about, grouped by education id. addInformed parses the stored CachedEducationList, adds one file
 * under its education and writes the whole list back. isInformed and getSize only read that
 * record. Each call parses the string again with a new Gson, so nothing is held between calls
 * except Prefs.
 */
package uz.smd.titancontrol.utils.components.informed

import com.google.gson.Gson
import uz.smd.titancontrol.data.local.Prefs
import uz.smd.titancontrol.data.model.EducationData
import uz.smd.titancontrol.utils.isNegative
import uz.smd.titancontrol.utils.isNullOrNegative

object InformedHelper {
    /**
     * A file id already listed under the education is not added again, so each list holds every
     * file id only once, in the order they were added.
     */
    fun addInformed(educationId: Long, fileId: Long) {
        if (Prefs.educationInformed.isBlank()) {
            Prefs.educationInformed =
                Gson().toJson(CachedEducationList(listOf(CachedEducation(educationId, listOf(fileId)))), CachedEducationList::class.java)
        } else {
            var cache = Gson().fromJson(Prefs.educationInformed, CachedEducationList::class.java)
            val idx = cache.educations.indexOfFirst { it.educationId == educationId }
            // indexOfFirst gives -1 when no entry has this education, and in that case a new entry
            // is appended.
            cache = if (idx.isNegative()) {
                cache.copy(educations = cache.educations.toMutableList().apply { add(CachedEducation(educationId, listOf(fileId))) })
            } else {
                if (cache.educations[idx].files.contains(fileId)) return
                cache.copy(educations = cache.educations.toMutableList().apply {
                    val files = this[idx].files.toMutableList().apply { add(fileId) }
                    // copy is shallow, so this[idx] is the same entry object as in cache and its
                    // files are reassigned in place.
                    this[idx].files = files
                })
            }
            Prefs.educationInformed = Gson().toJson(cache)
        }
    }

    fun isInformed(list: List<EducationData>): List<EducationData> {
        return when {
            Prefs.educationInformed.isBlank() -> list
            list.isEmpty() -> list
            // Only the first item's education is looked up, and every item in list is matched
            // against that entry's files.
            list.firstOrNull()?.education.isNullOrNegative() -> list
            else -> {
                val educationInformed = Gson().fromJson(Prefs.educationInformed, CachedEducationList::class.java)
                val idx = educationInformed.educations.indexOfFirst { it.educationId == list.firstOrNull()?.education }
                if (idx.isNegative()) return list
                list.map {
                    // Matching items are copied with is_current_user_informed set; the rest are
                    // returned unchanged.
                    if (educationInformed.educations[idx].files.contains(it.id)) it.copy(is_current_user_informed = true)
                    else it
                }
            }
        }
    }

    fun getSize(educationId: Long): Int {
        // Gson returns null for an empty string, so an empty store gives 0.
        val educationInformed = Gson().fromJson(Prefs.educationInformed, CachedEducationList::class.java) ?: return 0
        val idx = educationInformed.educations.indexOfFirst { it.educationId == educationId }
        return if (idx.isNegative()) 0 else educationInformed.educations[idx].files.size
    }
}
