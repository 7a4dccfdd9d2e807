/*
 * Builds the screen fragment named by a tag string. Each call creates a new fragment instance, and
 * nothing is cached or reused between calls.
 */
package com.obnorio.robot.darling

import androidx.fragment.app.Fragment
import com.obnorio.robot.darling.authflow.AuthFlowFragment
import com.obnorio.robot.darling.authflow.fetures.create.CreateAccountFragment
import com.obnorio.robot.darling.authflow.fetures.login.LoginFragment
import com.obnorio.robot.darling.authflow.fetures.success.SuccessRegFragment
import com.obnorio.robot.darling.conntent.ContentFlowFragment
import com.obnorio.robot.darling.conntent.chat.ChatFragment
import com.obnorio.robot.darling.conntent.girls.GirlsFragment
import com.obnorio.robot.darling.conntent.profile.ProfileFragment

object ScreensManager {
    fun getScreen(tag: String): Fragment {
        // The tag is compared by string equality against each fragment's TAG constant in order, so
        // if two constants were equal the first branch would win. An unrecognised tag does not
        // fail but returns a new AuthFlowFragment.
        return when (tag) {
            AuthFlowFragment.TAG -> AuthFlowFragment()
            LoginFragment.TAG -> LoginFragment()
            CreateAccountFragment.TAG -> CreateAccountFragment()
            ContentFlowFragment.TAG -> ContentFlowFragment()
            SuccessRegFragment.TAG -> SuccessRegFragment()
            ChatFragment.TAG -> ChatFragment()
            ProfileFragment.TAG -> ProfileFragment()
            GirlsFragment.TAG -> GirlsFragment()
            CapthcaFragment.TAG -> CapthcaFragment()
            else -> AuthFlowFragment()
        }
    }
}
