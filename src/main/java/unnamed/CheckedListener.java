package unnamed;

import android.widget.CompoundButton;

import com.ralvalix.mevo_list.ui.dev.DevOptionsViewModel;

import io.reactivex.disposables.Disposable;

import java.util.Objects;

/**
 * One listener per toggle. settingId picks which DevSettings argument takes the checked state.
 */
public final class CheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final CheckedHandler presenter;
    public final int settingId;

    public CheckedListener(CheckedHandler checkedHandler, int i) {
        this.presenter = checkedHandler;
        this.settingId = i;
    }

    // Writes the toggled value into the matching dev setting and saves it.
    @Override
    public void onCheckedChanged(CompoundButton button, boolean z) {
        CheckedHandler handler = this.presenter;
        int settingId = this.settingId;
        // The handler must be a DevOptionsBindingImpl, or this line throws ClassCastException.
        DevOptionsBinding binding = (DevOptionsBindingImpl) handler;
        Objects.requireNonNull(binding);
        // copy$default keeps each argument whose bit is set in the last mask and replaces the
        // rest. Every branch clears one bit, the one holding z. For example, 65534 is 0xFFFE, so
        // only argument 0 takes z. Ids not listed here change nothing.
        if (settingId == 1) {
            DevOptionsViewModel model = binding.viewModel;
            // While no view model is bound, the toggle is not saved.
            if (model != null) {
                // The copy starts from the current live value, so every other field keeps what
                // that value holds.
                DevSettings settings = (DevSettings) Strings.requireValue(model.devSettingsLiveData, "devSettingsLiveData.value!!");
                Disposable disposable = RxSubscribers.subscribeBy(RxSchedulers.applySchedulers(model.settingsStore.save(DevSettings.copy$default(settings, z, null, false, false, 0, 0, false, false, null,
                        false, false, false, false, 0L, 0, 0, 65534))), DevOptionOneHandler.INSTANCE, null, 2);
                // Kept in compositeDisposable, so clearing it stops a save that is still running.
                Strings.addTo(disposable, "$this$addTo", model.compositeDisposable, "compositeDisposable", disposable);
            }
        } else if (settingId == 2) {
            DevOptionsViewModel model = binding.viewModel;
            if (model != null) {
                DevSettings settings = (DevSettings) Strings.requireValue(model.devSettingsLiveData, "devSettingsLiveData.value!!");
                // 65531 is 0xFFFB, so argument 2 takes z.
                Disposable disposable = RxSubscribers.subscribeBy(RxSchedulers.applySchedulers(model.settingsStore.save(DevSettings.copy$default(settings, false, null, z, false, 0, 0, false, false,
                        null, false, false, false, false, 0L, 0, 0, 65531))), DevOptionTwoHandler.INSTANCE, null, 2);
                Strings.addTo(disposable, "$this$addTo", model.compositeDisposable, "compositeDisposable", disposable);
            }
        } else if (settingId == 3) {
            DevOptionsViewModel model = binding.viewModel;
            if (model != null) {
                DevSettings settings = (DevSettings) Strings.requireValue(model.devSettingsLiveData, "devSettingsLiveData.value!!");
                // 65527 is 0xFFF7, so argument 3 takes z.
                Disposable disposable = RxSubscribers.subscribeBy(RxSchedulers.applySchedulers(model.settingsStore.save(DevSettings.copy$default(settings, false, null, false, z, 0, 0, false,
                        false, null, false, false, false, false, 0L, 0, 0, 65527))), DevOptionThreeHandler.INSTANCE, null, 2);
                Strings.addTo(disposable, "$this$addTo", model.compositeDisposable, "compositeDisposable", disposable);
            }
        } else if (settingId == 4) {
            DevOptionsViewModel model = binding.viewModel;
            if (model != null) {
                DevSettings settings = (DevSettings) Strings.requireValue(model.devSettingsLiveData, "devSettingsLiveData.value!!");
                // 65407 is 0xFF7F, so argument 7 takes z.
                Disposable disposable = RxSubscribers.subscribeBy(RxSchedulers.applySchedulers(model.settingsStore.save(DevSettings.copy$default(settings, false, null, false, false, 0, 0,
                        false, z, null, false, false, false, false, 0L, 0, 0, 65407))), DevOptionFourHandler.INSTANCE, null, 2);
                Strings.addTo(disposable, "$this$addTo", model.compositeDisposable, "compositeDisposable", disposable);
            }
        } else if (settingId == 6) {
            DevOptionsViewModel model = binding.viewModel;
            if (model != null) {
                DevSettings settings = (DevSettings) Strings.requireValue(model.devSettingsLiveData, "devSettingsLiveData.value!!");
                // 65023 is 0xFDFF, so argument 9 takes z.
                Disposable disposable = RxSubscribers.subscribeBy(RxSchedulers.applySchedulers(model.settingsStore.save(DevSettings.copy$default(settings, false, null, false, false, 0, 0,
                        false, false, null, z, false, false, false, 0L, 0, 0, 65023))), DevOptionSixHandler.INSTANCE, null, 2);
                Strings.addTo(disposable, "$this$addTo", model.compositeDisposable, "compositeDisposable", disposable);
            }
        } else if (settingId == 7) {
            DevOptionsViewModel model = binding.viewModel;
            if (model != null) {
                DevSettings settings = (DevSettings) Strings.requireValue(model.devSettingsLiveData, "devSettingsLiveData.value!!");
                // 61439 is 0xEFFF, so argument 12 takes z.
                Disposable disposable = RxSubscribers.subscribeBy(RxSchedulers.applySchedulers(model.settingsStore.save(DevSettings.copy$default(settings, false, null, false, false,
                        0, 0, false, false, null, false, false, false, z, 0L, 0, 0, 61439))), DevOptionSevenHandler.INSTANCE,
                        null, 2);
                Strings.addTo(disposable, "$this$addTo", model.compositeDisposable, "compositeDisposable", disposable);
            }
        } else if (settingId == 12) {
            DevOptionsViewModel model = binding.viewModel;
            if (model != null) {
                DevSettings settings = (DevSettings) Strings.requireValue(model.devSettingsLiveData, "devSettingsLiveData.value!!");
                // 64511 is 0xFBFF, so argument 10 takes z. Id 12 does not map to argument 12.
                Disposable disposable = RxSubscribers.subscribeBy(RxSchedulers.applySchedulers(model.settingsStore.save(DevSettings.copy$default(settings, false, null, false,
                        false, 0, 0, false, false, null, false, z, false, false, 0L, 0, 0,
                        64511))), DevOptionTwelveHandler.INSTANCE, null, 2);
                Strings.addTo(disposable, "$this$addTo", model.compositeDisposable, "compositeDisposable", disposable);
            }
        } else if (settingId == 13) {
            DevOptionsViewModel model = binding.viewModel;
            if (model != null) {
                DevSettings settings = (DevSettings) Strings.requireValue(model.devSettingsLiveData, "devSettingsLiveData.value!!");
                // 63487 is 0xF7FF, so argument 11 takes z.
                Disposable disposable = RxSubscribers.subscribeBy(RxSchedulers.applySchedulers(model.settingsStore.save(DevSettings.copy$default(settings, false, null, false,
                        false, 0, 0, false, false, null, false, false, z, false, 0L, 0, 0,
                        63487))), DevOptionThirteenHandler.INSTANCE, null, 2);
                Strings.addTo(disposable, "$this$addTo", model.compositeDisposable, "compositeDisposable", disposable);
            }
        }
    }

    public interface CheckedHandler {
    }
}
