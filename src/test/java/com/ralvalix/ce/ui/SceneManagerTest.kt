/*
 * Checks that SceneManager gives each added scene a texture named and sized by the scene's kind.
 * EglState must be set up with initGL before the manager is built and init is called. A camera
 * scene and a program feed scene are added, and each must end up with a distinct GL texture
 * handle. Every addition must emit one frame-drawn event. clearScene must then zero the cleared
 * scene's handle.
 */
package com.ralvalix.ce.ui

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.EglState
import unnamed.FeedScene
import unnamed.MevoScene

@RunWith(RobolectricTestRunner::class)
class SceneManagerTest {

    @Test
    fun scenesGetTexturesOfTheirKind() {
        val sceneManager = SceneManager(EglState().apply { initGL() }).apply { init() }
        // test() subscribes a recording observer, so the frame-drawn events that follow can be
        // counted.
        val frames = sceneManager.observeFrameDrawn().test()

        val camera = MevoScene(3, 1, "SN1")
        val program = FeedScene(0xFFFF, 0xFFFF)
        sceneManager.addScene(camera)
        sceneManager.addScene(program)

        // A camera scene's texture name comes from its first argument: MevoScene(3, …) gets
        // "texture_3".
        assertEquals(listOf("texture_3", 498, 280), camera.texture!!.run { listOf(name, width, height) })
        // A program feed's texture is named "texture_pgm" and sized 1280×720.
        assertEquals(listOf("texture_pgm", 1280, 720), program.texture!!.run { listOf(name, width, height) })
        assertNotEquals(camera.texture!!.handle, program.texture!!.handle)
        // Two events: one frame drawn for each of the two added scenes.
        frames.assertValueCount(2)

        sceneManager.clearScene(camera)
        // After clearScene the scene still holds its texture object, but the handle is 0.
        assertEquals(0, camera.texture!!.handle)
    }
}
