/*
 * Hosts the authentication flow. Once its view exists, it gives the shared auth flow coordinator a
 * navigator bound to this fragment and asks it to open login. When the view is destroyed, it
 * detaches that navigator.
 */
package com.obnorio.robot.darling.authflow

import android.os.Bundle
import android.view.View

import club.par.cm.pmclub.Pr

import com.obnorio.robot.darling.Navigation
import com.obnorio.robot.darling.R
import com.obnorio.robot.darling.authflow.navigation.AuthFlowNavigator
import com.obnorio.robot.darling.utils.AbstractFragment

class AuthFlowFragment : AbstractFragment() {

    companion object {
        val TAG = "auth_flow_fragment"
    }

    override fun getLayout(): Int = R.layout.fragment_auth_flow

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The navigator must be attached before openLogin, so the coordinator has something to
        // navigate with.
        Navigation.authFlowCoordinator.attachNavigator(AuthFlowNavigator(this))
        Navigation.authFlowCoordinator.openLogin()
        Pr.isBot()
    }

    override fun onDestroyView() {
        // Detaching before super lets the coordinator drop its link to this fragment while the
        // view still exists.
        Navigation.authFlowCoordinator.detachNavigator()
        super.onDestroyView()
    }

}
