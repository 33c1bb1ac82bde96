/*
 * Holds the current selection and a fixed palette. selectedColor starts at the color passed in,
 * and colors is set once during construction.
 */
package com.ralvalix.ce.common_ui.colorpicker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ralvalix.ce.common_ui.presentation.BaseViewModel

import unnamed.castAndSet

class ColorPickerViewModel(val defaultColor: Int) : BaseViewModel() {

    val selectedColor: MutableLiveData<Int> = MutableLiveData(defaultColor)
    val colors: LiveData<List<Int>> = MutableLiveData<List<Int>>().apply {
        // Each of the 21 RGB values is ORed with 0xFF000000 to make it fully opaque, so 0xE25241
        // becomes the ARGB int 0xFFE25241.
        castAndSet(listOf(
            0xE25241,
            0xD73965,
            0x9134AA,
            0x613EB0,
            0x4252AE,
            0x4695EC,
            0x48A7EE,
            0x51B9D0,
            0x3F9388,
            0x66AD5C,
            0x96C05C,
            0xD0DA59,
            0xFCEB60,
            0xF6C344,
            0xF29C38,
            0xED6338,
            0x74564A,
            0x9E9E9E,
            0x657D89,
            0xFFFFFF,
            0x000000
        ).map { it or 0xFF000000.toInt() })
    }
}
