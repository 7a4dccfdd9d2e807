/*
 * Profile tab shown in the content container; it only inflates fragment_profile and wires no
 * behaviour.
 */
package com.obnorio.robot.darling.conntent.profile

import com.obnorio.robot.darling.R
import com.obnorio.robot.darling.utils.AbstractFragment

class ProfileFragment : AbstractFragment() {

    companion object {
        val TAG: String = "profile_fragment"
    }

    override fun getLayout(): Int = R.layout.fragment_profile
}
