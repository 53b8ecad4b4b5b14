/*
 * Serializable holder for an H5 page's title, route and optional key/value pair, sent inside an
 * Intent extra.
 */
package com.brilatra.sf.h5

import java.io.Serializable

class H5URLBean (

    /**
     * 页面标题
     */
    var title: String,

    /**
     * 页面路由
     */
    var url: String,

    /**
     * key参数
     */
    var key: String ?,

    /**
     * value参数
     */
    var value: String ?,

): Serializable {
    var type = ""
    var type2 = ""
}
