package com.brilatra.sf.bean

class CompanyBean {
    /**
     * id	int	店铺id
     * sn	string	店铺编号
     * end_time	string	到期时间
     * name	string	店铺名
     */
    var id = ""
    /**
     * Every field defaults to an empty string, including the numeric id.
     */
    var sn = ""
    var end_time = ""
    var name = ""
}
