/*
 * Hosts the content flow. On view creation it attaches a navigator to the shared content
 * coordinator, opens the girls screen and binds three buttons to coordinator calls.
 */
package com.obnorio.robot.darling.conntent

import android.os.Bundle
import android.view.View
import com.obnorio.robot.darling.Navigation
import com.obnorio.robot.darling.R
import com.obnorio.robot.darling.conntent.navigation.ContentFlowNavigator
import com.obnorio.robot.darling.utils.AbstractFragment
import kotlinx.android.synthetic.main.fragment_content_flow.view.*

class ContentFlowFragment : AbstractFragment(){

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaches first so the openGirls call that follows has a navigator to use.
        Navigation.contentCoordinator.attachNavigator(ContentFlowNavigator(this))
        Navigation.contentCoordinator.openGirls()
        this.view!!.btn_chat.setOnClickListener { Navigation.contentCoordinator.openChat() }
        this.view!!.btn_profile.setOnClickListener { Navigation.contentCoordinator.openProfile() }
        this.view!!.button_like.setOnClickListener { Navigation.contentCoordinator.openGirls() }
    }

    override fun onDestroyView() {
        // Detaches before super so the coordinator drops this fragment's navigator as its view
        // goes away.
        Navigation.contentCoordinator.detachNavigator()
        super.onDestroyView()
    }

    override fun getLayout(): Int = R.layout.fragment_content_flow

    companion object{
        val TAG = "content_flow"
    }
}
