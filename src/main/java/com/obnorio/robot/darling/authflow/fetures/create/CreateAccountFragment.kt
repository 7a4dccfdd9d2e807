/*
 * Shows the create-account screen and passes all of its events to a presenter. onViewCreated
 * builds a presenter, and the presenter calls back into initListeners to hook up the buttons and
 * text fields. Every listener then forwards to the presenter, and onDestroyView detaches this view
 * from it.
 */
package com.obnorio.robot.darling.authflow.fetures.create

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton

import com.obnorio.robot.darling.R
import com.obnorio.robot.darling.authflow.fetures.FieldsTextWathcer
import com.obnorio.robot.darling.utils.AbstractFragment

class CreateAccountFragment : AbstractFragment(), CreateAccountContract.CreateAccountView {

    companion object {
        val TAG = "create_account_fragment"
    }

    /**
     * Set in onViewCreated. Listeners reach it through safe calls, so an event that arrives while
     * it is null does nothing.
     */
    private var presenter: CreateAccountContract.ICreateAccountPresenter? = null

    override fun getLayout(): Int = R.layout.fragment_create_account

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new presenter is made each time the view is created, so the field text it stores
        // starts out empty again.
        presenter = CreateAccountPresenter(this)
        presenter?.initialize()
    }

    override fun onDestroyView() {
        presenter?.detachView()
        super.onDestroyView()
    }

    /**
     * Runs from the presenter's initialize inside onViewCreated, so view is already set and the !!
     * calls hold.
     */
    override fun initListeners() {
        view!!.findViewById<Button>(R.id.btn_registration).setOnClickListener {
            presenter?.onRegistrationClick()
        }

        view!!.findViewById<ImageButton>(R.id.btn_back).setOnClickListener {
            presenter?.onBackClick()
        }

        // Each field gets its own watcher, which sends the full text to the matching presenter
        // setter on every edit.
        view!!.findViewById<EditText>(R.id.et_confirm_password).addTextChangedListener(
            FieldsTextWathcer { text -> presenter?.onConfirmPasswordTextChange(text) }
        )

        view!!.findViewById<EditText>(R.id.et_password).addTextChangedListener(
            FieldsTextWathcer { text -> presenter?.onPasswordTextChange(text) }
        )

        view!!.findViewById<EditText>(R.id.et_login).addTextChangedListener(
            FieldsTextWathcer { text -> presenter?.onLoginTextChange(text) }
        )

        view!!.findViewById<EditText>(R.id.et_email).addTextChangedListener(
            FieldsTextWathcer { text -> presenter?.onEmailTextChange(text) }
        )
    }

    override fun showWrongLogin() {

    }

    override fun showWrongPassword() {

    }
}
