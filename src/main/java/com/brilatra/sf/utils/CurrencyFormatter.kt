package com.brilatra.sf.utils

import java.text.NumberFormat
import java.util.Locale

object CurrencyFormatter {
    /**
     * The amount with two decimals and the locale's grouping, put into format ("¥%s").
     */
    fun formatCurrency(amount: Double, locale: Locale, format: String): String {
        // Example: 1234.5 in Locale.US gives "1,234.50", so "¥1,234.50"; rounding is half-even,
        // NumberFormat's default.
        val number = NumberFormat.getNumberInstance(locale).apply {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
        }.format(amount)
        // format must hold exactly one %s for the number.
        return String.format(locale, format, number)
    }
}
