package com.brilatra.sf.bean

class CompanyStaffInfo {
    /**    *  id        int        员工id
    username    string    用户名
    realname    string    姓名
    mobile    string    手机号
    sex    int    0 未知 1男 2女
    */
    var id: String = ""
    var username: String = ""
    var realname: String = ""
    var mobile: String = ""
    /**
     * Held as a string, so the codes 0, 1 and 2 arrive as text.
     */
    var sex: String = ""
    //sex	int	0 未知 1男 2女
    var companyId: String = ""
    var loginStatus: String = ""
}
