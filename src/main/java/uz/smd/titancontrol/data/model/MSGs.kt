/*
 * A set of messages in results, plus a nullable count.
 */
package uz.smd.titancontrol.data.model

data class MSGs(
    val results: List<MSG>?,
    val count: Int?
) {
}
