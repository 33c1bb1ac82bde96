/*
 * Renders a GfxLowerThird preview through LowerThirdPreviewUseCase inside runBlocking. The bitmap
 * returned in Resource.Success has the height GfxProcessor.lowerThirdHeight1080.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.gfx.GfxLowerThird
import com.ralvalix.ce.gfx.GfxProcessor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LowerThirdPreviewUseCaseTest {

    @Test
    fun previewIsRenderedByTheProcessorAtTheLowerThirdHeight() = runBlocking {
        val useCase = LowerThirdPreviewUseCase(DispatcherProvider(), RuntimeEnvironment.getApplication())
        val result = useCase(LowerThirdPreviewUseCase.Params(GfxLowerThird(titleText = "Title"), true))
        val preview = (result as Resource.Success).data
        assertEquals(GfxProcessor.lowerThirdHeight1080, preview.height)
    }
}
