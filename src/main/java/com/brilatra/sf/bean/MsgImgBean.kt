package com.brilatra.sf.bean

data class MsgImgBean(val url: String)
