package com.bridalio.mevo.client.discovery

import io.reactivex.Completable

/**
 * Finds cameras and writes what it finds to a repository.
 */
interface Browser {
    fun startDiscovering(tag: String, listener: Listener?)

    fun stopDiscovering(tag: String): Completable

    interface Listener {
        fun onError(throwable: Throwable, sender: Browser)
    }
}
