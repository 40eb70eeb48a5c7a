/*
 * Holds Doc results plus a count.
 */
package uz.smd.titancontrol.data.model

data class Docs(
    val results: List<Doc>?,
    val count: Int?
) {
    /**
     * Keeps the docs whose objectId equals the given id, with null matching null; null or empty
     * results give an empty list.
     */
    fun getDocsByObject(emplObjectId: Long?): List<Doc> {
        return if (results?.isNotEmpty() == true) {
            results.filter { element ->
                element.objectId == emplObjectId
            }.toMutableList()
        } else {
            mutableListOf()
        }
    }
}
