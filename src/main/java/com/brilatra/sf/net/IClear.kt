/*
 * Contract with a single no-argument clear() for implementers to reset themselves.
 */
package com.brilatra.sf.net

interface IClear {
    fun clear()
}
