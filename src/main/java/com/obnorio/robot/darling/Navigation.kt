/*
 * Keeps one app-wide list of active coordinators and sends each back press to the most recently
 * attached coordinator that can go back. Each of the three coordinators gets callbacks that add or
 * remove itself from the shared list, so list order follows attach order.
 */
package com.obnorio.robot.darling

import com.obnorio.robot.darling.authflow.navigation.AuthFlowCoordinator
import com.obnorio.robot.darling.conntent.navigation.ContentFlowCoordinator
import com.obnorio.robot.darling.main.AppCoordinator
import com.obnorio.robot.darling.utils.navigation.Coordinator

object Navigation{
    /**
     * The order of this list matters, because the back handler treats its last entry as the
     * newest.
     */
    private var currentCoordinators = ArrayList<Coordinator>()

    // Chain of Coordinator objects
    val authFlowCoordinator: AuthFlowCoordinator = AuthFlowCoordinator(
        onAttachNavigator = { currentCoordinators.add(it) },
        onDetachNavigator = { currentCoordinators.remove(it) }
    )

    val appCoordinator: AppCoordinator = AppCoordinator(
        { currentCoordinators.add(it) },
        { currentCoordinators.remove(it) }
    )

    val contentCoordinator: ContentFlowCoordinator = ContentFlowCoordinator(
        { currentCoordinators.add(it) },
        { currentCoordinators.remove(it) }
    )

    fun backPressedHandler(onBackStackEmpty: ()->Unit){
        // Walks from the last index down. For example, with [A, B, C] it tries C, then B, and if
        // neither can go back it calls onBackStackEmpty without ever asking A.
        currentCoordinators.indices.reversed().forEach { position ->
            if(position ==0) onBackStackEmpty.invoke()
            else if(currentCoordinators[position].canBackStack()){
                currentCoordinators[position].navigator?.back()
                // Returning here stops the walk so that only one coordinator handles each back
                // press.
                return
            }
        }
    }


}
