/*
 * Runs unitUseCase, then subscribes to getAppSettingsUseCase through onIo and toMain. Each
 * AppSettings is posted as an ApplyCaptureSettings event, errors go to LogErrorFunction, and the
 * subscription joins the view model's compositeDisposable.
 */
package unnamed

import com.ralvalix.ce.ui.production.ProductionViewModel
import io.reactivex.rxkotlin.addTo

suspend fun loadAppSettingsSuspend(viewModel: ProductionViewModel) {
    viewModel.unitUseCase.execute()
    viewModel.getAppSettingsUseCase()
        .onIo()
        .toMain()
        .subscribe(
            CallbackConsumer<AppSettings> {
                viewModel.postEvent(ProductionViewEvent.ApplyCaptureSettings(it))
            },
            CallbackConsumer(LogErrorFunction)
        )
        .addTo(viewModel.compositeDisposable)
}
