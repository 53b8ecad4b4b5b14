package com.brilatra.sf.model.scan

/**
 * The outcome of a request the scan tab made.
 */
sealed class Result {
    /**
     * data is the response's data as received, untyped; callers convert it.
     */
    data class Success(val data: Any?) : Result()
    data class Error(val msg: String) : Result()
    /**
     * Set before a request starts, so observers can show progress.
     */
    object Loading : Result()
}
