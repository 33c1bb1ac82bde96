/*
 * Checks JniCropController's move tweening and frame queue. applyCut sets the start rectangle, and
 * applyMove returns the planned frames and queues them. dequeNextFrame then pops one, which
 * getCurrentCropRect keeps reporting on repeated calls.
 */
package com.bridalio.mevo.client.controller.crop

import com.bridalio.utils.NormalizedRect
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JniCropControllerTest {

    @Test
    fun moveTweensFromTheCutToTheTargetAndFramesAreDequeuedInOrder() {
        val crop = JniCropController()
        crop.applyCut(NormalizedRect(0f, 0f, 100f, 100f))
        val target = NormalizedRect(40f, 20f, 100f, 100f)

        // Linear over 4 steps from left 0 to 40 adds 10 per frame, and top goes from 0 to 20 by 5.
        val linear = crop.applyMove(target, JniCropController.FUNCTION_LINEAR_TWEEN, 4)
        assertEquals(4, linear.size)
        assertEquals(listOf(10f, 20f, 30f, 40f), linear.map { it.getLeft() })
        assertEquals(listOf(5f, 10f, 15f, 20f), linear.map { it.getTop() })
        assertEquals(target, linear.last())

        assertEquals(linear[0], crop.dequeNextFrame())
        assertEquals(linear[0], crop.getCurrentCropRect())
        assertEquals(linear[0], crop.getCurrentCropRect())

        crop.applyCut(NormalizedRect(0f, 0f, 100f, 100f))
        // After the second applyCut and applyMove, the next dequeued frame is the first eased one
        // (left 5), not a leftover linear frame.
        val eased = crop.applyMove(target, JniCropController.FUNCTION_EASE_IN_OUT_QUAD, 4)
        // Ease in-out: slow start, fast middle, slow end, and the same end point.
        assertEquals(listOf(5f, 20f, 35f, 40f), eased.map { it.getLeft() })
        assertTrue(crop.dequeNextFrame().getLeft() == 5f)
        crop.destroy()
    }
}
