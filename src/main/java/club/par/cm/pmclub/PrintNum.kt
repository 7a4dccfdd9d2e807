/*
 * Holds one slot's digit and the x where drawText puts it. x only changes in setBounds, so
 * setBounds has to run after each change of value. On an empty slot it returns early and leaves x
 * as it was.
 */
package club.par.cm.pmclub

import android.graphics.Paint
import android.graphics.Rect

/**
 * One entry slot of EnterNumsView: the digit typed there (null while empty) and where drawText
 * puts it. y is the baseline, fixed above the slot's underline.
 */
class PrintNum(val y: Float) {
    var value: String? = null
    val bounds = Rect()
    var x: Float = 0f

    /**
     * Measures value with the paint and centres it in the slot that starts at left.
     */
    fun setBounds(paint: Paint, left: Float, width: Float) {
        val text = value ?: return
        paint.getTextBounds(text, 0, text.length, bounds)
        // For example, with left 100, width 40, and text 20 wide with bounds.left 2, x = 100 + 10
        // - 2 = 108.
        x = left + (width - bounds.width()) / 2f - bounds.left
    }
}
