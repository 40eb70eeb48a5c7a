package uz.smd.titancontrol.data.network

import android.content.Context
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.Response
import uz.smd.titancontrol.utils.hasConnection

/**
 * Fails fast with NoConnectivityException when no network is active, and turns a failed host
 * lookup on an active network into NoInternetException.
 */
class NoConnectionInterceptor(context: Context) : Interceptor {
    private val context = context.applicationContext

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!context.hasConnection()) throw NoConnectivityException()
        return try {
            chain.proceed(chain.request())
        } catch (e: UnknownHostException) {
            throw NoInternetException().apply { initCause(e) }
        }
    }
}
