/*
 * Convert dp or sp to pixels for the view's display. sp also follows the font scale: for example,
 * 10sp at density 2 and font scale 1.3 gives 26px.
 */
package com.obnorio.robot.darling

import android.util.TypedValue
import android.view.View

/**
 * Converts with the display metrics of the view's resources.
 */
fun dpToPx(view: View, dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.resources.displayMetrics)

fun spToPx(view: View, sp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, view.resources.displayMetrics)
