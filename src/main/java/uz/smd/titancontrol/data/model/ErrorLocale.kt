/*
 * Carries one non-null default message string for an error locale.
 */
package uz.smd.titancontrol.data.model

data class ErrorLocale(
        val defaultValue: String
)
