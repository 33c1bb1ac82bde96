/*
 * Unit checks for small adapters: flow wrappers over transition lists, an Rx zip with a
 * BiFunction, StreamCloser, state-copy lambdas, response filters, and the mapper from raw to
 * public capture state. Each test builds its input by hand and compares the output directly,
 * without the Koin graph.
 */
package unnamed

import android.util.Pair
import com.bridalio.mevo.client.controller.api.model.responses.Response
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class Core2PlumbingTest {

    /**
     * Only the type and duration vary; the other VideoTransition arguments are fixed, so results
     * differ only by those two.
     */
    private fun transition(type: VideoTransition.TransitionType, durationMs: Int) = VideoTransition(
        type, durationMs, 0, VideoTransition.TransitionDirection.Leftwards, false, false, 0)

    @Test
    fun firstMatchFlowPicksTheFirstEdgeWipeOfEachList() = runBlocking {
        val wipe = transition(VideoTransition.TransitionType.EDGE_WIPE, 300)
        // One list holding a CUT and two EDGE_WIPEs; only the first wipe, at 300 ms, is expected
        // out.
        val lists = flowOf(
            listOf(transition(VideoTransition.TransitionType.CUT, 0), wipe,
                transition(VideoTransition.TransitionType.EDGE_WIPE, 900)))
        assertEquals(listOf(wipe), FirstMatchFlow(lists).toList())
    }

    @Test
    fun flowWrappersEmitEverySettledValueAsSuccess() = runBlocking {
        val cut = transition(VideoTransition.TransitionType.CUT, 0)
        // Each wrapper turns a plain value into Resource.Success with false as its second field.
        assertEquals(listOf(Resource.Success(cut, false)), FilteringFlow(flowOf(cut)).toList())
        assertEquals(listOf(Resource.Success(cut, false)), SafeFlowWrapper(flowOf(cut)).toList())
        assertEquals(listOf(Resource.Success(cut, false)), DataWrappingFlow(flowOf(cut)).toList())
    }

    @Test
    fun zipWithBiFunctionCombinersGoesThroughRx() {
        // The combiner returns its second argument, so zipping 1 and 2 must give 2.
        val second = Single.zip(Single.just(1), Single.just(2), BiFunction<Int, Int, Int> { _, b -> b })
        assertEquals(2, second.blockingGet())
        // ListResultMapper wraps the list unchanged in a Success.
        assertEquals(listOf("a"), (ListResultMapper.apply(listOf("a")) as Resource.Success).data)
    }

    @Test
    fun streamCloserClosesOnlyWhenBothCountsMatch() {
        val file = File.createTempFile("core2", ".bin")
        val stream = FileOutputStream(file)
        // The counts 1 and 2 differ, so the stream stays open and the write below succeeds.
        StreamCloser.apply(stream, Pair(1L, 2L))
        stream.write(1)
        // Equal counts of 3 and 3 close it, so the next write must throw IOException and the file
        // keeps only the first byte.
        StreamCloser.apply(stream, Pair(3L, 3L))
        try {
            stream.write(2)
            throw AssertionError("stream still open")
        } catch (expected: IOException) {
        }
        assertEquals(1L, file.length())
        file.delete()
    }

    @Test
    fun stateReducersChangeOnlyTheirField() {
        val state = LiveState(index = 4, message = "busy", streamTitle = "old")
        // ProgressStateLambda sets currentIndex to 7 and clears message, while index and
        // streamTitle stay.
        assertEquals(LiveState(index = 4, currentIndex = 7, message = "", streamTitle = "old"),
            ProgressStateLambda(7).invoke(state))
        // The expected value has no titleError, so StreamTitleLambda also resets the 3 to its
        // default while setting the title.
        assertEquals(LiveState(index = 4, message = "busy", streamTitle = "new"),
            StreamTitleLambda("new").invoke(state.copy(titleError = 3)))
        val config = ConfigurationState(index = 1, settingsEnabled = true)
        // Only settingsEnabled changes; index stays 1.
        assertTrue(ToggleFlagCopier(false).invoke(config) == config.copy(settingsEnabled = false))
    }

    @Test
    fun responseFiltersKeepOnlyTheirNotifications() {
        fun response(json: String) = Response().apply { importFromString(json) }
        val scan = response("""{"command":"wifi_scan_updated_notification","size":0}""")
        val sized = response("""{"command":"get_settings","size":3}""")
        val changed = response("""{"command":"network_changed_notification"}""")
        val all = Observable.just(scan, sized, changed)
        // wifiScanFilter keeps the scan notification even with size 0; sizeFilter keeps only the
        // size-3 response; NetworkChangedPredicate keeps only the network change.
        assertEquals(listOf(scan), all.filter(ResponseFilter.wifiScanFilter).toList().blockingGet())
        assertEquals(listOf(sized), all.filter(ResponseFilter.sizeFilter).toList().blockingGet())
        assertEquals(listOf(changed), all.filter(NetworkChangedPredicate).toList().blockingGet())
    }

    @Test
    fun captureStateConverterFoldsTransitionsIntoLoading() {
        val converter: Converter<RawCaptureState, CaptureState> = CaptureStateMapper()
        // RawCaptureState's four values are mapped in declaration order, and both transitional
        // ones become LOADING.
        assertEquals(listOf(CaptureState.IDLE, CaptureState.LOADING, CaptureState.ACTIVE, CaptureState.LOADING),
            RawCaptureState.values().map(converter::convert))
    }
}
