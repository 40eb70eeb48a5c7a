/*
 * Bundles four required SOTBItem values named camera, smd, rtu and rmd.
 */
package uz.smd.titancontrol.data.model

data class HasSOTB(
    val camera: SOTBItem,
    val smd: SOTBItem,
    val rtu: SOTBItem,
    val rmd: SOTBItem
)
