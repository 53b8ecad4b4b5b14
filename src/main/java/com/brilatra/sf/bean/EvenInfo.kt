/*
 * Immutable wrapper around a single integer type, required at construction.
 */
package com.brilatra.sf.bean

data class EvenInfo(val type: Int)
