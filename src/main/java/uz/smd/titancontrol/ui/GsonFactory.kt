/*
 * Acts as a function that returns a new, default-configured Gson on every call.
 */
package uz.smd.titancontrol.ui

import com.google.gson.Gson

internal object GsonFactory : () -> Gson {
    override fun invoke(): Gson = Gson()
}
