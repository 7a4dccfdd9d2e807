/*
 * Pairs a bitmap with an integer value and stores the rectangle the bitmap occupies.
 */
package com.obnorio.robot.darling

import android.graphics.Bitmap

class Num(val bitmap: Bitmap, val value: Int) {
    var x1:Float = 0f
    var y1:Float = 0f
    var x2:Float = 0f
    var y2:Float = 0f

    /**
     * For example, a 40x60 bitmap placed at (10, 20) gives x2 = 50 and y2 = 80.
     */
    fun calcSize(left: Float, top: Float) {
        x1 = left
        y1 = top
        x2 = x1+bitmap.width
        y2 = y1+bitmap.height
    }
}
