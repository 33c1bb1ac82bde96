/*
 * Handles a pick in a custom dialog's EAP method list, using shared Ref holders for the chosen
 * method and phase-2 option. When the method changes, the phase-2 input gets the adapter for the
 * new method. The phase-2 choice is kept if the new method offers it; otherwise it resets to that
 * method's first option. Picking the same method again changes nothing.
 */
package unnamed

import android.view.View
import android.widget.AdapterView
import kotlin.jvm.internal.Ref

internal class PresetListItemClickListener(unusedAdapter: FilterableArrayAdapter,
                                           private val selectedType: Ref.ObjectRef<EapMethod>,
                                           private val binding: CustomDialogBinding,
                                           private val typeAdapter: FilterableArrayAdapter,
                                           private val selectedOption: Ref.ObjectRef<Phase2Method>,
                                           private val otherAdapter: FilterableArrayAdapter) :
    AdapterView.OnItemClickListener {

  override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
    val previous = selectedType.element
    selectedType.element = EapOptions.eapMethods[position].first

    // A method other than PEAP or TTLS leaves the phase-2 adapter, text and option as they were.
    if (previous != selectedType.element) {
      when (selectedType.element) {
        EapMethod.PEAP -> {
          binding.phase2Input.setAdapter(typeAdapter)
          // The old option is matched by identity. An option missing from the PEAP list gives -1,
          // which becomes index 0, so the first PEAP option is selected and shown.
          val index = EapOptions.phase2ForPeap.indexOfFirst { it.first === selectedOption.element }
              .run { if (this != -1) this else 0 }
          selectedOption.element = EapOptions.phase2ForPeap[index].first
          binding.phase2Input.setText(EapOptions.phase2ForPeap[index].second)
        }

        EapMethod.TTLS -> {
          binding.phase2Input.setAdapter(otherAdapter)
          val index = EapOptions.phase2ForTtls.indexOfFirst { it.first === selectedOption.element }
              .run { if (this != -1) this else 0 }
          selectedOption.element = EapOptions.phase2ForTtls[index].first
          binding.phase2Input.setText(EapOptions.phase2ForTtls[index].second)
        }
      }
    }
  }
}
