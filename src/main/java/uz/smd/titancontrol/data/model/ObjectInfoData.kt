/*
 * Object details like ObjectData, but with executor and so_executor ContractorData entries in
 * place of the extra phone fields.
 */
package uz.smd.titancontrol.data.model

data class ObjectInfoData(
    val id : Long?,
    val is_online : Boolean?,
    val photo : String?,
    val name : String?,
    val address : String?,
    val phone_number : String?,
    val show_speed : Boolean?,
    val executor : ContractorData?,
    val so_executor : ContractorData?
) {
}
