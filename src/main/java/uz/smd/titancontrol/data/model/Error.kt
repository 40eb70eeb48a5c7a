/*
 * Error body whose only content is an optional localized message holder.
 */
package uz.smd.titancontrol.data.model

data class Error(
    val locale: ErrorLocale?
)
