/*
 * Serializable body pairing a filter list of staff ids with a single op staff id.
 */
package com.brilatra.sf.bean

import java.io.Serializable

class DownloadBean : Serializable {
    var filter: Filter = Filter()
    var op: Op = Op()

    class Filter : Serializable {
        var staff_id: List<Any>? = null
    }

    class Op : Serializable {
        var staff_id: String? = null
    }
}
