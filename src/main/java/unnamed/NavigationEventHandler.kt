/*
 * Turns production messages into Jetpack Navigation calls on the activity's navigation hosts and
 * reports with a Boolean whether a navigation took place. Commands are mapped one to one to a
 * NavAction carrying an action id and an argument bundle, then run on the root host's controller.
 * Navigation messages pick one of three destinations in the small inner host and clear that host's
 * history down to the scene list. A ConfirmAction pops the root back stack. The hosts are looked
 * up through the activity's views on every call, so nothing is cached and each branch depends on
 * its container being in the current layout.
 */
package unnamed

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.ralvalix.ce.common_ui.data.model.golive.CaptureType
import com.ralvalix.ce.common_ui.presentation.model.ProductionBottomTab
import com.ralvalix.multicam.R

/**
 * Holds only the activity and keeps no navigation state of its own.
 */
class NavigationEventHandler(val activity: Activity) : CoordinatorEventHandler {

    /**
     * Returns true only when a navigate or pop actually happened; false covers an unknown message
     * type, a missing host, an action the navigation library rejects, and a back stack with
     * nothing to pop.
     */
    override fun handleEvent(event: ProductionMessage): Boolean {
        // Every message is logged before dispatch, including ones that are later refused.
        Logger.debug("Handle coordinator event: " + event)

        when (event) {
            is ProductionAction.ProductionCommand -> {

                // This when is used as a value and has no else branch, so the compiler makes it
                // cover every ProductionCommand subtype; a new command will not build until it is
                // given a NavAction here. Most branches wrap a fixed action id in
                // NavigateToFragmentAction; the rest build typed actions that carry ids, paths,
                // sizes or flags from the event as arguments.
                val navAction: NavAction = when (event) {
                    is ProductionAction.ProductionCommand.SelectProductionTab -> {
                        // The tab chosen in the event is passed on as the argument.
                        OpenProductionFragmentGlobal(event.selectedTab)
                    }
                    is ProductionAction.ProductionCommand.ResetProductionState -> {
                        // OpenMevoDetails builds exactly the same arguments,
                        // ProductionBottomTab.NONE, so the two commands lead to identical
                        // navigation.
                        OpenProductionFragmentArgs(
                            selectedTab = ProductionBottomTab.NONE
                        )
                    }
                    is ProductionAction.ProductionCommand.ClosePanel -> {
                        // ClosePanel, CloseOverShoulder and OpenInputQuality all resolve to
                        // openInputQualityFragment, so a change meant for all three needs an edit
                        // in each branch.
                        NavigateToFragmentAction(R.id.openInputQualityFragment)
                    }
                    is ProductionAction.ProductionCommand.OpenMevoList -> {
                        NavigateToFragmentAction(R.id.openRecordFragment)
                    }
                    is ProductionAction.ProductionCommand.OpenSettings -> {
                        // OpenSettings and StopStream build the same quality action and differ
                        // only in the capture type: RECORDING here and STREAMING for StopStream.
                        OpenQualityAction(CaptureType.RECORDING)
                    }
                    is ProductionAction.ProductionCommand.CloseStream -> {
                        NavigateToFragmentAction(R.id.openBackupQualityFragment)
                    }
                    is ProductionAction.ProductionCommand.ShowPreview -> {
                        NavigateToFragmentAction(R.id.openStreamFragment)
                    }
                    is ProductionAction.ProductionCommand.StopStream -> {
                        OpenQualityAction(CaptureType.STREAMING)
                    }
                    is ProductionAction.ProductionCommand.ConfirmExit -> {
                        // ConfirmExit, DismissDialog and OpenDestinations all navigate by
                        // openCameraListFragment.
                        NavigateToFragmentAction(R.id.openCameraListFragment)
                    }
                    is ProductionAction.ProductionCommand.RetryConnection -> {
                        // RetryConnection and ScanWifi share openRequirementsFragment.
                        NavigateToFragmentAction(R.id.openRequirementsFragment)
                    }
                    is ProductionAction.ProductionCommand.DismissDialog -> {
                        NavigateToFragmentAction(R.id.openCameraListFragment)
                    }
                    is ProductionAction.ProductionCommand.OpenAddDestination -> {
                        NavigateToFragmentAction(R.id.openWelcomeCards)
                    }
                    is ProductionAction.ProductionCommand.OpenAddOverShoulder -> {
                        NavigateToFragmentAction(R.id.openOnboardingFirstSteps)
                    }
                    is ProductionAction.ProductionCommand.OpenMevoDetails -> {
                        OpenProductionFragmentArgs(
                            selectedTab = ProductionBottomTab.NONE
                        )
                    }
                    is ProductionAction.ProductionCommand.SaveDraft -> {
                        NavigateToFragmentAction(R.id.openMainSettingsFragment)
                    }
                    is ProductionAction.ProductionCommand.NavigateBack -> {
                        NavigateToFragmentAction(R.id.openTransitionTypeFragment)
                    }
                    is ProductionAction.ProductionCommand.ClearSelection -> {
                        NavigateToFragmentAction(R.id.openCrossFadeSettingsFragment)
                    }
                    is ProductionAction.ProductionCommand.OpenCameraSelector -> {
                        NavigateToFragmentAction(R.id.openDipToColorSettingsFragment)
                    }
                    is ProductionAction.ProductionCommand.OpenLogoEditor -> {
                        NavigateToFragmentAction(R.id.openEdgeWipeSettingsFragment)
                    }
                    is ProductionAction.ProductionCommand.DipToColorPicker -> {
                        // The picker requires the colour it starts from.
                        OpenAddLowerThirdColorPicker(event.color)
                    }
                    is ProductionAction.ProductionCommand.ToggleMute -> {
                        NavigateToFragmentAction(R.id.openSlideSettingsFragment)
                    }
                    is ProductionAction.ProductionCommand.OpenInputQuality -> {
                        NavigateToFragmentAction(R.id.openInputQualityFragment)
                    }
                    is ProductionAction.ProductionCommand.OpenPreset -> {
                        NavigateToFragmentAction(R.id.openCropSettingsFragment)
                    }
                    is ProductionAction.ProductionCommand.StartSession -> {
                        NavigateToFragmentAction(R.id.openAboutFragment)
                    }
                    is ProductionAction.ProductionCommand.ShowHelp -> {
                        NavigateToFragmentAction(R.id.openSupportFragment)
                    }
                    is ProductionAction.ProductionCommand.ConfirmDeleteMevo -> {
                        NavigateToFragmentAction(R.id.openSubmitProblemFragment)
                    }
                    is ProductionAction.ProductionCommand.ExitProduction -> {
                        NavigateToFragmentAction(R.id.openOpenSourceLicensesFragment)
                    }
                    is ProductionAction.ProductionCommand.FacebookDestination -> {
                        // Each destination editor gets only the event's id as its argument, and
                        // each uses its own action type.
                        OpenFacebookDestinationFragmentArgs(event.id)
                    }
                    is ProductionAction.ProductionCommand.RtmpDestination -> {
                        OpenRtmpDestinationArgs(event.id)
                    }
                    is ProductionAction.ProductionCommand.PauseRecording -> {
                        NavigateToFragmentAction(R.id.openDevOptionsFragment)
                    }
                    is ProductionAction.ProductionCommand.FindMevoByIp -> {
                        // The IP address from the event is the dialog's only argument.
                        OpenFindMevoByIpDialog(event.ip)
                    }
                    is ProductionAction.ProductionCommand.SetupMevo -> {
                        OpenSetupMevoFragmentAction(event.id)
                    }
                    is ProductionAction.ProductionCommand.ScanWifi -> {
                        NavigateToFragmentAction(R.id.openRequirementsFragment)
                    }
                    is ProductionAction.ProductionCommand.ReorderScenes -> {
                        NavigateToFragmentAction(R.id.openAutoDirectorFragment)
                    }
                    is ProductionAction.ProductionCommand.CloseOverShoulder -> {
                        NavigateToFragmentAction(R.id.openInputQualityFragment)
                    }
                    is ProductionAction.ProductionCommand.YoutubeDestination -> {
                        OpenYoutubeDestinationFragmentArgs(event.id)
                    }
                    is ProductionAction.ProductionCommand.VimeoDestination -> {
                        OpenVimeoDestinationArgs(event.id)
                    }
                    is ProductionAction.ProductionCommand.PeriscopeDestination -> {
                        OpenPeriscopeDestinationFragment(event.id)
                    }
                    is ProductionAction.ProductionCommand.FacebookAllowedCountries -> {
                        // The action takes an array, so the selected countries are copied with
                        // toTypedArray; an empty selection gives an empty array.
                        OpenAllowedCountriesAction(event.selected.toTypedArray())
                    }
                    is ProductionAction.ProductionCommand.OpenOverShoulderLatency -> {
                        NavigateToFragmentAction(R.id.openVideoSourceLatencyFragment)
                    }
                    is ProductionAction.ProductionCommand.CameraListToFirmwareChangelog -> {
                        // The two version values are passed by name, so they cannot be swapped by
                        // position; isForce arrives as force.
                        FirmwareChangelogAction(
                            serialNumber = event.serialNumber,
                            currentFwVersion = event.currentFwVersion,
                            latestFwVersion = event.latestFwVersion,
                            force = event.isForce
                        )
                    }
                    is ProductionAction.ProductionCommand.SetupDevice -> {
                        // These arguments are positional in the order ssid, security, password and
                        // the Mevo ids as an array, so they must follow the constructor's
                        // parameter order.
                        OpenSetupDeviceDirections(
                            event.ssid,
                            event.security,
                            event.password,
                            event.mevoIds.toTypedArray()
                        )
                    }
                    is ProductionAction.ProductionCommand.ProductionToMevoDetails -> {
                        // ProductionToMevoDetails and ProductionToMevoCrop both carry the Mevo id
                        // and the scene id, each through its own action type.
                        ProductionToMevoDetailsAction(
                            mevoId = event.mevoId,
                            sceneId = event.sceneId
                        )
                    }
                    is ProductionAction.ProductionCommand.ProductionToMevoSettings -> {
                        OpenMevoSettingsFragment(mevoId = event.mevoId)
                    }
                    is ProductionAction.ProductionCommand.MevoSettingsToMevoAbout -> {
                        OpenMevoAboutFragment(event.mevoId)
                    }
                    is ProductionAction.ProductionCommand.ProductionToMevoCrop -> {
                        ProductionToMevoCropAction(mevoId = event.mevoId, sceneId = event.sceneId)
                    }
                    is ProductionAction.ProductionCommand.SaveProduction -> {
                        NavigateToFragmentAction(R.id.openStreamEndedDialog)
                    }
                    is ProductionAction.ProductionCommand.CancelSetup -> {
                        NavigateToFragmentAction(R.id.openAddAssetFragment)
                    }
                    is ProductionAction.ProductionCommand.OpenDestinations -> {
                        NavigateToFragmentAction(R.id.openCameraListFragment)
                    }
                    is ProductionAction.ProductionCommand.OpenAddAssetDummy2 -> {
                        NavigateToFragmentAction(R.id.startCreateGfxFlow)
                    }
                    is ProductionAction.ProductionCommand.ApplyTemplate -> {
                        NavigateToFragmentAction(R.id.openLogoDetailFragment)
                    }
                    is ProductionAction.ProductionCommand.AddLogoImageCrop -> {
                        // AddLogoImageCrop, AddLowerThirdImageCrop and AddOverShoulderImageCrop
                        // each pass the source image path, output width and output height in that
                        // order, but each builds a different action type.
                        OpenImageEditorDirections(
                            event.sourceImagePath,
                            event.outputWidth,
                            event.outputHeight
                        )
                    }
                    is ProductionAction.ProductionCommand.SelectTemplate -> {
                        // SelectTemplate, OpenImagePickerLowerThird and CancelOverShoulder all
                        // open openImagePickerFragment.
                        NavigateToFragmentAction(R.id.openImagePickerFragment)
                    }
                    is ProductionAction.ProductionCommand.EditLogo -> {
                        OpenEditGfxLogoFragmentArgs(
                            event.gfxId, event.path
                        )
                    }
                    is ProductionAction.ProductionCommand.ConfirmLowerThird -> {
                        NavigateToFragmentAction(R.id.openLowerThirdDetailFragment)
                    }
                    is ProductionAction.ProductionCommand.AddLowerThirdColorPicker -> {
                        // A fixed 0 is passed as the starting colour here, while DipToColorPicker
                        // hands the event's own colour to the same action type.
                        OpenAddLowerThirdColorPicker(0)
                    }
                    is ProductionAction.ProductionCommand.AddLowerThirdImageCrop -> {
                        OpenImageEditorFragment(
                            event.sourceImagePath,
                            event.outputWidth,
                            event.outputHeight
                        )
                    }
                    is ProductionAction.ProductionCommand.OpenImagePickerLowerThird -> {
                        NavigateToFragmentAction(R.id.openImagePickerFragment)
                    }
                    is ProductionAction.ProductionCommand.AddLowerThirdLayout -> {
                        // AddLowerThirdLayout and AddOverShoulderLayout both forward the event's
                        // gfx item, each through a different action type.
                        OpenGfxLayoutAction(event.gfxItem)
                    }
                    is ProductionAction.ProductionCommand.EditLowerThird -> {
                        OpenEditGfxLowerThirdFragment(
                            event.gfxId
                        )
                    }
                    is ProductionAction.ProductionCommand.AddOverShoulder -> {
                        // The fullScreen flag from the event is the only argument;
                        // EditOverShoulder passes the same flag together with the gfx id.
                        OpenAddOverShoulderAction(
                            event.fullScreen
                        )
                    }
                    is ProductionAction.ProductionCommand.AddOverShoulderColorPicker -> {
                        // Starts from a fixed 0 as well, just like the lower third picker.
                        OpenAddOverShoulderColorPicker(0)
                    }
                    is ProductionAction.ProductionCommand.AddOverShoulderImageCrop -> {
                        OpenImageEditorArgs(
                            event.sourceImagePath,
                            event.outputWidth,
                            event.outputHeight
                        )
                    }
                    is ProductionAction.ProductionCommand.AddOverShoulderLayout -> {
                        OpenGfxLayoutDirections(event.gfxItem)
                    }
                    is ProductionAction.ProductionCommand.EditOverShoulder -> {
                        OpenEditGfxOverShoulderArgs(event.gfxId, fullscreen = event.fullScreen)
                    }
                    is ProductionAction.ProductionCommand.CancelOverShoulder -> {
                        NavigateToFragmentAction(R.id.openImagePickerFragment)
                    }
                }

                // Every command runs on the root host; when the root container view is not in the
                // current layout, the lookup yields null and the command is reported as not
                // handled.
                val navController = findRootNavController()
                if (navController == null) {
                    Logger.warn("[Navigation] tryNavigate() failed. NavController is null.")
                    return false
                }
                // Passing null NavOptions leaves the options to whatever the navigation graph
                // defines for the action. The library throws IllegalArgumentException when the id
                // cannot be reached from the current destination; this becomes a false result
                // instead of a crash.
                try {
                    navController.navigate(
                        navAction.actionId,
                        navAction.arguments,
                        null
                    )
                } catch (ex: IllegalArgumentException) {
                    Logger.warn("[Navigation] tryNavigate() failed. " + ex.message)
                    return false
                }
                // Reached only after navigate returned normally.
                return true
            }
            is ProductionAction.ProductionNavigation -> {
                // Only three ProductionNavigation messages are mapped. Any other returns false
                // straight out of handleEvent from inside this when, before any options are built
                // or any host is looked up.
                val actionId: Int = when(event) {
                    is ProductionAction.ProductionNavigation.OpenHome -> {
                        // Because of the pop-up-to below, opening the scene list also removes any
                        // existing scene list entry and everything above it, so the result is a
                        // single fresh entry.
                        R.id.sceneListFragment
                    }
                    is ProductionAction.ProductionNavigation.ExitApp -> {
                        R.id.gfxListFragment
                    }
                    is ProductionAction.ProductionNavigation.GoBack -> {
                        R.id.audioMixerFragment
                    }
                    else -> {
                        return false
                    }
                }

                // Single top keeps a repeated message from stacking a second copy of the
                // destination already on top. Popping up to sceneListFragment inclusive makes each
                // switch replace the history instead of growing it. Example: with the stack
                // [sceneList, gfxList], GoBack pops both entries and leaves [audioMixer]; if
                // sceneList is not on the stack, nothing is popped and the destination is just
                // pushed.
                val options = NavOptions.Builder()
                    .setLaunchSingleTop(true)
                    .setPopUpTo(R.id.sceneListFragment, true)
                    .setEnterAnim(R.anim.nav_default_enter_anim)
                    .setExitAnim(R.anim.nav_default_exit_anim)
                    .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
                    .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
                    .build()

                // These three destinations belong to the small inner host, not the root one;
                // without that container in the layout, the message is refused.
                val navController = findNavControllerById(R.id.innerContainerSmall) ?: return false
                // Here actionId holds a destination id rather than an action id, which
                // NavController.navigate also accepts.
                navController.navigate(actionId, null, options)
                return true
            }
            is ConfirmAction -> {
                // ConfirmAction goes back on the root host instead of navigating forward.
                val navController = findRootNavController()
                if (navController == null) {
                    Logger.warn("[Navigation] tryPopBackStack() failed. NavController is null.")
                    return false
                }
                // popBackStack returns false when it could not pop anything, and that value
                // becomes the handler's result.
                return navController.popBackStack()
            }
            else -> {
                // Unknown messages are only logged and then fall through to the final false.
                Logger.warn("[Navigation] handleEvent(). Unknown event type.")
            }
        }
        // Only the unknown-type branch reaches this line; every other branch returns on its own.
        return false
    }

    /**
     * Root host lookup shared by commands and ConfirmAction.
     */
    fun findRootNavController(): NavController? {
        return findNavControllerById(R.id.rootContainer)
    }

    /**
     * Returns null when the activity has no view with that id. Navigation.findNavController throws
     * IllegalStateException when the view exists but neither it nor a parent has a NavController.
     */
    fun findNavControllerById(@IdRes navHostFragmentId: Int): NavController? {
        return activity
            .findViewById<View>(navHostFragmentId)
            ?.let { navHostFragmentView -> Navigation.findNavController(navHostFragmentView) }
    }
}
