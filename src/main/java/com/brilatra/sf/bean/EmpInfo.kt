package com.brilatra.sf.bean

/**
 * A staff member as the H5 staff list hands it to the employee detail screen.
 */
class EmpInfo {
    var id: String = ""
    var pos: UserInfo.Pos? = null
    /** "1" active, "2" resigned. */
    var login_status: String = ""
    val avatar: List<UserInfo.Avatar>? = null
    var create_time: String = ""
}
