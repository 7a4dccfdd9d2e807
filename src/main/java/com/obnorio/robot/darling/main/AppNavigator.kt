/*
 * Matches the content navigator but works on the activity's app container through its support
 * fragment manager, with commits that are allowed after state is saved. Here replace commits
 * synchronously, so the new screen is in place when the call returns, while forward still queues
 * its transaction.
 */
package com.obnorio.robot.darling.main

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.obnorio.robot.darling.R
import com.obnorio.robot.darling.ScreensManager
import com.obnorio.robot.darling.utils.navigation.Navigator

class AppNavigator(private val activity: AppActivity) : Navigator {

    override fun forward(tag: String) {
        activity.supportFragmentManager
            .beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .addToBackStack(tag)
            .replace(
                R.id.app_container,
                ScreensManager.getScreen(tag),
                tag
            ).commitAllowingStateLoss()
    }

    /**
     * Clearing pops every back-stack entry at once, before the new screen is committed.
     */
    override fun replace(tag: String, clearStack: Boolean) {
        if (clearStack) {
            activity.supportFragmentManager
                .popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        activity.supportFragmentManager
            .beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .replace(
                R.id.app_container,
                ScreensManager.getScreen(tag),
                tag
            ).commitNowAllowingStateLoss()
    }

    /**
     * Pops to the named entry and keeps it; an unknown name pops nothing.
     */
    override fun backTo(tag: String) {
        activity.supportFragmentManager.popBackStackImmediate(tag, 0)

    }

    override fun back() {
        activity.supportFragmentManager.popBackStackImmediate()

    }

    override fun haveBackStack(): Boolean {
        return activity.supportFragmentManager.backStackEntryCount > 0
    }
}
