/*
 * Draws a random four-digit code once per fragment instance and shows it in tv_code. btn_check
 * compares it with the keypad's digits. A match goes to AppActivity.onCaptchaPassed, and any miss
 * wipes the slots so the person starts over.
 */
package com.obnorio.robot.darling

import android.os.Bundle
import android.view.View
import com.obnorio.robot.darling.main.AppActivity
import com.obnorio.robot.darling.utils.AbstractFragment
import kotlinx.android.synthetic.main.fragment_capthca.*
import kotlin.random.Random

/**
 * The robot check: the person types the shown four-digit code on EnterNumsView's keypad.
 */
class CapthcaFragment : AbstractFragment() {

    companion object {
        val TAG = "capthca_fragment"
    }

    /**
     * Each digit is drawn from 0 to 9 on its own, so leading zeros and repeats occur, such as
     * "0770". The code stays a string so it compares directly with getNums().
     */
    private val code = (1..4).joinToString("") { Random.nextInt(10).toString() }

    override fun getLayout(): Int = R.layout.fragment_capthca

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tv_code.text = code
        btn_check.setOnClickListener {
            // getNums() shows an empty slot as "null" (see CaptchaTest), so a partly filled keypad
            // can never equal the code.
            if (enter_nums.getNums() == code) {
                (activity as AppActivity).onCaptchaPassed()
            } else {
                enter_nums.clearEnterNums()
            }
        }
    }
}
