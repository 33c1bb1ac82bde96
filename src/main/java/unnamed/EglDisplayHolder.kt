/*
 * Exposes the EGL display taken from the wrapped EglState on each call.
 */
package unnamed

import android.opengl.EGLDisplay

class EglDisplayHolder(val glBase:EglState) {
    fun getEglDisplay():EGLDisplay{
        return glBase.eglDisplay
    }
}
