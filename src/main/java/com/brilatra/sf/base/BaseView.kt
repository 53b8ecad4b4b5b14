/*
 * Contract for views that show or hide loading and report coded errors.
 */
package com.brilatra.sf.base

interface BaseView {
    fun showLoading()

    fun hideLoading()

    fun onError(code:Int,msg:String)
}
