package uz.smd.titancontrol.data.local

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import uz.smd.titancontrol.data.model.LatLong
import uz.smd.titancontrol.data.model.Profile

/**
 * App settings in one SharedPreferences file. SharedPreferences is itself thread-safe, so the
 * interceptors, the services and IO coroutines may read and write here; init must run first.
 * Objects are kept as JSON, and null removes the entry.
 */
object Prefs {
    private const val NAME = "titancontrol_prefs"
    private const val TOKEN = "token"
    private const val REFRESH_TOKEN = "refresh_token"
    private const val CACHE_TOKEN = "cache_token"
    private const val CACHE_REFRESH_TOKEN = "cache_refresh_token"
    private const val PROFILE = "profile"
    private const val LOCATION = "location"
    private const val EDUCATION_INFORMED = "education_informed"

    private val gson = Gson()

    @Volatile
    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.applicationContext.getSharedPreferences(NAME, Context.MODE_PRIVATE)
    }

    var token: String
        get() = getString(TOKEN)
        set(value) = putString(TOKEN, value)

    var refreshToken: String
        get() = getString(REFRESH_TOKEN)
        set(value) = putString(REFRESH_TOKEN, value)

    var cacheToken: String
        get() = getString(CACHE_TOKEN)
        set(value) = putString(CACHE_TOKEN, value)

    var cacheRefreshToken: String
        get() = getString(CACHE_REFRESH_TOKEN)
        set(value) = putString(CACHE_REFRESH_TOKEN, value)

    var educationInformed: String
        get() = getString(EDUCATION_INFORMED)
        set(value) = putString(EDUCATION_INFORMED, value)

    var profile: Profile?
        get() = getJson(PROFILE, Profile::class.java)
        set(value) = putJson(PROFILE, value)

    var location: LatLong?
        get() = getJson(LOCATION, LatLong::class.java)
        set(value) = putJson(LOCATION, value)

    private fun getString(key: String): String = prefs.getString(key, null) ?: ""

    private fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    /**
     * A stored value that no longer parses reads as null instead of throwing.
     */
    private fun <T> getJson(key: String, type: Class<T>): T? =
        prefs.getString(key, null)?.let { runCatching { gson.fromJson(it, type) }.getOrNull() }

    private fun putJson(key: String, value: Any?) {
        if (value == null) prefs.edit().remove(key).apply() else putString(key, gson.toJson(value))
    }
}
