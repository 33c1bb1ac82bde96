@file:JvmName("BaseAddressKt")

package com.bridalio.mevo.client.model

/**
 * Constant instance which is used to denote an empty or invalid [BaseAddress].
 */
val EMPTY = BaseAddress(-1, "", "")
