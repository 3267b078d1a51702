// Stand-in for Kepler's listeners.
package com.kepler.jd.Listener

interface AsyncInitListener {
    fun onSuccess()
    fun onFailure()
}

fun interface OpenAppAction {
    fun onStatus(status: Int)
}
