/*
 * Click listener for scene popup menu entries, where the action code picks the command for one
 * scene item. Codes 0 and 1 open the camera details and settings screens. Code 2 asks before
 * deleting the scene. Code 3 pauses the auto-director and then either explains why cropping is
 * disabled or opens the crop screen. Every handled code closes the popup afterwards.
 */
package unnamed

import android.view.View
import com.ralvalix.ce.ui.production.scenes.ScenesListFragment
import com.ralvalix.multicam.R
import io.reactivex.rxkotlin.addTo
import unnamed.ProductionAction.ProductionCommand

class SceneActionClickListener(val action: Int, val fragment: Any, val item: Any) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Each branch casts fragment and item to ScenesListFragment and SceneListItem, so passing
        // other types throws ClassCastException; any code outside 0 to 3 throws
        // NullPointerException.
        when(action) {
            0-> {
                val fragment = this.fragment as ScenesListFragment
                val item = this.item as SceneListItem
                fragment.viewModel.dispatch(
                        ProductionCommand.ProductionToMevoDetails(
                                item.mevoSerialNumber,
                                sceneId = item.id
                        )
                )
                fragment.dismissPopup()
            }
            1 -> {
                val fragment = this.fragment as ScenesListFragment
                val item = this.item as SceneListItem
                fragment.viewModel.dispatch(
                        ProductionCommand.ProductionToMevoSettings(
                                item.mevoSerialNumber
                        )
                )
                fragment.dismissPopup()
            }
            2 -> {
                val fragment = this.fragment as ScenesListFragment
                val item = this.item as SceneListItem
                // The scene is deleted only when the user confirms: the yes button runs
                // DeleteSceneConfirmListener with the scene id, and no just closes the dialog.
                fragment.showDialogIfNeeded(
                        fragment.showAlertDialog(
                                message = fragment.getString(
                                        R.string.want_to_disconnect_message,
                                        item.title
                                ),
                                positiveButtonRes = R.string.yes,
                                positiveAction = DeleteSceneConfirmListener(
                                        fragment,
                                        item.id
                                ),
                                negativeButtonRes = R.string.no
                        )
                )
                fragment.dismissPopup()
            }
            3 -> {
                val fragment = this.fragment as ScenesListFragment
                val item = this.item as SceneListItem
                val model = fragment.viewModel
                // The pause runs before any crop dialog opens; its disposable is added to the view
                // model's composite, so clearing that composite disposes it.
                model.pauseAutoDirectorUseCase().subscribeSafe().addTo(model.compositeDisposable)
                // Reason ordinals 0 and 1 each show an explanatory dialog whose dismiss listener
                // gets the same code; any other ordinal opens the crop screen directly.
                when (item.disabledCropReason.ordinal) {
                    0 -> fragment.showDialogIfNeeded(
                            fragment.showAlertDialog(
                                    message = fragment.getString(R.string.crop_disabled_due_old_fw),
                                    positiveButtonRes = R.string.ok
                            ).apply { setOnDismissListener(SceneDialogDismissListener(0, fragment)) }
                    )
                    1 -> fragment.showDialogIfNeeded(
                            fragment.showAlertDialog(
                                    message = fragment.getString(R.string.crop_disabled_due_enabled_eis),
                                    positiveButtonRes = R.string.ok
                            ).apply { setOnDismissListener(SceneDialogDismissListener(1, fragment)) }
                    )
                    else -> fragment.viewModel.dispatch(
                            ProductionCommand.ProductionToMevoCrop(
                                    item.mevoSerialNumber,
                                    item.id
                            )
                    )
                }
                fragment.dismissPopup()
            }
            else -> throw NullPointerException()
        }
    }
}
