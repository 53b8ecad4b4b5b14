/*
 * Immutable record of four string fields, each defaulting to an empty string.
 */
package com.brilatra.sf.bean

data class BedBean(
    val id: String = "",
    val desk_no: String = "",
    val bundle_num: String = "",
    val style: String = ""

)
