/*
 * getAd hands Referal an Advertasing bound to the application context. Later, newReferal turns the
 * referrer into the ad url and starts AdsActivity with it. The constructor is private, so getAd is
 * the only way to make one.
 */
package com.obnorio.robot.darling

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the ad page once the install referrer is known (Referal reads it).
 */
class Advertasing private constructor(private val context: Context) {

    companion object {
        fun getAd(activity: Activity) {
            // Holding the application context means the Advertasing kept by Referal does not keep
            // the calling activity alive.
            val context = activity.applicationContext
            Referal(context, Advertasing(context))
        }
    }

    /**
     * Opens AdsActivity on R.string.link with the referrer as its query; an empty referrer keeps
     * the plain link.
     */
    fun newReferal(referrer: String) {
        val link = context.getString(R.string.link)
        // encodedQuery inserts the referrer without escaping and replaces any query the link had.
        // For example, a referrer of utm_source=push&utm_medium=cpc gives the link followed by
        // "?utm_source=push&utm_medium=cpc", as ServicesTest expects.
        val url = if (referrer.isEmpty()) link else Uri.parse(link).buildUpon().encodedQuery(referrer).build().toString()
        // Started from the application context, so it needs a task of its own.
        context.startActivity(
            Intent(context, AdsActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("url", url)
        )
    }
}
