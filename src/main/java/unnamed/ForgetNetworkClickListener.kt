/*
 * Click handler for a popup that asks the setup fragment's view model to forget the given network,
 * then closes the popup.
 */
package unnamed

import android.view.View
import android.widget.PopupWindow
import com.ralvalix.mevo_list.presentation.setup.SetupMevoFragment
import io.reactivex.rxkotlin.addTo

class ForgetNetworkClickListener(val fragment: SetupMevoFragment, val item: WifiMevoNetworkListItem, val popupWindow: PopupWindow): android.view.View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.viewModel.run {
            // Errors go to ForgetNetworkErrorHandler, and the subscription is added to
            // compositeDisposable so it can be disposed with it.
            forgetMevoNetworkUseCase(mevoId, item)
                    .onIoToMain()
                    .subscribe({}, ForgetNetworkErrorHandler<Unit>(this))
                    .addTo(compositeDisposable)
            // The popup is dismissed whatever the outcome of the forget call.
            popupWindow.dismiss()
        }
    }
}
