package com.belvofen.webtv.client.simple.util

import android.text.Editable
import android.text.TextWatcher

/**
 * Keeps typed text in the shape of mask: each placeholder char of the mask takes one typed char,
 * every other mask char is put in by the formatter (e.g. "XXXX-XXXX" with 'X').
 */
class MaskedFormatter(private val mask: String, private val placeholder: Char) : TextWatcher {
    private var formatting = false

    /**
     * The typed chars without the ones the mask put in.
     */
    fun unmask(text: CharSequence): String {
        val literals = mask.filter { it != placeholder }.toSet()
        return text.filter { it !in literals }.toString()
    }

    fun format(text: CharSequence): String {
        val chars = unmask(text)
        val result = StringBuilder()
        var i = 0
        for (m in mask) {
            if (i >= chars.length) break
            if (m == placeholder) result.append(chars[i++]) else result.append(m)
        }
        return result.toString()
    }

    override fun afterTextChanged(s: Editable) {
        if (formatting) return
        val formatted = format(s)
        if (formatted != s.toString()) {
            formatting = true
            s.replace(0, s.length, formatted)
            formatting = false
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
