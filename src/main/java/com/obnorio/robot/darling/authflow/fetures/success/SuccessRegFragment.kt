/*
 * Shows the registration success screen. Its only action, btn_continue, leaves the auth flow for
 * the content flow through the app coordinator. AuthFlowTest expects the auth back stack to be
 * empty while this screen shows, so back cannot return to the form.
 */
package com.obnorio.robot.darling.authflow.fetures.success

import android.os.Bundle
import android.view.View
import com.obnorio.robot.darling.Navigation
import com.obnorio.robot.darling.R
import com.obnorio.robot.darling.utils.AbstractFragment
import kotlinx.android.synthetic.main.fragment_success_reg.*

class SuccessRegFragment : AbstractFragment() {

    companion object {
        val TAG = "success_reg_fragment"
    }

    override fun getLayout(): Int = R.layout.fragment_success_reg

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btn_continue.setOnClickListener { Navigation.appCoordinator.openContentFlow() }
    }
}
