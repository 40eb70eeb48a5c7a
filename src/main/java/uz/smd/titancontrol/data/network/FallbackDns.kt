package uz.smd.titancontrol.data.network

import android.content.Context
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Dns

/**
 * One Dns shared by all clients: the system DNS first; when it fails, the addresses that last
 * resolved for the host, so a short resolver outage does not stop requests to a known server.
 */
object FallbackDns : Dns {
    private val lastResolved = ConcurrentHashMap<String, List<InetAddress>>()

    @Suppress("UNUSED_PARAMETER")
    fun get(context: Context): Dns = this

    override fun lookup(hostname: String): List<InetAddress> = try {
        Dns.SYSTEM.lookup(hostname).also { lastResolved[hostname] = it }
    } catch (e: UnknownHostException) {
        lastResolved[hostname] ?: throw e
    }
}
