/*
 * Names three checking kinds, each with a fixed id from 1 to 3.
 */
package uz.smd.titancontrol.ui.dones.checking

enum class CheckingType(val id: Int) {
    CONTRACTUAL(1),
    EDUCATION(2),
    OTHER(3),
}
