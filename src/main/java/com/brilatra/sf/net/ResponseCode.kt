/*
 * Shared status values; NOLOGIN's 401 matches the fallback text that decipheringValue returns.
 */
package com.brilatra.sf.net

object ResponseCode {
    var SUCCESS: Int = 200
    var NOLOGIN: Int = 401


    /**
     * 无网络
     */
    var NETPROBLEM: Int = 3000
}
