/*
 * Callback through which rows report a restart or delete request.
 */
package uz.smd.titancontrol.ui.settings.adapter

interface OnClick<T> {
    fun click(action: ClickAction<Any>)
}
