/*
 * Declares the view and presenter pair for account creation. The view wires up listeners and
 * reports field problems. The presenter takes lifecycle calls, the text of each field and the
 * button clicks.
 */
package com.obnorio.robot.darling.authflow.fetures.create

interface CreateAccountContract {

    interface CreateAccountView {
        public fun initListeners()
        public fun showWrongLogin()
        public fun showWrongPassword()
    }

    interface ICreateAccountPresenter {
        public fun initialize()
        public fun detachView()
        public fun onLoginTextChange(text: String)
        public fun onPasswordTextChange(text: String)
        public fun onConfirmPasswordTextChange(text: String)
        public fun onEmailTextChange(text: String)
        public fun onBackClick()
        public fun onRegistrationClick()
    }

}
