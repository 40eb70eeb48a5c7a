/*
 * Wraps a nullable result count and a nullable list of ObjectData.
 */
package uz.smd.titancontrol.data.model

data class Objects(
 val count: Long?,
 val results: List<ObjectData>?
)
