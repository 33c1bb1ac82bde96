package com.bridalio.utils

/**
 * toY maps linearly and fromY inverts it. For example, with shift 2 and scale 4, toY(6) is 2 and
 * fromY(2) is 6.
 */
class ShiftScaleConverter(val shift: Double, val scale: Double) {
    fun toY(x: Double): Double = (x + shift) / scale
    fun fromY(y: Double) = y * scale - shift
}
