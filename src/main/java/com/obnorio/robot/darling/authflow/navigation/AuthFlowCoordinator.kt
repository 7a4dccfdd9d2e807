/*
 * Turns auth-flow navigation requests into navigator calls by screen tag. Each call is skipped
 * while no navigator is attached.
 */
package com.obnorio.robot.darling.authflow.navigation

import com.obnorio.robot.darling.authflow.fetures.create.CreateAccountFragment
import com.obnorio.robot.darling.authflow.fetures.login.LoginFragment
import com.obnorio.robot.darling.authflow.fetures.success.SuccessRegFragment
import com.obnorio.robot.darling.utils.navigation.Coordinator

class AuthFlowCoordinator(onAttachNavigator: (coordinator: Coordinator) -> Unit,
                          onDetachNavigator: (coordinator: Coordinator) -> Unit)
    :Coordinator(onAttachNavigator, onDetachNavigator) {

    fun openLogin(){
        navigator?.replace(LoginFragment.TAG)
    }

    /**
     * Passes true so the back stack is cleared before the success screen is shown.
     */
    fun openSuccessRegistration(){
        navigator?.replace(SuccessRegFragment.TAG, true)
    }

    fun openCreateAccountFromLogin(){
        navigator?.forward(CreateAccountFragment.TAG)
    }

    /**
     * Pops one entry, which returns to login when create account was opened by forward.
     */
    fun backToLoginFromCreateAccount(){
        navigator?.back()
    }

}
