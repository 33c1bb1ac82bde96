/*
 * Shows one scene's render output. Once a scene id is set and the view's SurfaceTexture is
 * available, the texture is registered with the injected SessionStore as an output for that scene.
 * It is unregistered when the scene changes or the texture is destroyed. The id can be set before
 * or after the surface becomes available, since both paths call attachSurface.
 */
package com.ralvalix.ce.ui.widget.scene

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.TextureView
import kotlin.jvm.JvmOverloads
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.SessionStore
import unnamed.Logger.info as logInfo

class SceneTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextureView(context, attrs, 0), TextureView.SurfaceTextureListener, KoinComponent {

    private val scenesRender: SessionStore by inject()

    /**
     * -1 means no scene. Changing from 3 to 5 removes the texture from the store and then adds it
     * for 5; assigning 5 again skips the removal but calls addOutput again.
     */
    var sceneId = -1
        set(value) {
            if (field != value) {
                detachSurface()
            }
            field = value
            attachSurface()
        }
    private var surfaceReady: Boolean = false

    init {
        surfaceTextureListener = this
    }

    private fun attachSurface() {
        // Both conditions are needed because the id and the surface arrive independently;
        // whichever comes second triggers the registration.
        if (sceneId != -1 && surfaceReady) {
            scenesRender.addOutput(surfaceTexture, sceneId)
        }
    }

    private fun detachSurface() {
        surfaceTexture?.let {
            scenesRender.removeSurfaceHolder(it)
        }
    }

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        logInfo("onSurfaceTextureAvailable: surfaceTexture=$surfaceTexture")
        surfaceReady = true
        attachSurface()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        logInfo("onSurfaceTextureSizeChanged: surface=$surface")
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        logInfo("onSurfaceTextureDestroyed: surface=$surface")
        surfaceReady = false
        detachSurface()
        // Returning true lets TextureView release the SurfaceTexture itself after this callback.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }
}
