package unnamed

import com.ralvalix.ce.common_ui.domain.model.golive.GoLivePlatform
import com.ralvalix.ce.golive.presentation.youtube.YoutubeDestinationViewModel
import io.reactivex.Single

/**
 * Selects the given id as the YouTube destination; the false flag is passed unchanged to the use
 * case.
 */
class YoutubeDestinationIdMapper<T, R>(private val viewModel: YoutubeDestinationViewModel) : Mapper {
    override fun apply(id: String): Single<Boolean> = viewModel.destinationSelectionUseCase.execute(id, GoLivePlatform.YOUTUBE, false)
}
