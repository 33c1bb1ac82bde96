/*
 * Maps a chosen id to the view model's Completable that selects it as a YouTube destination,
 * passing false as the third argument.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.golive.presentation.youtube.YoutubeDestinationViewModel
import io.reactivex.Completable
import io.reactivex.functions.Function

class YoutubeDestinationIdMapper(private val viewModel: YoutubeDestinationViewModel) : Function<String, Completable> {
    override fun apply(id: String): Completable = viewModel.destinationSelectionUseCase.selectDestination(id, GoLivePlatform.YOUTUBE, false)
}
