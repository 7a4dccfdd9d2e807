/*
 * Screen operations keyed by fragment tag, which coordinators call on any host.
 */
package com.obnorio.robot.darling.utils.navigation

interface Navigator {

    fun forward(tag: String)

    fun replace(tag: String, clearStack: Boolean = false)

    fun backTo(tag: String)

    fun back()

    fun haveBackStack(): Boolean

}
