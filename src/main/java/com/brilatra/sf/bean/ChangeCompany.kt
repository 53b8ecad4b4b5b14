/*
 * Serializable holder of token, id and user_name strings, all empty by default.
 */
package com.brilatra.sf.bean

import java.io.Serializable

class ChangeCompany : Serializable {
    var token: String = ""
    var id: String = ""
    var user_name: String = ""
}
