/*
 * Renders an over-shoulder graphic preview as a Bitmap. The GfxOverShoulder input is turned into
 * native text and background resources and passed to GfxProcessor along with the graphics cache
 * directory. The returned bytes are then decoded into the Bitmap. When the text is empty and a
 * hint is requested, a localized placeholder is drawn at half opacity instead.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.ralvalix.ce.common_ui.domain.model.gfx.GfxOverShoulder
import com.ralvalix.ce.gfx.GfxProcessor
import com.ralvalix.multicam.R

class OverShoulderPreviewUseCase(
    coroutineDispatcherProvider: DispatcherProvider,
    private val context: Context,
) : BaseUseCase<OverShoulderPreviewUseCase.Params, Bitmap>(coroutineDispatcherProvider) {
    override suspend fun doWork(params: Params): Bitmap {
        val (input, showTextHint) = params

        Logger.debug("[GFX] Creating over shoulder preview: $input")

        val jniTextResource = input.toJniTextRes()
        // The hint is used only when both conditions hold. For example, empty text with
        // showTextHint false still renders empty text.
        val isHintEnabled: Boolean = jniTextResource.text.isEmpty() && showTextHint
        if (isHintEnabled) {
            jniTextResource.text = context.getString(R.string.gfx_add_text_hint)
            val percentageOpacity = 50
            jniTextResource.fontColor =
            jniTextResource.fontColor.withAlphaPercent(
                    percentageOpacity
                )
        }

        val byteArray: ByteArray = GfxProcessor.nativeCreateOverShoulderTextPreview(
            jniTextResource,
            input.toJniBgRes(),
            GfxCacheDirectories.getCacheDirPath(context),
            true,
            true
        )

        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
    }

    data class Params(
        val overShoulder: GfxOverShoulder,
        val showTextHint: Boolean,
    )
}
