/*
 * Wraps one GL texture handle with its size and mipmap flag. The constructor creates the handle
 * with linear filtering and edge clamping, updateBuffer uploads pixels at the fixed size, enable
 * binds it to unit 0, and delete frees it.
 */
package com.bridalio.mevo.opengl;

import android.opengl.GLES20;

import java.nio.Buffer;

/**
 * A named RGBA GL texture of a fixed size; it is created, filled and deleted while the shared
 * context is current.
 */
public class Texture {
    private final String name;
    private final int width;
    private final int height;
    private final boolean mipmaps;
    private int handle;

    public Texture(String name, int width, int height, boolean mipmaps) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.mipmaps = mipmaps;
        int[] handles = new int[1];
        GLES20.glGenTextures(1, handles, 0);
        this.handle = handles[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, handle);
        // With mipmaps, minification blends between mip levels, which exist only after
        // updateBuffer has uploaded real pixels.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,
                mipmaps ? GLES20.GL_LINEAR_MIPMAP_LINEAR : GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Unbinding leaves no texture bound for the code that runs next.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /**
     * Uploads width x height RGBA pixels; null allocates the storage without data.
     */
    public void updateBuffer(Buffer pixels) {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, handle);
        // Allocates storage again on every call at the constructor's size; pixels must hold
        // width*height*4 bytes, e.g. 1280x720 needs 3,686,400.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        // Skipped for null, since the levels would be built from undefined contents.
        if (mipmaps && pixels != null) {
            GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public void enable() {
        // Always unit 0, so the shader's sampler must read texture unit 0.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, handle);
    }

    public void disable() {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public void delete() {
        GLES20.glDeleteTextures(1, new int[] {handle}, 0);
        // With the handle zeroed, a later enable binds the default texture rather than a deleted
        // name.
        handle = 0;
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getHandle() {
        return handle;
    }

    @Override
    public String toString() {
        return "Texture(name=" + name + ", handle=" + handle + ", " + width + "x" + height + ")";
    }
}
