/*
 * Every field is nullable, so callers must null-check; posts_count is a String.
 */
package uz.smd.titancontrol.data.model

data class ContractorData(
    val id: Long?,
    val is_deleted: Boolean?,
    val name: String?,
    val types: String?,
    val posts_count: String?,
    val is_main: Boolean?,
)
