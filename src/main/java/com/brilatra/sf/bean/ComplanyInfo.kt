package com.brilatra.sf.bean

/**
 * The fields default to empty strings even though id is an int value.
 */
class ComplanyInfo {
    /**
    id    int    店铺id
    name    string    店铺名
    address    string    店铺地址
     */
    var id: String = ""
    var name: String = ""
    var address: String = ""
}
