/*
 * Serializable holder of five string fields, each defaulting to empty.
 */
package com.brilatra.sf.bean

import java.io.Serializable

class PickerBean : Serializable  {
    var id = ""
    var end_time = ""
    var address: String = ""
    var name: String = ""
    var sn: String = ""
}
