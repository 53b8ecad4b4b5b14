/*
 * Serializable image record: path, url, a success flag, name, extension and an Int size.
 */
package com.brilatra.sf.bean

import java.io.Serializable

class PicBean : Serializable {

        var path: String = ""
        var url: String = ""
        var success=false
        var name: String = ""
        var ext: String = ""
        var size: Int = 0
}
