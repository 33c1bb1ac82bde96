/*
 * Registers with Glide, ahead of its built-in loaders, a loader factory that turns String models
 * into ByteBuffer data, so String requests try it first.
 */
package com.ralvalix.ce.common_ui.util.glide

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.LibraryGlideModule

import java.nio.ByteBuffer

import unnamed.ByteBufferLoaderFactory

@GlideModule
class MulticamGlideModule : LibraryGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.prepend(
            String::class.java, ByteBuffer::class.java, ByteBufferLoaderFactory(context)
        )
    }
}
