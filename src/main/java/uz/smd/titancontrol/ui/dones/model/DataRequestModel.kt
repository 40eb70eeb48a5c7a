/*
 * Holds a message text, optional attached files and an operative-info flag.
 */
package uz.smd.titancontrol.ui.dones.model

data class DataRequestModel(
    val listFileMessage: List<FileMessage>? = null,
    val message: String,
    val isOperativeInfo: Boolean = false
)
