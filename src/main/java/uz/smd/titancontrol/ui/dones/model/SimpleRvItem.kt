/*
 * Row model: id, text, and textId defaulting to -1 when unset.
 */
package uz.smd.titancontrol.ui.dones.model

data class SimpleRvItem(
    val id: Int,
    val text: String,
    val textId: Int = -1
)
