/*
 * Keeps the latest login and password text. On continue, it either flags the first empty field on
 * the view or opens the content flow.
 */
package com.obnorio.robot.darling.authflow.fetures.login

import com.obnorio.robot.darling.Navigation

class LoginPresenter(private var view: LoginContract.LoginView?) : LoginContract.ILoginPresenter{

    private var currentLoginText = String()

    private var currentPasswordText = String()


    override fun initialize() {
        view?.initListeners()
    }

    override fun onCreateAccountClick() {
        Navigation.authFlowCoordinator.openCreateAccountFromLogin()
    }

    override fun onPasswordTextChange(text: String) {
        currentPasswordText = text
    }

    override fun onLoginTextChange(text: String) {
        currentLoginText = text
    }

    /**
     * Login is checked first, so with both fields empty only the login error is shown.
     */
    override fun onContinueClick() {
        when {
            currentLoginText.isEmpty() -> view?.showWrongLogin()
            currentPasswordText.isEmpty() -> view?.showWrongPassword()
            else -> Navigation.appCoordinator.openContentFlow()
        }
    }

    /**
     * After this, calls on the view become no-ops, while navigation calls still run.
     */
    override fun detachView() {
        this.view = null
    }
}
