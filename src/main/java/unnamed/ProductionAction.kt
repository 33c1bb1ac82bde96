/*
 * Defines the closed set of production actions, each of which is also a ProductionMessage. The
 * actions fall into two sealed branches, navigation and command. Actions that carry no input are
 * singleton objects, and actions that carry input are data classes. Because every branch is
 * sealed, a when over these types can be exhaustive, so adding a case stops such expressions
 * compiling until they handle it.
 */
package unnamed

import com.ralvalix.ce.common_ui.domain.model.gfx.GfxItem
import com.ralvalix.ce.common_ui.presentation.model.ProductionBottomTab

/**
 * All direct subclasses are declared in this file, so consumers can match on ProductionNavigation
 * and ProductionCommand without an else branch.
 */
sealed class ProductionAction : ProductionMessage {

    /**
     * The three navigation actions are objects, so each is compared by identity and holds no
     * state.
     */
    sealed class ProductionNavigation : ProductionAction() {
        object GoBack : ProductionNavigation()
        object OpenHome : ProductionNavigation()
        object ExitApp : ProductionNavigation()
    }

    /**
     * The data class commands get equals, hashCode and copy from their constructor properties, so
     * two commands built with the same values are equal.
     */
    sealed class ProductionCommand : ProductionAction() {

        object OpenLogoEditor : ProductionCommand()
        object OpenPreset : ProductionCommand()
        object ExitProduction : ProductionCommand()
        object OpenMevoDetails : ProductionCommand()
        object NavigateBack : ProductionCommand()

        object OpenDestinations : ProductionCommand()
        data class FacebookDestination(val id: String) : ProductionCommand()
        /**
         * List equality compares elements in order, so the same countries given in a different
         * order make an unequal command.
         */
        data class FacebookAllowedCountries(val selected: List<String>) : ProductionCommand()
        /**
         * These four destinations give their id a default and can be created with no argument,
         * while FacebookDestination requires an id.
         */
        data class RtmpDestination(val id: String = "") : ProductionCommand()
        data class YoutubeDestination(val id: String = "") : ProductionCommand()
        data class VimeoDestination(val id: String = "") : ProductionCommand()
        data class PeriscopeDestination(val id: String = "") : ProductionCommand()

        object RetryConnection : ProductionCommand()
        object CloseStream : ProductionCommand()
        object CancelSetup : ProductionCommand()
        object StartSession : ProductionCommand()
        object StopStream : ProductionCommand()
        object PauseRecording : ProductionCommand()
        object OpenInputQuality : ProductionCommand()

        object OpenSettings : ProductionCommand()
        object OpenAddDestination : ProductionCommand()
        object OpenAddOverShoulder : ProductionCommand()
        object ClosePanel : ProductionCommand()
        object ShowPreview : ProductionCommand()
        object ShowHelp : ProductionCommand()

        object ConfirmLowerThird : ProductionCommand()
        object CancelOverShoulder : ProductionCommand()
        object CloseOverShoulder : ProductionCommand()

        /**
         * The color is passed as a plain Int, and nothing here checks its range or format.
         */
        data class DipToColorPicker(val color: Int) : ProductionCommand()

        /**
         * Width and height are stored exactly as given, and nothing here rejects zero or negative
         * sizes.
         */
        data class AddOverShoulderImageCrop(val sourceImagePath: String, val outputWidth: Int, val outputHeight: Int) : ProductionCommand()

        data class AddOverShoulderColorPicker(val color: Int) : ProductionCommand()

        data class AddOverShoulderLayout(val gfxItem: GfxItem) : ProductionCommand()

        /**
         * AddOverShoulder defaults fullScreen to false, while EditOverShoulder must state it
         * explicitly alongside the gfxId.
         */
        data class AddOverShoulder(val fullScreen: Boolean = false) : ProductionCommand()

        data class EditOverShoulder(val gfxId: String, val fullScreen: Boolean) : ProductionCommand()

        object ApplyTemplate : ProductionCommand()
        object SelectTemplate : ProductionCommand()
        object OpenAddAssetDummy2 : ProductionCommand()
        data class AddLogoImageCrop(val sourceImagePath: String, val outputWidth: Int, val outputHeight: Int) : ProductionCommand()
        object SaveDraft : ProductionCommand()

        object OpenImagePickerLowerThird : ProductionCommand()

        data class AddLowerThirdImageCrop(val sourceImagePath: String, val outputWidth: Int, val outputHeight: Int) : ProductionCommand()

        data class AddLowerThirdColorPicker(val color: Int) : ProductionCommand()

        data class AddLowerThirdLayout(val gfxItem: GfxItem) : ProductionCommand()

        data class EditLowerThird(val gfxId: String) : ProductionCommand()

        object OpenOverShoulderLatency : ProductionCommand()

        data class EditLogo(val gfxId: String, val path: String) : ProductionCommand()

        object ConfirmDeleteMevo : ProductionCommand()
        object ReorderScenes : ProductionCommand()
        object OpenMevoList : ProductionCommand()
        object SaveProduction : ProductionCommand()
        object ClearSelection : ProductionCommand()

        data class FindMevoByIp(val ip: String) : ProductionCommand()

        object DismissDialog : ProductionCommand()

        object OpenCameraSelector : ProductionCommand()

        /**
         * Both firmware versions are plain strings, and no comparison between them happens here.
         */
        data class CameraListToFirmwareChangelog(
            val serialNumber: String,
            val currentFwVersion: String,
            val latestFwVersion: String,
            val isForce: Boolean,
        ) : ProductionCommand()

        data class SetupMevo(val id: String) : ProductionCommand()

        object ScanWifi : ProductionCommand()

        /**
         * The password is nullable, so the receiver must handle a missing value, and nothing here
         * stops mevoIds from being empty.
         */
        data class SetupDevice(
            val ssid: String,
            val security: Int,
            val password: String?,
            val mevoIds: List<String>,
        ) : ProductionCommand()

        /**
         * The detail and crop commands carry both a device id and a scene id, while the settings
         * and about commands carry only the id.
         */
        data class ProductionToMevoDetails(val mevoId: String, val sceneId: Int) : ProductionCommand()
        data class ProductionToMevoSettings(val mevoId: String) : ProductionCommand()
        data class MevoSettingsToMevoAbout(val mevoId: String) : ProductionCommand()
        data class ProductionToMevoCrop(val mevoId: String, val sceneId: Int) : ProductionCommand()

        object ToggleMute : ProductionCommand()

        object ConfirmExit : ProductionCommand()

        /**
         * With no argument, SelectProductionTab() selects ProductionBottomTab.NONE.
         */
        data class SelectProductionTab(val selectedTab: ProductionBottomTab = ProductionBottomTab.NONE) :
            ProductionCommand()

        object ResetProductionState : ProductionCommand()
    }
}
