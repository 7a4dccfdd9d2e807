/*
 * Sets up the whole process once in onCreate. It stores the Application in a static holder and
 * starts OneSignal push, so that opening a notification launches AdsActivity with a URL extra. It
 * also tags the install with a random ID that is kept across launches, and activates AppMetrica
 * with activity auto-tracking. The notification handler is registered here but runs later, each
 * time a notification is opened.
 */
package com.obnorio.robot.darling

import android.app.Application
import android.content.Intent
import com.onesignal.OSNotificationAction
import com.onesignal.OneSignal
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import java.util.UUID

class DarlingApp : Application() {

    companion object {
        /**
         * Assigned at the start of onCreate, so reading it before the Application has been created
         * throws UninitializedPropertyAccessException.
         */
        lateinit var instance: DarlingApp
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        OneSignal.startInit(this)
            .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
            .unsubscribeWhenNotificationsAreDisabled(true)

            .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
            .unsubscribeWhenNotificationsAreDisabled(true)

            .setNotificationOpenedHandler {
                val action = it.action
                val actionType = action.type
                var data = it.notification.payload.additionalData
                // The action ID is only used when the user tapped an action button; a plain tap
                // gives an empty key and falls to the default resource link. Example: tapping
                // "button2" when additionalData has no "button2" key makes optString return its
                // null fallback, so the extra is null.
                var link: String? = when (if (actionType == OSNotificationAction.ActionType.ActionTaken) action.actionID else "") {
                    "button1" -> data.optString("button1", null)
                    "button2" -> data.optString("button2", null)
                    "button3" -> data.optString("button3", null)
                    //default is default Localised string
                    else -> getString(R.string.link)
                }
                val intent = Intent(this, AdsActivity::class.java).apply {
                    // NEW_TASK is required because startActivity is called from the Application
                    // context, and CLEAR_TASK with it replaces any existing task with AdsActivity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    putExtra("url", link)
                }
                startActivity(intent)
            }
            .init()

        val sPref = applicationContext.getSharedPreferences("ids", MODE_PRIVATE)
        val keyInstallationId = "installation_id"
        // An empty default means the ID is generated only when none is stored, and the tag is sent
        // only at that moment, together with the stored value.
        if (sPref.getString(keyInstallationId, "") == "") {
            val installationId = UUID.randomUUID().toString()
            sPref.edit().putString(keyInstallationId, installationId).apply()
            OneSignal.sendTag(keyInstallationId, installationId)
        }

        val config = YandexMetricaConfig.newConfigBuilder(getString(R.string.appmetrica_api_key)).build()
        YandexMetrica.activate(applicationContext, config)
        YandexMetrica.enableActivityAutoTracking(this)

    }



}
