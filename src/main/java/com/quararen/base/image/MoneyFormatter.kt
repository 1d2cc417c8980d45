package com.quararen.base.image

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/** Text formatting for lists. */
object MoneyFormatter {

    /** The text with each occurrence of the keyword coloured (search hits). */
    @JvmStatic
    fun format(text: String, keyword: String?): CharSequence {
        val spannable = SpannableString(text)
        if (keyword.isNullOrEmpty()) return spannable
        var start = text.indexOf(keyword)
        while (start >= 0) {
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF5E8B")), start, start + keyword.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            start = text.indexOf(keyword, start + keyword.length)
        }
        return spannable
    }

    /** A nickname as a title or a list shows it: ten characters at most, then an ellipsis. */
    @JvmStatic
    fun format(text: String): String = if (text.length > 10) text.substring(0, 10) + "…" else text

    /** A diamond amount as shown on a gift: 12000 → 1.2w. */
    @JvmStatic
    fun format(money: Long): String =
        if (money < 10000) money.toString() else String.format("%.1fw", money / 10000.0).replace(".0w", "w")

    @JvmStatic
    fun format(money: Int): String = format(money.toLong())

    /** Yuan as the wallet shows them: 12.5 → 12.50. */
    @JvmStatic
    fun format(money: Double): String = String.format("%.2f", money)
}
