/*
 * Swaps auth-flow screens, looked up by tag through ScreensManager, inside auth_container of the
 * flow fragment's child fragment manager. forward records a back-stack entry. replace records none
 * and can clear the stack. back and backTo pop synchronously.
 */
package com.obnorio.robot.darling.authflow.navigation

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.obnorio.robot.darling.R
import com.obnorio.robot.darling.ScreensManager
import com.obnorio.robot.darling.authflow.AuthFlowFragment
import com.obnorio.robot.darling.utils.navigation.Navigator

class AuthFlowNavigator(private val fragment: AuthFlowFragment) : Navigator {

    /**
     * The entry is named by the tag so backTo can later pop to it.
     */
    override fun forward(tag: String) {
        fragment.childFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .addToBackStack(tag)
            .replace(R.id.auth_container, ScreensManager.getScreen(tag), tag)
            .commit()
    }

    override fun replace(tag: String, clearStack: Boolean) {
        if (clearStack){
            // Pops every back-stack entry. It is queued rather than run at once, and runs before
            // the commit below.
            fragment.childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }

        fragment.childFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .replace(R.id.auth_container, ScreensManager.getScreen(tag), tag)
            .commit()
    }

    override fun backTo(tag: String) {
        // Flag 0 pops the entries above the named one and leaves it showing; if no entry has that
        // name, nothing is popped.
        fragment.childFragmentManager.popBackStackImmediate(tag,0)
    }

    override fun back() {
        fragment.childFragmentManager.popBackStackImmediate()
    }

    override fun haveBackStack(): Boolean
    = fragment.childFragmentManager.backStackEntryCount > 0

}
