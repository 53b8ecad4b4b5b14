/*
 * Serializable pair of path and url strings, both defaulting to empty.
 */
package com.brilatra.sf.bean

import java.io.Serializable

class UserImgBean : Serializable {

    var path: String = ""
    var url: String = ""

}
