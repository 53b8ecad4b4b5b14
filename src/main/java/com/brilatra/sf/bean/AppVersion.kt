/*
 * Serializable version record; is_force_update defaults to the string "0", and url defaults to
 * empty.
 */
package com.brilatra.sf.bean

import java.io.Serializable

class AppVersion : Serializable {
    var version:String = ""
    var is_force_update:String = "0"
    var url:String = ""
}
