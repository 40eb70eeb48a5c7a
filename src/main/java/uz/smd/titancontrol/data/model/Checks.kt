/*
 * Groups eight integer counts under fixed field names as one immutable value.
 */
package uz.smd.titancontrol.data.model

data class Checks(
    val fsb: Int,
    val mvd: Int,
    val procuratorate: Int,
    val rostransnadzor: Int,
    val collaborative: Int,
    val rcb: Int,
    val customer: Int,
    val sro: Int
)
