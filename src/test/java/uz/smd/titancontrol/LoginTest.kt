/*
 * Checks login against the local server: a known account reaches the main screen with the user's
 * name and stores a refresh token. Blank fields set an error on the field and leave no token, and
 * a rejected password shows the server's detail text as a toast while the login screen stays.
 */
package uz.smd.titancontrol

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import uz.smd.titancontrol.data.local.Prefs
import uz.smd.titancontrol.ui.login.LoginScreen

class LoginTest : AppTestBase() {

    @Test
    fun knownLoginOpensMainScreenWithUsersName() {
        launchLoggedIn("guard", "guard123")
        waitFor { (view("tvFIO") as TextView).text.contains("Петров") }
        assertTrue(Prefs.refreshToken.isNotBlank())
    }

    @Test
    fun blankLoginOrPasswordSetsFieldErrorAndSendsNothing() {
        launch()
        waitFor { screen() is LoginScreen }
        // With both fields empty, the error lands on etLogin; once the login is filled in, the
        // next click puts it on etPassword.
        click("btnLogin")
        assertNotNull((view("etLogin") as TextView).error)
        text("etLogin", "guard")
        click("btnLogin")
        assertNotNull((view("etPassword") as TextView).error)
        assertTrue(Prefs.token.isBlank())
        assertTrue(screen() is LoginScreen)
    }

    @Test
    fun wrongPasswordShowsServersDetail() {
        launch()
        waitFor { screen() is LoginScreen }
        text("etLogin", "guard"); text("etPassword", "wrong")
        click("btnLogin")
        waitFor { lastToast() != null }
        assertEquals("Не найдено активной учетной записи с указанными данными", lastToast())
        assertTrue(screen() is LoginScreen)
    }
}
