@file:JvmName("RetrofitClientKt")

package uz.smd.titancontrol.data.network

/**
 * All three clients use this URL. Retrofit requires the trailing slash.
 */
fun baseUrl(): String {
    return System.getProperty("titancontrol.baseUrl") ?: "https://api.crm-service.example/api/v2/"
}
