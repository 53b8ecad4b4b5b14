/*
 * Serializable holder of a Double money total and two Int counters, all starting at zero.
 */
package com.brilatra.sf.bean

import java.io.Serializable

class HomeInfoBean : Serializable {
    var money = 0.00
    var num = 0
    var wait = 0
}
