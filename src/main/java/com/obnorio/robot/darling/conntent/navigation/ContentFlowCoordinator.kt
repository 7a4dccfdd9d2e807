/*
 * Turns content-screen requests into tag-based replacements on the attached navigator; while no
 * navigator is attached, the null navigator makes every open call do nothing.
 */
package com.obnorio.robot.darling.conntent.navigation

import com.obnorio.robot.darling.conntent.chat.ChatFragment
import com.obnorio.robot.darling.conntent.girls.GirlsFragment
import com.obnorio.robot.darling.conntent.profile.ProfileFragment
import com.obnorio.robot.darling.utils.navigation.Coordinator

class ContentFlowCoordinator(
    onAttachNavigator: (Coordinator) -> Unit,
    onDetachNavigator: (Coordinator) -> Unit
) : Coordinator(onAttachNavigator, onDetachNavigator) {
    /**
     * Uses replace's default, so the back stack is kept and no entry is added.
     */
    fun openChat() {
        navigator?.replace(ChatFragment.TAG)
    }

    fun openProfile() {
        navigator?.replace(ProfileFragment.TAG)
    }

    fun openGirls() {
        navigator?.replace(GirlsFragment.TAG)
    }
}
