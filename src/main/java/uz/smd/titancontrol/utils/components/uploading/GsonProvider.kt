/*
 * Returns a new, default-configured Gson instance on every invocation.
 */
package uz.smd.titancontrol.utils.components.uploading

import com.google.gson.Gson

private object GsonProvider : () -> Gson {
    override fun invoke(): Gson = Gson()
}
