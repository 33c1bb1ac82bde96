package com.bridalio.mevo.net

/**
 * Signals that no network with internet access is available.
 */
class NoNetworkWithInternetException : Exception()
