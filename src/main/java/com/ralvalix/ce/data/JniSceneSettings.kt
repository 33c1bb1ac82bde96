/*
 * Pairs a scene name with a preferred flag, defaulting to empty and false.
 */
package com.ralvalix.ce.data

import androidx.annotation.Keep

@Keep
data class JniSceneSettings(val name: String = "", val preferred: Boolean = false)
