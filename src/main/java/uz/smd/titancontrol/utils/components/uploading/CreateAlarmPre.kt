package uz.smd.titancontrol.utils.components.uploading

// Error handler for createAlarmPre that ignores the error message.
internal fun createAlarmPreError(): suspend (String?) -> Unit = {}
