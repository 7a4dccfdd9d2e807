/*
 * Adapts TextWatcher so that one optional callback gets the field's whole current text after each
 * change. The before and after hooks do nothing.
 */
package com.obnorio.robot.darling.authflow.fetures

import android.text.Editable
import android.text.TextWatcher

class FieldsTextWathcer(var onTextChange: ((text: String)-> Unit)?): TextWatcher {
    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        onTextChange?.invoke(text.toString())
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(text: Editable?) {
    }
}
