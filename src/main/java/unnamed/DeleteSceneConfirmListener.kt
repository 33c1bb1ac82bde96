/*
 * Confirm callback that deletes a scene: it loads the scene by id, runs the removal function on
 * it, drops the result and logs any error.
 */
package unnamed

import android.content.DialogInterface
import com.ralvalix.ce.ui.production.scenes.ScenesListFragment
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class DeleteSceneConfirmListener(
    private val fragment:   ScenesListFragment,
    private val sceneId:    Int
): Function1<DialogInterface, Unit>
{
    override fun invoke(dialog: DialogInterface)
    {
        fragment.viewModel.run {
            removeSceneFromUiUseCase.run {
                // Adding the subscription to the view model's compositeDisposable means that
                // disposing that container also cancels a delete that has not finished.
                sceneRepository.getById(sceneId)
                               .flatMap(RemoveSceneFromUiFunction(removeSceneFromUiUseCase))
                               .ignoreElement()
                               .subscribeBy(onError = ErrorLogFunction4)
                               .addTo(compositeDisposable)
            }
        }
    }
}
