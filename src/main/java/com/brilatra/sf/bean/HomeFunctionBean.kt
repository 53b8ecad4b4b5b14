/*
 * Data class whose equality covers all four fields; nullable wait defaults to 0.
 */
package com.brilatra.sf.bean

data class HomeFunctionBean(var resId: Int, var title: String, var type: Int, var wait: Int? = 0)
