package com.brilatra.sf.bean

data class DictionaryBean(val label: String, val value: String)
