/*
 * Accepts a string result and discards it without any action.
 */
package com.brilatra.sf.h5

object AlipayResultIgnorer : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
