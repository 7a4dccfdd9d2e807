/*
 * Supplies only the chat layout resource to AbstractFragment and exposes a fixed tag string.
 */
package com.obnorio.robot.darling.conntent.chat

import com.obnorio.robot.darling.R
import com.obnorio.robot.darling.utils.AbstractFragment

class ChatFragment : AbstractFragment() {

    companion object {
        val TAG: String ="chat_fragment"
    }

    override fun getLayout(): Int = R.layout.fragment_chat
}
