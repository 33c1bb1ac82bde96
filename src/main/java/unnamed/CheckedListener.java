/*
 * Turns a checkbox toggle on the developer options screen into a saved DevSettings update, with
 * the id given at construction choosing the flag. The stored handler must be a
 * DevOptionsBindingImpl, whose viewModel supplies the current settings LiveData, the save use case
 * and the composite disposable that keeps the running save. Every handled id follows the same
 * steps: read the settings, copy them with the new value, save through applySchedulers, subscribe,
 * and register the subscription. A success does nothing further, and an error goes to the logging
 * callback.
 */
package unnamed;

import android.widget.CompoundButton;

import com.ralvalix.mevo_list.ui.dev.DevOptionsViewModel;

import io.reactivex.disposables.Disposable;

import java.util.Objects;

public final class CheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Typed as CheckedHandler, but onCheckedChanged casts it to DevOptionsBindingImpl, so any
     * other implementation throws ClassCastException on the first toggle.
     */
    public final CheckedHandler presenter;
    /**
     * The handled ids are 1, 2, 3, 4, 6, 7, 12 and 13; they are not the copy slot numbers, so for
     * example id 12 fills slot 11.
     */
    public final int settingId;

    public CheckedListener(CheckedHandler checkedHandler, int i) {
        this.presenter = checkedHandler;
        this.settingId = i;
    }

    // Writes the toggled value into the matching dev setting and saves it.
    @Override
    public void onCheckedChanged(CompoundButton button, boolean z) {
        // Copies both fields into locals; the branches below read only these locals.
        CheckedHandler handler = this.presenter;
        int settingId = this.settingId;
        BaseDevOptionsBinding binding = (DevOptionsBindingImpl) handler;
        // A null handler survives the cast and fails here with NullPointerException, before any
        // branch runs.
        Objects.requireNonNull(binding);
        // The copy keeps each field but the one that takes z; the masks of the decompiled
        // copy$default calls named it. Every branch clears one bit, the one holding z. For example, 65534 is 0xFFFE, so
        // only argument 0 takes z. Ids not listed here change nothing.
        if (settingId == 1) {
            // A binding whose viewModel is not set yet skips the toggle without saving anything.
            DevOptionsViewModel model = binding.viewModel;
            if (model != null) {
                // If the LiveData holds no value yet, requireNonNull throws NullPointerException
                // with this message, so the toggle is not saved.
                DevSettings settings = Objects.requireNonNull(model.getDevSettings().getValue(), "devSettingsLiveData.value!!");
                // Id 1 puts z in slot 1 of the 16 copy arguments, where getShowDebugStatistics()
                // would go; checking the box (z = true) saves settings whose showDebugStatistics
                // is true. The save runs through applySchedulers, and the subscription has an
                // empty completion action and LogErrorReference for errors.
                Disposable disposable = RxExtensionsKt.applySchedulers(model.getUpdateDevSettingsUseCase().saveSettings(settings.copy(
                        z, settings.getLatestFwCdnUrl(), settings.getDrawDebugInfoToPgmFrame(), settings.getDrawAllScenesToPgmFrame(),
                        settings.getMvtpSourceLatencyMs(), settings.getMaxConnectedMevoLimit(), settings.getOverrideMvtpSourceLatency(), settings.getShowMevoFwVersion(), settings.getPreferredVideoDecType(),
                        settings.getUseNsdManager(), settings.getShowCropPreview(), settings.getDrawRealTransitionCrop(), settings.getHideNetworkNotifications(), settings.getInAppUpdateShowedTimestamp(), settings.getVersion(), settings.getHevcInputBitrateKbps())))
                        .subscribe(() -> { }, LogErrorReference.INSTANCE::invoke);
                // Registers the subscription in the view model's composite disposable, so its
                // lifetime follows that container instead of being held nowhere.
                Strings.addTo(disposable, "$this$addTo", model.getCompositeDisposable(), "compositeDisposable", disposable);
            }
        } else if (settingId == 2) {
            // Each later branch repeats the null view model check, so an unset view model never
            // throws for any id.
            DevOptionsViewModel model = binding.viewModel;
            if (model != null) {
                // As with id 1, an empty settings LiveData throws here instead of saving.
                DevSettings settings = Objects.requireNonNull(model.getDevSettings().getValue(), "devSettingsLiveData.value!!");
                // Id 2 puts z in slot 3 in place of getDrawDebugInfoToPgmFrame(); the rest of this
                // branch matches id 1.
                Disposable disposable = RxExtensionsKt.applySchedulers(model.getUpdateDevSettingsUseCase().saveSettings(settings.copy(
                        settings.getShowDebugStatistics(), settings.getLatestFwCdnUrl(), z, settings.getDrawAllScenesToPgmFrame(),
                        settings.getMvtpSourceLatencyMs(), settings.getMaxConnectedMevoLimit(), settings.getOverrideMvtpSourceLatency(), settings.getShowMevoFwVersion(), settings.getPreferredVideoDecType(),
                        settings.getUseNsdManager(), settings.getShowCropPreview(), settings.getDrawRealTransitionCrop(), settings.getHideNetworkNotifications(), settings.getInAppUpdateShowedTimestamp(), settings.getVersion(), settings.getHevcInputBitrateKbps())))
                        .subscribe(() -> { }, LogErrorReference.INSTANCE::invoke);
                Strings.addTo(disposable, "$this$addTo", model.getCompositeDisposable(), "compositeDisposable", disposable);
            }
        } else if (settingId == 3) {
            DevOptionsViewModel model = binding.viewModel;
            if (model != null) {
                DevSettings settings = Objects.requireNonNull(model.getDevSettings().getValue(), "devSettingsLiveData.value!!");
                // Id 3 puts z in slot 4 in place of getDrawAllScenesToPgmFrame(); unchecking (z =
                // false) saves drawAllScenesToPgmFrame as false.
                Disposable disposable = RxExtensionsKt.applySchedulers(model.getUpdateDevSettingsUseCase().saveSettings(settings.copy(
                        settings.getShowDebugStatistics(), settings.getLatestFwCdnUrl(), settings.getDrawDebugInfoToPgmFrame(), z,
                        settings.getMvtpSourceLatencyMs(), settings.getMaxConnectedMevoLimit(), settings.getOverrideMvtpSourceLatency(), settings.getShowMevoFwVersion(), settings.getPreferredVideoDecType(),
                        settings.getUseNsdManager(), settings.getShowCropPreview(), settings.getDrawRealTransitionCrop(), settings.getHideNetworkNotifications(), settings.getInAppUpdateShowedTimestamp(), settings.getVersion(), settings.getHevcInputBitrateKbps())))
                        .subscribe(() -> { }, LogErrorReference.INSTANCE::invoke);
                Strings.addTo(disposable, "$this$addTo", model.getCompositeDisposable(), "compositeDisposable", disposable);
            }
        } else if (settingId == 4) {
            DevOptionsViewModel model = binding.viewModel;
            if (model != null) {
                DevSettings settings = Objects.requireNonNull(model.getDevSettings().getValue(), "devSettingsLiveData.value!!");
                // Id 4 puts z in slot 8 in place of getShowMevoFwVersion(), skipping the latency,
                // limit and override values in slots 5 to 7.
                Disposable disposable = RxExtensionsKt.applySchedulers(model.getUpdateDevSettingsUseCase().saveSettings(settings.copy(
                        settings.getShowDebugStatistics(), settings.getLatestFwCdnUrl(), settings.getDrawDebugInfoToPgmFrame(), settings.getDrawAllScenesToPgmFrame(),
                        settings.getMvtpSourceLatencyMs(), settings.getMaxConnectedMevoLimit(), settings.getOverrideMvtpSourceLatency(), z, settings.getPreferredVideoDecType(),
                        settings.getUseNsdManager(), settings.getShowCropPreview(), settings.getDrawRealTransitionCrop(), settings.getHideNetworkNotifications(), settings.getInAppUpdateShowedTimestamp(), settings.getVersion(), settings.getHevcInputBitrateKbps())))
                        .subscribe(() -> { }, LogErrorReference.INSTANCE::invoke);
                Strings.addTo(disposable, "$this$addTo", model.getCompositeDisposable(), "compositeDisposable", disposable);
            }
        } else if (settingId == 6) {
            DevOptionsViewModel model = binding.viewModel;
            if (model != null) {
                DevSettings settings = Objects.requireNonNull(model.getDevSettings().getValue(), "devSettingsLiveData.value!!");
                // Id 6 puts z in slot 10 in place of getUseNsdManager(); slot 9, the preferred
                // decoder type, is carried over.
                Disposable disposable = RxExtensionsKt.applySchedulers(model.getUpdateDevSettingsUseCase().saveSettings(settings.copy(
                        settings.getShowDebugStatistics(), settings.getLatestFwCdnUrl(), settings.getDrawDebugInfoToPgmFrame(), settings.getDrawAllScenesToPgmFrame(),
                        settings.getMvtpSourceLatencyMs(), settings.getMaxConnectedMevoLimit(), settings.getOverrideMvtpSourceLatency(), settings.getShowMevoFwVersion(), settings.getPreferredVideoDecType(),
                        z, settings.getShowCropPreview(), settings.getDrawRealTransitionCrop(), settings.getHideNetworkNotifications(), settings.getInAppUpdateShowedTimestamp(), settings.getVersion(), settings.getHevcInputBitrateKbps())))
                        .subscribe(() -> { }, LogErrorReference.INSTANCE::invoke);
                Strings.addTo(disposable, "$this$addTo", model.getCompositeDisposable(), "compositeDisposable", disposable);
            }
        } else if (settingId == 7) {
            DevOptionsViewModel model = binding.viewModel;
            if (model != null) {
                DevSettings settings = Objects.requireNonNull(model.getDevSettings().getValue(), "devSettingsLiveData.value!!");
                // Id 7 puts z in slot 13 in place of getHideNetworkNotifications(), after the two
                // crop flags in slots 11 and 12.
                Disposable disposable = RxExtensionsKt.applySchedulers(model.getUpdateDevSettingsUseCase().saveSettings(settings.copy(
                        settings.getShowDebugStatistics(), settings.getLatestFwCdnUrl(), settings.getDrawDebugInfoToPgmFrame(), settings.getDrawAllScenesToPgmFrame(),
                        settings.getMvtpSourceLatencyMs(), settings.getMaxConnectedMevoLimit(), settings.getOverrideMvtpSourceLatency(), settings.getShowMevoFwVersion(), settings.getPreferredVideoDecType(),
                        settings.getUseNsdManager(), settings.getShowCropPreview(), settings.getDrawRealTransitionCrop(), z, settings.getInAppUpdateShowedTimestamp(), settings.getVersion(), settings.getHevcInputBitrateKbps())))
                        .subscribe(() -> { }, LogErrorReference.INSTANCE::invoke);
                Strings.addTo(disposable, "$this$addTo", model.getCompositeDisposable(), "compositeDisposable", disposable);
            }
        } else if (settingId == 12) {
            DevOptionsViewModel model = binding.viewModel;
            if (model != null) {
                DevSettings settings = Objects.requireNonNull(model.getDevSettings().getValue(), "devSettingsLiveData.value!!");
                // Id 12 puts z in slot 11 in place of getShowCropPreview().
                Disposable disposable = RxExtensionsKt.applySchedulers(model.getUpdateDevSettingsUseCase().saveSettings(settings.copy(
                        settings.getShowDebugStatistics(), settings.getLatestFwCdnUrl(), settings.getDrawDebugInfoToPgmFrame(), settings.getDrawAllScenesToPgmFrame(),
                        settings.getMvtpSourceLatencyMs(), settings.getMaxConnectedMevoLimit(), settings.getOverrideMvtpSourceLatency(), settings.getShowMevoFwVersion(), settings.getPreferredVideoDecType(),
                        settings.getUseNsdManager(), z, settings.getDrawRealTransitionCrop(), settings.getHideNetworkNotifications(), settings.getInAppUpdateShowedTimestamp(), settings.getVersion(), settings.getHevcInputBitrateKbps())))
                        .subscribe(() -> { }, LogErrorReference.INSTANCE::invoke);
                Strings.addTo(disposable, "$this$addTo", model.getCompositeDisposable(), "compositeDisposable", disposable);
            }
        } else if (settingId == 13) {
            DevOptionsViewModel model = binding.viewModel;
            if (model != null) {
                DevSettings settings = Objects.requireNonNull(model.getDevSettings().getValue(), "devSettingsLiveData.value!!");
                // Id 13 puts z in slot 12 in place of getDrawRealTransitionCrop(); slots 2, 5 to
                // 7, 9 and 14 to 16 are never set from z by any id.
                Disposable disposable = RxExtensionsKt.applySchedulers(model.getUpdateDevSettingsUseCase().saveSettings(settings.copy(
                        settings.getShowDebugStatistics(), settings.getLatestFwCdnUrl(), settings.getDrawDebugInfoToPgmFrame(), settings.getDrawAllScenesToPgmFrame(),
                        settings.getMvtpSourceLatencyMs(), settings.getMaxConnectedMevoLimit(), settings.getOverrideMvtpSourceLatency(), settings.getShowMevoFwVersion(), settings.getPreferredVideoDecType(),
                        settings.getUseNsdManager(), settings.getShowCropPreview(), z, settings.getHideNetworkNotifications(), settings.getInAppUpdateShowedTimestamp(), settings.getVersion(), settings.getHevcInputBitrateKbps())))
                        .subscribe(() -> { }, LogErrorReference.INSTANCE::invoke);
                Strings.addTo(disposable, "$this$addTo", model.getCompositeDisposable(), "compositeDisposable", disposable);
            }
        }
    }

    /**
     * Declared here as the handler type, though this listener never calls onCheckChanged and
     * relies on the cast instead.
     */
    public interface CheckedHandler {
        void onCheckChanged(int listenerId, boolean value);
    }
}
