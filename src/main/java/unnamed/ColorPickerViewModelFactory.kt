/*
 * Builds a ColorPickerViewModel whose default color is the first call parameter, read as an Int.
 * Nothing is taken from the scope.
 */
package unnamed

import com.ralvalix.ce.common_ui.colorpicker.ColorPickerViewModel

object ColorPickerViewModelFactory : (KoinScope, ParametersHolder) -> ColorPickerViewModel {

    override fun invoke(scope: KoinScope, params: ParametersHolder): ColorPickerViewModel {
        return ColorPickerViewModel(
            defaultColor = params.component1<Int>()
        )
    }
}
