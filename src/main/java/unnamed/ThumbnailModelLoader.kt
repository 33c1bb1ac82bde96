package unnamed

import android.content.Context
import android.util.Size

class ThumbnailModelLoader constructor(context: Context) : ModelLoader<String, Any> {
    val resolver = context.contentResolver
    /**
     * The model string itself is the cache key, so identical URIs share cached thumbnails.
     */
    override fun buildLoadData(model: String, width: Int, height: Int, options: Options): ModelLoader.LoadData<Any> = ModelLoader.LoadData<Any>(
        ObjectKey(model),
        ThumbnailDataFetcher(resolver, model, Size(width, height))
    )
    override fun handles(model: String) = model.startsWith("thumbnail://")
}
