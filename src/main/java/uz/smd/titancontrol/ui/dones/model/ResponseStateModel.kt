/*
 * Carries a type id, defaulting to -1, and a clear flag, defaulting to false.
 */
package uz.smd.titancontrol.ui.dones.model

data class ResponseStateModel(
    val typeId: Int = -1, val clear: Boolean = false
)
