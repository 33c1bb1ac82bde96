/*
 * Glide model loader factory that turns String models into ByteBuffer data by handing back a
 * ThumbnailModelLoader built with the stored context.
 */
package unnamed

import android.content.Context
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.nio.ByteBuffer

class ByteBufferLoaderFactory(val context: Context) : ModelLoaderFactory<String, ByteBuffer> {

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, ByteBuffer> {
        // Each build call creates a new loader, and the multi-model factory argument is not used.
        return ThumbnailModelLoader(context)
    }

    override fun teardown() = Unit
}
