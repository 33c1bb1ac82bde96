/*
 * Creates an ImageGalleryViewModel from the scope's ImageLoadingTask, and each call constructs a
 * new instance.
 */
package unnamed

import com.ralvalix.multicam.gfx.gallery.ImageGalleryViewModel

object ImageGalleryViewModelFactory : Function2<KoinScope, ParametersHolder, ImageGalleryViewModel> {
    override fun invoke(p1: KoinScope, p2: ParametersHolder): ImageGalleryViewModel {
        return ImageGalleryViewModel(
            (p1).get<ImageLoadingTask>()
        )
    }
}
