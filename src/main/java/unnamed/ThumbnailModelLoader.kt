package unnamed

import android.content.Context
import android.util.Size
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import java.nio.ByteBuffer

class ThumbnailModelLoader constructor(context: Context) : ModelLoader<String, ByteBuffer> {
    val resolver = context.contentResolver
    override fun buildLoadData(model: String, width: Int, height: Int, options: Options): ModelLoader.LoadData<ByteBuffer> = ModelLoader.LoadData<ByteBuffer>(
        ObjectKey(model),
        ThumbnailDataFetcher(resolver, model, Size(width, height))
    )
    /**
     * Glide checks this before buildLoadData, so other strings go to other registered loaders.
     */
    override fun handles(model: String) = model.startsWith("thumbnail://")
}
