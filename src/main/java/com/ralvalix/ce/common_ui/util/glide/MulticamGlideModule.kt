package com.ralvalix.ce.common_ui.util.glide

import android.content.Context

import com.bumptech.glide.Registry

import java.nio.ByteBuffer

import unnamed.ByteBufferLoaderFactory
import unnamed.Glide
import unnamed.LibraryGlideModule

class MulticamGlideModule : LibraryGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // prepend gives this String to ByteBuffer loader priority over the loaders Glide registers
        // for the same type pair.
        registry.prepend(
            String::class.java, ByteBuffer::class.java, ByteBufferLoaderFactory(context)
        )
    }
}
