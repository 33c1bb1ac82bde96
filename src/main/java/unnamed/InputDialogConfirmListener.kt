/*
 * Confirm callback that reads the binding's input text when invoked and passes it to the callback,
 * ignoring the dialog argument.
 */
package unnamed

import android.content.DialogInterface

class InputDialogConfirmListener(
    private val callback: (String) -> Unit,
    private val binding: DialogRequestWifiPasswordBinding
) : ((DialogInterface) -> Unit) {

    override fun invoke(dialog: DialogInterface) {
        callback.invoke(binding.inputEditText.text.toString())
    }
}
