/*
 * Immutable wrapper carrying one UserInfo.UserInfos instance as info.
 */
package com.brilatra.sf.bean

data class EvenSelectInfo(val info: UserInfo.UserInfos)
