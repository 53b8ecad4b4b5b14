/*
 * Immutable holder of a single changeSuccess flag, with no default value.
 */
package com.brilatra.sf.bean

data class ChangeCompanyInfo(
    val changeSuccess: Boolean
)
