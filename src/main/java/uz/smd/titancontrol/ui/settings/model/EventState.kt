/*
 * The two states of a queued event, which decide the row's controls.
 */
package uz.smd.titancontrol.ui.settings.model

enum class EventState {
    UPLOADING, ERROR
}
