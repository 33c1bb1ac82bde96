/*
 * Renders a bitmap preview of a lower third in a background use case. It converts the model into
 * title, subtitle and background resources and, when asked, fills empty text with a hint. It then
 * renders image bytes natively and decodes them.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.ralvalix.ce.common_ui.domain.model.gfx.GfxLowerThird
import com.ralvalix.ce.gfx.GfxProcessor
import com.ralvalix.multicam.R

class LowerThirdPreviewUseCase(
    coroutineDispatcherProvider: DispatcherProvider,
    private val context: Context
) : BaseUseCase<LowerThirdPreviewUseCase.Params, Bitmap>(coroutineDispatcherProvider) {

    data class Params(
        val lowerThird: GfxLowerThird,
        val showTextHint: Boolean
    )

    override suspend fun doWork(params: Params): Bitmap {
        val lowerThird = params.lowerThird
        Logger.d("[GFX] Creating lower third preview: $lowerThird")
        val titleRes = lowerThird.toJniTitleRes()
        /**
         * When the title is empty and hints are on, the localized hint is shown at 50% alpha so it
         * reads as a placeholder.
         */
        if (titleRes.text.isEmpty() && params.showTextHint) {
            titleRes.text = context.getString(R.string.gfx_add_text_hint)
            titleRes.fontColor = titleRes.fontColor.withAlphaPercent(50)
        }
        val subTitleRes = lowerThird.toJniSubtitleRes()
        /**
         * The subtitle is rendered disabled when the lower third has none, whatever its text is.
         */
        subTitleRes.isDisabled = !lowerThird.hasSubtitle
        if (subTitleRes.text.isEmpty() && params.showTextHint) {
            subTitleRes.text = context.getString(R.string.gfx_add_text_hint)
            subTitleRes.fontColor = subTitleRes.fontColor.withAlphaPercent(50)
        }
        val bgRes = lowerThird.toJniBgRes()
        val bytes = GfxProcessor.nativeCreateLowerThirdTextPreview(
            titleRes, subTitleRes, bgRes, GfxCacheDirectories.getCacheDirPath(context),
            lowerThird.withImage, true, true
        )
        /**
         * Decodes the whole byte array returned by the native renderer.
         */
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
