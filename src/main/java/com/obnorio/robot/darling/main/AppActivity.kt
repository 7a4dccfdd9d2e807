/*
 * Hosts the top-level screens: on creation it attaches an AppNavigator to the shared app
 * coordinator and shows the captcha screen. On destroy it detaches, so the coordinator drops its
 * reference to this activity. Back presses go to Navigation's handler, which is given the default
 * back action.
 */
package com.obnorio.robot.darling.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import club.par.cm.pmclub.Pr
import com.obnorio.robot.darling.Advertasing
import com.obnorio.robot.darling.Navigation
import com.obnorio.robot.darling.R

class AppActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it applies when the views are built.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app)
        // The navigator is attached first: openCaptcha only acts through it.
        Navigation.appCoordinator.attachNavigator(AppNavigator(this))
        Navigation.appCoordinator.openCaptcha()
        Advertasing.getAd(this)
    }

    override fun onDestroy() {
        Navigation.appCoordinator.detachNavigator()
        super.onDestroy()
    }

    override fun onBackPressed() {
        Navigation.backPressedHandler {
            super.onBackPressed()
        }

    }
    fun onCaptchaPassed(){
        Pr.setFrst()
        Navigation.appCoordinator.openAuthFlow()
    }
}
