/*
 * Handles the confirm click of a Wi-Fi login dialog by reading the identity and password from the
 * bound text fields. It takes the EAP and phase-2 method names from shared references and hands
 * the resulting Wi-Fi config to the callback.
 */
package unnamed

import android.content.DialogInterface
import kotlin.jvm.internal.Ref
import unnamed.DialogRequestWifiEnterpriseDataBinding as CustomDialogBinding

class LoginDialogConfirmAction(
    private val onConfirm: (WifiConfigBase.Wifi) -> Unit,
    private val binding: CustomDialogBinding,
    private val authRef: Ref.ObjectRef<EapMethod>,
    private val detailsRef: Ref.ObjectRef<Phase2Method?>
) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
            val identity = binding.userEditText.text.toString()
            val password = binding.passwordEditText.text.toString()
            // The references are read at click time, so the latest selection is used.
            val eap = authRef.element.name
            // Throws if no phase-2 method was stored in the reference before the user confirms.
            val phase2 = detailsRef.element!!.name
            onConfirm(
                WifiConfigBase.Wifi(
                    1,
                    identity = identity,
                    password = password,
                    phase2 = phase2,
                    eap = eap
                )
            )
        }
}
