/*
 * Draws a four-slot code entry field with a dashed underline and, below it, a keypad of ten digit
 * bitmaps, then collects taps into the slots. initialize decodes the bitmaps into nums in digit
 * order. onDraw positions every key through calcSize, and onTouchEvent hit-tests taps against each
 * Num's x1..x2 and y1..y2 ranges. setNum fills the first empty slot, getNums joins the slots, and
 * clearEnterNums empties them; all three work on the shared printNums list and request a redraw.
 */
package com.obnorio.robot.darling

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import club.par.cm.pmclub.PrintNum
import kotlin.math.roundToInt

class EnterNumsView : View {

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initialize()
    }

    private val mainPaint = Paint()
    private val pathUnderlines = Path()
    /**
     * Dash length and gap of the underline path effect; the same values set the slot pitch, so
     * each dash sits under one digit slot.
     */
    private val underlineWidth = dpToPx(this, 37f)
    private val spaceBeetwenUnderline = dpToPx(this, 10f)
    private val underlineHeight = dpToPx(this, 4f)
    private var startPathX : Float? = 0f
    private var endPathX : Float? = 0f
    private val spaceNum = dpToPx(this, 10f)
    private val topMarginToEnterFeeld = dpToPx(this, 118f)
    private val numSize = dpToPx(this, 54f)

    private var nums: ArrayList<Num> = ArrayList()
    /**
     * Four entry slots. A null value marks a slot as empty, and slots fill from left to right.
     */
    private val printNums = arrayListOf(
        PrintNum(dpToPx(this, 56f)),
        PrintNum(dpToPx(this, 56f)),
        PrintNum(dpToPx(this, 56f)),
        PrintNum(dpToPx(this, 56f))
    )

    /**
     * Empties every slot and clears its bounds so the next onDraw skips it; postInvalidate lets
     * this be called off the UI thread.
     */
    fun clearEnterNums() {
        printNums.forEach {
            it.value = null
            it.bounds.setEmpty()
        }
        postInvalidate()
    }

    /**
     * Takes the full offered width but always a fixed 300dp height, whatever the height spec says.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = dpToPx(this, 300f).roundToInt()
        setMeasuredDimension(width, height)
    }

    private fun initialize() {
        mainPaint.isAntiAlias = true

        mainPaint.color = context.resources.getColor(R.color.colorPrimary)
        mainPaint.style = Paint.Style.STROKE
        mainPaint.textSize = spToPx(this, 20f)
        // A 37dp dash then a 10dp gap with phase 0, so a line of 4 dashes plus 3 gaps (178dp)
        // shows exactly four underlines.
        val intervals = floatArrayOf(underlineWidth, spaceBeetwenUnderline)
        mainPaint.pathEffect = DashPathEffect(intervals, 0f)
        mainPaint.strokeWidth = underlineHeight

        mainPaint.typeface = Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD)

        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.ARGB_8888

        var bitmap = BitmapFactory.decodeResource(resources, R.drawable.num_0, options)
        nums.add(Num(bitmap, 0))

        bitmap = BitmapFactory.decodeResource(resources, R.drawable.num_1, options)
        nums.add(Num(bitmap, 1))

        bitmap = BitmapFactory.decodeResource(resources, R.drawable.num_2, options)
        nums.add(Num(bitmap, 2))

        bitmap = BitmapFactory.decodeResource(resources, R.drawable.num_3, options)
        nums.add(Num(bitmap, 3))

        bitmap = BitmapFactory.decodeResource(resources, R.drawable.num_4, options)
        nums.add(Num(bitmap, 4))

        bitmap = BitmapFactory.decodeResource(resources, R.drawable.num_5, options)
        nums.add(Num(bitmap, 5))

        bitmap = BitmapFactory.decodeResource(resources, R.drawable.num_6, options)
        nums.add(Num(bitmap, 6))

        bitmap = BitmapFactory.decodeResource(resources, R.drawable.num_7, options)
        nums.add(Num(bitmap, 7))

        bitmap = BitmapFactory.decodeResource(resources, R.drawable.num_8, options)
        nums.add(Num(bitmap, 8))

        bitmap = BitmapFactory.decodeResource(resources, R.drawable.num_9, options)
        nums.add(Num(bitmap, 9))
    }


    override fun onDraw(canvas: Canvas) {
        // Подчеркивание

        val cx = width.div(2f)

        // Centres the underline: 4*37 + 3*10 = 178dp, so it spans from cx-89dp to cx+89dp.
        startPathX = (cx - (underlineWidth * 4 + spaceBeetwenUnderline * 3) / 2f)
        endPathX = (cx + (underlineWidth * 4 + spaceBeetwenUnderline * 3) / 2f)
        printNums.forEachIndexed { index, num ->
            if (num.value != null) {
                // Slot i gets a left edge of startPathX + 47dp*i, which is the start of dash i,
                // and the dash width.
                printNums[index].setBounds(
                    mainPaint,
                    startPathX!! + (underlineWidth + spaceBeetwenUnderline) * index,
                    underlineWidth
                )
            }
        }

        printNums.forEach {
            // The paint keeps the STROKE style, so text drawn with width 0 comes out as hairline
            // outlines; the underline width is restored after the loop.
            mainPaint.strokeWidth = 0f
            if (it.value != null) {
                canvas.drawText(
                    it.value!!,
                    it.x,
                    it.y,
                    mainPaint
                )
            }
        }


        mainPaint.strokeWidth = underlineHeight

        // The path is rebuilt on every draw, so drop the previous segments first
        pathUnderlines.reset()
        // The line is placed at 66dp plus half the stroke, so the top edge of the 4dp stroke sits
        // at 66dp.
        pathUnderlines.moveTo(startPathX!!, dpToPx(this, 66f) + mainPaint.strokeWidth / 2f)
        pathUnderlines.lineTo(endPathX!!, dpToPx(this, 66f) + mainPaint.strokeWidth / 2f)

        canvas.drawPath(pathUnderlines, mainPaint)

        // Calculate Nums Positions
        val wide = numSize * 2 + dpToPx(this, 15f)
        var x = cx - wide
        val keyPitch = spaceNum + numSize
        // Each key's calcSize gets the same top-left corner its bitmap is drawn at.
        nums[0].calcSize(x, topMarginToEnterFeeld)
        canvas.drawBitmap(nums[0].bitmap, x, topMarginToEnterFeeld, mainPaint)

        x += keyPitch
        nums[1].calcSize(x, topMarginToEnterFeeld)
        canvas.drawBitmap(nums[1].bitmap, x, topMarginToEnterFeeld, mainPaint)

        x += keyPitch
        nums[2].calcSize(x, topMarginToEnterFeeld)
        canvas.drawBitmap(nums[2].bitmap, x, topMarginToEnterFeeld, mainPaint)

        x += keyPitch
        nums[3].calcSize(x, topMarginToEnterFeeld)
        canvas.drawBitmap(nums[3].bitmap, x, topMarginToEnterFeeld, mainPaint)

        x = cx - wide
        nums[4].calcSize(x, topMarginToEnterFeeld + keyPitch)
        canvas.drawBitmap(nums[4].bitmap, x, topMarginToEnterFeeld + keyPitch, mainPaint)

        x += keyPitch
        nums[5].calcSize(x, topMarginToEnterFeeld + keyPitch)
        canvas.drawBitmap(nums[5].bitmap, x, topMarginToEnterFeeld + keyPitch, mainPaint)

        x += keyPitch
        nums[6].calcSize(x, topMarginToEnterFeeld + keyPitch)
        canvas.drawBitmap(nums[6].bitmap, x, topMarginToEnterFeeld + keyPitch, mainPaint)

        x += keyPitch
        nums[7].calcSize(x, topMarginToEnterFeeld + keyPitch)
        canvas.drawBitmap(nums[7].bitmap, x, topMarginToEnterFeeld + keyPitch, mainPaint)

        x = cx - wide
        nums[8].calcSize(x, topMarginToEnterFeeld + keyPitch * 2)
        canvas.drawBitmap(nums[8].bitmap, x, topMarginToEnterFeeld + keyPitch * 2, mainPaint)

        x += keyPitch
        nums[9].calcSize(x, topMarginToEnterFeeld + keyPitch * 2)
        canvas.drawBitmap(nums[9].bitmap, x, topMarginToEnterFeeld + keyPitch * 2, mainPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_DOWN is handled, so a key fires on press. Returning true for every event
        // keeps the rest of the gesture coming to this view.
        if (event.action == MotionEvent.ACTION_DOWN) {
            nums.forEach { num ->
                if (inButtonClick(event, num)) {
                    setNum(num.value)
                }
            }
        }
        return true
    }

    /**
     * Closed ranges, so a touch exactly on an edge counts as inside.
     */
    private fun inButtonClick(event: MotionEvent, num: Num)
            : Boolean = ((num.x1..num.x2).contains(event.x) && (num.y1..num.y2).contains(event.y))


    /**
     * An empty slot appends the text "null" through string concatenation. Example: slots holding
     * 4, 7, null, null give "47nullnull".
     */
    fun getNums() : String {
        var result = ""
        printNums.forEach {
            result += it.value
        }
        return result
    }

    /**
     * Writes to the first empty slot and returns at once; when all four slots are full, the tap
     * changes nothing.
     */
    private fun setNum(num: Int) {
        printNums.forEach {
            if (it.value == null) {
                it.value = "$num"
                postInvalidate()
                return
            }
        }

    }

}
