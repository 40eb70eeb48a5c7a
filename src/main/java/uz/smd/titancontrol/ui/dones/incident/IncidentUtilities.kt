/*
 * Maps incident type ids to title string resources and builds the incident type list from them.
 */
package uz.smd.titancontrol.ui.dones.incident

import uz.smd.titancontrol.R
import uz.smd.titancontrol.ui.dones.model.SimpleRvItem

object IncidentUtilities {

    /**
     * Ids 1 to 11 each have their own title; any other id, such as 0 or 12, gets tv_other.
     */
    fun getIncidentTitleById(id: Int): Int {
        return when (id) {
            1 -> R.string.identification_of_cold_steel
            2 -> R.string.identification_of_weapons_ammunition
            3 -> R.string.identification_of_substances
            4 -> R.string.administrative_offense_oti_otb
            5 -> R.string.administrative_offense_ts
            6 -> R.string.criminal_offences
            7 -> R.string.detention_by_orientation
            8 -> R.string.detention_of_unattended_items
            9 -> R.string.message_about_anv
            10 -> R.string.fire_smoke_flooding
            11 -> R.string.injury_on_the_railway
            else -> R.string.tv_other
        }
    }

    /**
     * Builds ids 1 through 12 with blank text, so IncidentsAdapter shows each title resource; id
     * 12 is the tv_other entry.
     */
    fun getListOfIncidentTypes(): List<SimpleRvItem> {
        val rvList = ArrayList<SimpleRvItem>(10)
        (1..12).forEach { rvList.add(SimpleRvItem(it, "", getIncidentTitleById(it))) }
        return rvList
    }
}
