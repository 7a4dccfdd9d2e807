/*
 * Offers the captcha, auth flow and content flow as replacements on the attached navigator; each
 * keeps the back stack and does nothing while no navigator is attached.
 */
package com.obnorio.robot.darling.main

import com.obnorio.robot.darling.CapthcaFragment
import com.obnorio.robot.darling.authflow.AuthFlowFragment
import com.obnorio.robot.darling.conntent.ContentFlowFragment
import com.obnorio.robot.darling.utils.navigation.Coordinator

class AppCoordinator(
    onAttachNavigator: (Coordinator) -> Unit,
    onDetachNavigator: (Coordinator) -> Unit
) : Coordinator(onAttachNavigator, onDetachNavigator) {

    fun openAuthFlow() {
        navigator?.replace(AuthFlowFragment.TAG)
    }

    fun openContentFlow() {
        navigator?.replace(ContentFlowFragment.TAG)
    }

    fun openCaptcha(){
        navigator?.replace(CapthcaFragment.TAG)
    }
}
