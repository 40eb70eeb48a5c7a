/*
 * Holds four nullable strings: leadership, mvd, mchs and fsb.
 */
package uz.smd.titancontrol.data.model

data class PTBOrganization(
    val leadership: String?,
    val mvd: String?,
    val mchs: String?,
    val fsb: String?,

)
