/*
 * Immutable wrapper around a list of BedBean rows, empty by default.
 */
package com.brilatra.sf.bean

data class BedListBean(
    val rows: List<BedBean> = listOf()
)
