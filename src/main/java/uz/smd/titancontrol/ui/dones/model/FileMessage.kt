/*
 * Pairs a file name with a URI that is stored as a string.
 */
package uz.smd.titancontrol.ui.dones.model

data class FileMessage(
    val fileName: String,
    val uri: String
)
