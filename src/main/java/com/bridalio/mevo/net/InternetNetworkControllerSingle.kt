/*
 * Keeps one InternetNetworkController built from the given context; the constructor does not set
 * instance, which stays null until assigned.
 */
package com.bridalio.mevo.net

import android.content.Context

/**
 * Holds a process-wide [InternetNetworkController].
 */
class InternetNetworkControllerSingle(context: Context) {
    val controller: InternetNetworkController

    companion object {
        @JvmStatic
        var instance: InternetNetworkControllerSingle? = null
    }

    init {
        controller = InternetNetworkController(context)
    }
}
