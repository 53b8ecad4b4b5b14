/*
 * Converts dp to pixels with rounding: 10 dp at density 2.75 gives 27.5 + 0.5, which is 28 px.
 */
package com.brilatra.sf.utils

import android.content.Context

object ResourceUtils {
    fun dp2px(context: Context, dp: Int): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
