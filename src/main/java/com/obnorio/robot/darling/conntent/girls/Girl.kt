/*
 * Immutable holder for one profile's display line, caption text and photo address.
 */
package com.obnorio.robot.darling.conntent.girls

class Girl(
    val name:String,
    val description:String,
    val photoUrl:String
)
