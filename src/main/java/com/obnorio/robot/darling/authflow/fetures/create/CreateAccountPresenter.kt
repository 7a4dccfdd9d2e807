/*
 * Keeps the account form's latest field text and sends button clicks to the shared auth flow
 * coordinator. Each text change overwrites the stored value for its field. The back and
 * registration clicks each trigger one coordinator transition.
 */
package com.obnorio.robot.darling.authflow.fetures.create

import com.obnorio.robot.darling.Navigation

class CreateAccountPresenter(
    private var view: CreateAccountContract.CreateAccountView?
): CreateAccountContract.ICreateAccountPresenter {

    /**
     * All four start empty and always hold the whole latest text, not a diff.
     */
    private var login = ""
    private var email = ""
    private var password = ""
    private var confirmPassword = ""

    override fun initialize() {
        view?.initListeners()
    }

    override fun onLoginTextChange(text: String) {
        login = text
    }

    override fun onPasswordTextChange(text: String) {
        password = text
    }

    override fun onConfirmPasswordTextChange(text: String) {
        confirmPassword = text
    }

    override fun onEmailTextChange(text: String) {
        email = text
    }

    override fun onBackClick() {
        Navigation.authFlowCoordinator.backToLoginFromCreateAccount()
    }

    override fun onRegistrationClick() {
        Navigation.authFlowCoordinator.openSuccessRegistration()
    }

    override fun detachView() {
        // After this, initialize does nothing. The setters and coordinator calls never use view,
        // so they keep working.
        view = null
    }

}
