/*
 * Holds an optional navigator that subclasses drive, and calls the given callbacks with the
 * coordinator itself right after a navigator is attached or cleared. canBackStack reports false
 * while none is attached.
 */
package com.obnorio.robot.darling.utils.navigation

abstract class Coordinator(
    var onAttachNavigator: (Coordinator) -> Unit,
    var onDetachNavigator: (Coordinator) -> Unit
) {
    var navigator: Navigator? = null

    fun attachNavigator(navigator: Navigator) {
        this.navigator = navigator
        onAttachNavigator.invoke(this)
    }

    fun detachNavigator() {
        this.navigator = null
        onDetachNavigator.invoke(this)
    }

    fun canBackStack(): Boolean = navigator?.haveBackStack() ?: false
}
