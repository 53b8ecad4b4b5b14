/*
 * Mutable, Serializable holder of six string fields, each starting empty, plus an optional company
 * list.
 */
package com.brilatra.sf.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FToken : Serializable {
    var token: String = ""
    var id: String = ""
    var key: String = ""
    var user_name: String = ""
    var code: String = ""
    var is_pwd: String = ""

    /**
     * Gson fills this from the JSON key company; it stays null when that key is absent.
     */
    @SerializedName("company")
    var company: MutableList<CompanyBean>? = null


}
