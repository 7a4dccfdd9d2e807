/*
 * Shows the login screen and forwards its clicks and text edits to a LoginPresenter. The presenter
 * is created once the view exists and detached when the view is destroyed, and it calls back into
 * initListeners and the error setters.
 */
package com.obnorio.robot.darling.authflow.fetures.login

import android.os.Bundle
import android.view.View
import com.obnorio.robot.darling.R
import com.obnorio.robot.darling.authflow.fetures.FieldsTextWathcer
import com.obnorio.robot.darling.utils.AbstractFragment
import kotlinx.android.synthetic.main.fragment_login.view.*

class LoginFragment :AbstractFragment(), LoginContract.LoginView{

    // Null until onViewCreated; each view creation replaces it with a new presenter.
    private var presenter: LoginContract.ILoginPresenter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = LoginPresenter(this)
        presenter?.initialize()
    }

    override fun onDestroyView() {
        // Detaches before super so the presenter stops calling into a view that is being torn
        // down.
        presenter?.detachView()
        super.onDestroyView()
    }

    // Called from the presenter's initialize, which runs after the view exists, so view!! holds
    // here.
    override fun initListeners() {
        view!!.btn_registration.setOnClickListener {
            presenter?.onContinueClick()
        }

        view!!.btn_create_account.setOnClickListener {
            presenter?.onCreateAccountClick()
        }

        view!!.et_login.addTextChangedListener(FieldsTextWathcer {
            presenter?.onLoginTextChange(it)
        })

        view!!.et_password.addTextChangedListener(FieldsTextWathcer {
           presenter?.onPasswordTextChange(it)
        })
    }

    override fun getLayout(): Int = R.layout.fragment_login

    override fun showWrongLogin() {
        view?.et_login?.error = getString(R.string.wrong_login)
    }

    override fun showWrongPassword() {
        view?.et_password?.error = getString(R.string.wrong_password)
    }

    companion object{
        val TAG = "login_fragment"
    }
}
