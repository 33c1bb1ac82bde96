package unnamed

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * The app's Glide module: Glide's annotation processor makes GlideApp and GlideRequests from it,
 * and its generated module registers the library modules (the thumbnail:// loader).
 */
@GlideModule
class MulticamAppGlideModule : AppGlideModule()
