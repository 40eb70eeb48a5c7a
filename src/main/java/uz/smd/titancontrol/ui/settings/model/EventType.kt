/*
 * Plain list of event category names, with no display data attached.
 */
package uz.smd.titancontrol.ui.settings.model

enum class EventType {
    Alert, Akt, Camera, Checking, Incident, Dones, Message, Report
}
