/*
 * Wraps a non-null list of ContractorResult held under the results field.
 */
package uz.smd.titancontrol.data.model

data class Contractors(
    val results: List<ContractorResult>,
)
