/*
 * Connects scenes to a native renderer. init builds the native instance from the shared global EGL
 * context at the 1280x720 program size. addScene creates a GL texture for each scene and registers
 * its handle and size natively, and clearScene unregisters the scene and deletes its texture.
 * Textures are created and deleted only while glBase.eglContext is current with no surface, and
 * the context is unbound again afterwards. onUpdated pushes a signal that observers receive
 * through observeFrameDrawn.
 */
package com.ralvalix.ce.ui

import android.opengl.EGL14
import androidx.annotation.Keep
import com.bridalio.jni.JniBaseObject
import com.bridalio.mevo.opengl.Texture
import com.ralvalix.ce.data.Scene
import io.reactivex.subjects.PublishSubject
import unnamed.EglState
import unnamed.FeedScene
import unnamed.Logger
import unnamed.MevoScene

@Keep
class SceneManager(
    private val glBase: EglState
) : JniBaseObject() {

    /**
     * Emits true on each onUpdated call; as a PublishSubject it gives subscribers only the
     * emissions made after they subscribe.
     */
    private val updateScenesTexturesSubject = PublishSubject.create<Boolean>()

    /**
     * Used both as the native instance size and as the texture size for every FeedScene.
     */
    private val pgmTexturesWidth = 1280
    private val pgmTexturesHeight = 720
    /**
     * Smaller texture size given to MevoScene entries.
     */
    private val texturesWidth = 498
    private val texturesHeight = 280

    fun observeFrameDrawn() = updateScenesTexturesSubject

    private external fun nativeCreateInstance(context: Long, w: Int, h: Int): Long
    private external fun nativeAddScene(
        instance: Long,
        scene: Scene,
        textureId: Int,
        w: Int,
        h: Int
    )

    private external fun nativeRemoveScene(instance: Long, sceneLocation: Int)

    /**
     * The write lock is held across both release and creation, so other lock holders never see the
     * instance half replaced; calling init again replaces any earlier instance.
     */
    fun init() {
        nativeInstanceLock.writeLock().lock()
        release()
        nativeInstance = nativeCreateInstance(
            glBase.eglGlobalContext.nativeHandle,
            pgmTexturesWidth,
            pgmTexturesHeight
        )
        nativeInstanceLock.writeLock().unlock()
    }

    fun clear() {
        nativeInstanceLock.writeLock().lock()
        release()
        nativeInstanceLock.writeLock().unlock()
    }

    fun clearScene(scene: Scene) {

        // The native side is told which scene to drop by scene.id, and this happens before the
        // texture it was given is deleted below.
        safeNativeCall(Runnable { nativeRemoveScene(nativeInstance, scene.id) })

        Logger.log("Delete a texture with handle ${scene.texture?.handle} with name ${scene.texture?.name}")
        scene.texture?.run {
            // The texture has to be deleted while the shared GL context is current
            EGL14.eglMakeCurrent(
                glBase.eglDisplay,
                EGL14.EGL_NO_SURFACE,
                EGL14.EGL_NO_SURFACE,
                glBase.eglContext
            )
            // Deleting outside the make-current pair would run with no current context on this
            // thread.
            delete()
            EGL14.eglMakeCurrent(
                glBase.eglDisplay,
                EGL14.EGL_NO_SURFACE,
                EGL14.EGL_NO_SURFACE,
                EGL14.EGL_NO_CONTEXT
            )
        }


    }

    fun addScene(scene: Scene) {
        // Scenes that are neither FeedScene nor MevoScene get no texture and are not registered.
        // For example, a FeedScene with sourceId 0xFFFF gets "texture_pgm" at 1280x720, any other
        // feed gets "texture_ffov" at 1280x720, and a MevoScene with id 3 gets "texture_3" at
        // 498x280.
        if (scene is FeedScene) {
            // 0xFFFF marks the program output
            val name = if (scene.sourceId == 0xFFFF) "pgm" else "ffov"
            innerAddScene(scene, "texture_${name}", pgmTexturesWidth, pgmTexturesHeight)
        } else if (scene is unnamed.MevoScene) {
            innerAddScene(scene, "texture_${scene.id}", texturesWidth, texturesHeight)
        }
    }

    private fun innerAddScene(
        scene: Scene,
        textureName: String,
        textureWidth: Int,
        textureHeight: Int
    ) {
        // The texture has to be created while the shared GL context is current
        EGL14.eglMakeCurrent(
            glBase.eglDisplay,
            EGL14.EGL_NO_SURFACE,
            EGL14.EGL_NO_SURFACE,
            glBase.eglContext
        )
        // The texture is stored on the scene so that clearScene can later find and delete it
        // through scene.texture.
        scene.texture = Texture(textureName, textureWidth, textureHeight, false).also {
            it.updateBuffer(null)
        }
        EGL14.eglMakeCurrent(
            glBase.eglDisplay,
            EGL14.EGL_NO_SURFACE,
            EGL14.EGL_NO_SURFACE,
            EGL14.EGL_NO_CONTEXT
        )
        Logger.log("Create a texture with handle ${scene.texture!!.handle} with name $textureName")
        // The handle, width and height passed natively come from the texture just made, not from
        // the arguments.
        safeNativeCall(
            Runnable {
                nativeAddScene(
                    instance = nativeInstance,
                    scene = scene,
                    textureId = scene.texture!!.handle,
                    w = scene.texture!!.width,
                    h = scene.texture!!.height
                )
            }
        )
    }

    /**
     * Emits one signal to observeFrameDrawn subscribers per call.
     */
    fun onUpdated() {
        updateScenesTexturesSubject.onNext(true)
    }

    override external fun nativeDestroyInstance(instance: Long)


}
