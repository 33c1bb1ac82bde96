package com.bridalio.mevo.net

import android.content.Context

/**
 * Holds a process-wide [CellularDataController2] for code that does not get it from dagger.
 */
class CellularControllerSingle(context: Context) {
    private val controller: CellularDataController2

    companion object {
        /**
         * Stays null until some caller assigns it. Check isValid() before calling getController().
         */
        @JvmStatic
        var instance: CellularControllerSingle? = null

        @JvmStatic
        @Deprecated("Please use dagger")
        fun getController(): CellularDataController2 {
            // Throws NullPointerException when instance has not been assigned.
            return instance!!.controller
        }

        @JvmStatic
        fun isValid(): Boolean {
            return instance != null
        }
    }

    init {
        controller = CellularDataController2(context)
    }
}
