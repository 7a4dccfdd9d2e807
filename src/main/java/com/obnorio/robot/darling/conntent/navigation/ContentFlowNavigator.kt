/*
 * Swaps screens in the content container of a ContentFlowFragment through its child fragment
 * manager, building each screen from its tag with ScreensManager. forward records a back-stack
 * entry, and replace does not but can first clear the stack. The back methods pop synchronously.
 * Transactions here are committed asynchronously, so they run in the order they were queued.
 */
package com.obnorio.robot.darling.conntent.navigation

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.obnorio.robot.darling.R
import com.obnorio.robot.darling.ScreensManager
import com.obnorio.robot.darling.conntent.ContentFlowFragment
import com.obnorio.robot.darling.utils.navigation.Navigator

class ContentFlowNavigator(private val fragment: ContentFlowFragment):
    Navigator {

    override fun forward(tag: String) {
        fragment.childFragmentManager
            .beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .addToBackStack(tag)
            .replace(
                R.id.content_container,
                ScreensManager.getScreen(tag),
                tag
            ).commit()
    }

    override fun replace(tag: String, clearStack: Boolean) {
        if (clearStack) {
            // This queues one pop of every back-stack entry. It runs before the replace below
            // because it was queued first.
            fragment.childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        fragment.childFragmentManager
            .beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .replace(
                R.id.content_container,
                ScreensManager.getScreen(tag),
                tag
            ).commit()
    }

    override fun backTo(tag: String) {
        // Flag 0 pops the entries above the named one and keeps that one; if no entry has the
        // name, nothing is popped.
        fragment.childFragmentManager.popBackStackImmediate(tag, 0)

    }

    override fun back() {
        fragment.childFragmentManager.popBackStackImmediate()

    }

    override fun haveBackStack(): Boolean {
        return fragment.childFragmentManager.backStackEntryCount > 0
    }
}
