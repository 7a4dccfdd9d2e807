/*
 * Defines the login view and presenter: the presenter has the view wire its listeners, takes input
 * events back, and flags the wrong field.
 */
package com.obnorio.robot.darling.authflow.fetures.login

interface LoginContract {

    interface LoginView{
        fun initListeners()

        fun showWrongLogin()

        fun showWrongPassword()
    }

    interface ILoginPresenter{
        fun initialize()

        fun onCreateAccountClick()

        fun onPasswordTextChange(text: String)

        fun onLoginTextChange(text: String)

        fun onContinueClick()

        fun detachView()
    }

}
