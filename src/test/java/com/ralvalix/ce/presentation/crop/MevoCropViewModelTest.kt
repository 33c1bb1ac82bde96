/*
 * Connects a camera, resolves the crop view model by its serial, collects its one-shot UI events
 * and calls onStart, then waits for the FFOV start command. A cut, a two-rect move and a cancel
 * with a frame delay follow. The test waits for the cancel result and both set_crop commands,
 * checks their payloads, then calls onStop and waits for the stop command. After each test, the
 * camera is removed from the manager and then stopped.
 */
package com.ralvalix.ce.presentation.crop

import camera.CameraStandIn
import com.bridalio.utils.NormalizedRect
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import testenv.awaitUntil
import testenv.connectStandIn
import unnamed.CameraManager
import unnamed.CropEvent

/** The crop screen's view model, from the started app's graph, runs the FFOV session and the crop on the connected stand-in camera. */
@RunWith(RobolectricTestRunner::class)
class MevoCropViewModelTest {

    /**
     * JUnit builds a new instance for each test, so each test starts its own camera.
     */
    private val camera = CameraStandIn().start(0)
    private val koin get() = GlobalContext.get()
    private val serial get() = camera.settings["serial_number"] as String

    @After
    fun stop() {
        koin.get<CameraManager>().removeCamera(serial)
        camera.stop()
    }

    /**
     * Keeps the recorded commands with this name, in the order they were recorded.
     */
    private fun sent(name: String) = camera.commands.filter { it["command"] == name }

    @Test
    fun startsTheFfovStreamAndSendsCutMoveAndCancelToTheCamera() {
        connectStandIn(camera)
        val viewModel = koin.get<MevoCropViewModel> { parametersOf(serial) }

        val events = mutableListOf<CropEvent>()
        // observeForever needs no lifecycle owner; getContentIfNotHandled hands each event to the
        // list at most once.
        viewModel.uiEvents.observeForever { event -> event.getContentIfNotHandled()?.let(events::add) }
        viewModel.onStart()
        awaitUntil { sent("start_composite_ffov").isNotEmpty() }

        // The payload shows the arguments are x, y, w, h, sent unscaled: (0.25, 0.5, 0.5, 0.25)
        // arrives as x 0.25, y 0.5, w 0.5, h 0.25.
        viewModel.cutCrop(NormalizedRect(0.25f, 0.5f, 0.5f, 0.25f))
        viewModel.moveCrop(listOf(NormalizedRect(0f, 0f, 1f, 1f), NormalizedRect(0.25f, 0.25f, 0.5f, 0.5f)))
        viewModel.cancelCropMove(6)
        // The two set_crop commands are the cut and the move; the cancel is sent as its own
        // command.
        awaitUntil { events.any { it is CropEvent.CancelCropMoveResult } && sent("set_crop").size == 2 }

        val cut = sent("set_crop").single { it["transition_type"] == "cut" }
        val move = sent("set_crop").single { it["transition_type"] == "move" }
        assertEquals(listOf(mapOf("x" to 0.25, "y" to 0.5, "w" to 0.5, "h" to 0.25)), cut["transition_aray"])
        assertEquals(2, (move["transition_aray"] as List<*>).size)
        // The delay is compared as a Double so any numeric type in the payload passes.
        assertEquals(6.0, (sent("cancel_crop_move").single()["delay_frames"] as Number).toDouble(), 0.0)

        viewModel.onStop()
        awaitUntil { sent("stop_composite_ffov").isNotEmpty() }
    }
}
