/*
 * Holds a Gson-mapped history page: a total count, next and previous strings, and a list of
 * HistoryEvent results.
 */
package uz.smd.titancontrol.data.model

import com.google.gson.annotations.SerializedName

data class EventsHistoryModel(
    @SerializedName("count")
    val count: Int,
    @SerializedName("next")
    val next: String,
    @SerializedName("previous")
    val previous: String,
    @SerializedName("results")
    val result: List<HistoryEvent>
) {
    companion object {
        /**
         * Builds a zero-count instance with empty strings and an empty list, because no field
         * accepts null.
         */
        fun emptyModel(): EventsHistoryModel =
            EventsHistoryModel(0, "", "", listOf())
    }
}
