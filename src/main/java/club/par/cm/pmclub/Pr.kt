/*
 * Keeps one flag in private preferences: setFrst records the check as passed, and isBot reads it
 * back, so a flag never written counts as not passed and the person is treated as a bot.
 */
package club.par.cm.pmclub

import android.content.Context
import com.obnorio.robot.darling.DarlingApp

/**
 * Whether the robot check (captcha) has been passed, kept in the app's preferences.
 */
object Pr {
    private const val PREFS = "pr"
    private const val KEY_PASSED = "frst"

    private fun prefs() = DarlingApp.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun setFrst() {
        prefs().edit().putBoolean(KEY_PASSED, true).apply()
    }

    fun isBot(): Boolean = !prefs().getBoolean(KEY_PASSED, false)
}
