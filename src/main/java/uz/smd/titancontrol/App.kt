package uz.smd.titancontrol

import android.app.Application
import dagger.hilt.android.HiltAndroidApp
import org.osmdroid.config.Configuration
import uz.smd.titancontrol.data.local.Prefs

@HiltAndroidApp(Application::class)
class App : Hilt_App() {

    override fun onCreate() {
        super.onCreate()
        Prefs.init(this)
    }

    /**
     * osmdroid setup, needed before a MapView loads tiles: its settings and tile cache, and the
     * user agent that tile servers require.
     */
    fun loadMap() {
        Configuration.getInstance().apply {
            load(this@App, getSharedPreferences("osmdroid", MODE_PRIVATE))
            userAgentValue = packageName
        }
    }
}
