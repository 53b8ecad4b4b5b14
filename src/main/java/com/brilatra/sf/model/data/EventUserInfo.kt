package com.brilatra.sf.model.data

import com.brilatra.sf.bean.UserInfo

/**
 * Posted on EventBus whenever fresh user info arrives.
 */
data class EventUserInfo(val userInfoObj: UserInfo)
