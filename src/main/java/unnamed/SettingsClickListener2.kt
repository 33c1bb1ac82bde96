/*
 * Opens one of six settings dialogs for a MevoSettingsFragment when a view is clicked, with the
 * branch picked by the action code fixed at construction. Each branch casts target to the fragment
 * and reads current values through requireValue on the view model's mevoSettings, so the dialog
 * opens with the current choice pre-marked. Choice dialogs pass the user's selection to listener
 * objects. The name and confirmation dialogs delegate their positive button to action objects.
 * Every dialog is handed to fragment.showDialog.
 */
package unnamed

import android.text.InputFilter
import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ralvalix.ce.presentation.mevo_settings.MevoSettingsFragment
import com.ralvalix.multicam.R

// action selects which settings dialog is opened for the target fragment
class SettingsClickListener2(@JvmField val action: Int, @JvmField val target: Any) : View.OnClickListener {
    /**
     * Any action other than 0 to 5 throws NullPointerException, and a target that is not a
     * MevoSettingsFragment fails the cast with ClassCastException.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val fragment = target as MevoSettingsFragment
                val dialogBinding = LayoutInputFieldBinding.inflate(fragment.layoutInflater)
                // Prefills the field with the name currently shown in the name row; binding!!
                // throws if the fragment has no view binding at this point.
                dialogBinding.inputField.setText((fragment.binding!! as FragmentMevoSettingsBinding).nameItem.subtitleText)
                val maxLength = fragment.getInteger(R.integer.mevo_name_max_length)
                // Assigning filters replaces any existing ones, so the length cap from the integer
                // resource is the only filter; it limits both typed and pasted text.
                dialogBinding.inputField.filters = arrayOf(InputFilter.LengthFilter(maxLength))
                // SaveMevoNameAction receives dialogBinding so it can read the edited text when
                // Save is pressed.
                val dialog = fragment.createAlertDialog(
                    titleRes = R.string.mevo_settings_edit_name_dialog_title,
                    positiveButtonRes = R.string.save,
                    positiveAction = SaveMevoNameAction(fragment, dialogBinding),
                    negativeButtonRes = R.string.cancel,
                )
                // The dimension is truncated to whole pixels, e.g. 16.5 becomes 16, and used as
                // left and right padding with none at top or bottom.
                val offset = fragment.getDimension(R.dimen.default_offset).toInt()
                dialog.setView(dialogBinding.root, offset, 0, offset, 0)
                // The watcher is added after setText, so prefilling the field does not fire it; it
                // gets the dialog so it can act on it as the text changes.
                dialogBinding.inputField.addTextChangedListener(DialogInputWatcher(dialog))
                fragment.showDialog(dialog)
                dialog.show()
            }

            1 -> {
                val fragment = target as MevoSettingsFragment
                // Items are built from QuickAction.values(), whose index equals each constant's
                // ordinal, so index == selectedOrdinal marks the current action as checked.
                val selectedOrdinal = requireValue(fragment.viewModel.mevoSettings).quickAction.ordinal
                val items = QuickAction.values().mapIndexed { index, quickAction ->
                    val title: String
                    val hint: String
                    // Ordinals 0, 1 and 2 get the record, stream and none strings, and only stream
                    // has a hint; any further constant gets a blank title.
                    when (quickAction.ordinal) {
                        0 -> {
                            title = fragment.getString(R.string.mevo_settings_quick_action_record)
                            hint = ""
                        }

                        1 -> {
                            title = fragment.getString(R.string.mevo_settings_quick_action_stream)
                            hint = fragment.getString(R.string.mevo_settings_quick_action_stream_hint)
                        }

                        2 -> {
                            title = fragment.getString(R.string.mevo_settings_quick_action_none)
                            hint = ""
                        }

                        else -> {
                            title = ""
                            hint = ""
                        }
                    }
                    // The id is the ordinal as text, for example "1" for the stream entry, so the
                    // listener can map a choice back to its constant.
                    SingleChoiceItem(quickAction.ordinal.toString(), title, hint, index == selectedOrdinal)
                }
                val dialog = MaterialAlertDialogBuilder(fragment.requireContext(), 0)
                    .setTitle(R.string.mevo_settings_quick_action)
                    .create()
                // The listener gets the same items list, so it can look up the chosen item by its
                // position.
                dialog.setChoiceItems(items, QuickActionSelectedListener(fragment, items))
                fragment.showDialog(dialog)
                dialog.show()
            }

            2 -> {
                val fragment = target as MevoSettingsFragment
                val settings = requireValue(fragment.viewModel.mevoSettings)
                // HIDE_CROP is listed only when supported, so list positions need not equal
                // ordinals: without it the list is ON, STEALTH_MODE, OFF, with STEALTH_MODE at
                // index 1. Titles are therefore picked by ordinal and the selection by indexOf.
                val modes = buildList {
                    add(LightRingMode.ON)
                    if (settings.hideCropSupported) {
                        add(LightRingMode.HIDE_CROP)
                    }
                    add(LightRingMode.STEALTH_MODE)
                    add(LightRingMode.OFF)
                }
                // indexOf gives -1 if the current mode is missing from the list, for example
                // HIDE_CROP while unsupported, and then no item is checked.
                val selectedIndex = modes.indexOf(settings.lightRingMode)
                val items = modes.mapIndexed { index, mode ->
                    val title: String
                    val hint: String
                    when (mode.ordinal) {
                        0 -> {
                            title = fragment.getString(R.string.mevo_settings_light_ring_mode_on)
                            hint = fragment.getString(R.string.mevo_settings_light_ring_mode_on_hint)
                        }

                        1 -> {
                            title = fragment.getString(R.string.mevo_settings_light_ring_mode_hide_crop)
                            hint = fragment.getString(R.string.mevo_settings_light_ring_mode_hide_crop_hint)
                        }

                        2 -> {
                            title = fragment.getString(R.string.mevo_settings_light_ring_mode_stealth)
                            // The stealth hint text depends on whether the hide-crop option is
                            // also offered.
                            hint = if (settings.hideCropSupported) {
                                fragment.getString(R.string.mevo_settings_light_ring_mode_stealth_hint)
                            } else {
                                fragment.getString(R.string.mevo_settings_light_ring_mode_stealth_hint_start)
                            }
                        }

                        3 -> {
                            title = fragment.getString(R.string.mevo_settings_light_ring_mode_off)
                            hint = fragment.getString(R.string.mevo_settings_light_ring_mode_off_hint)
                        }

                        else -> {
                            title = ""
                            hint = ""
                        }
                    }
                    // Ids carry the ordinal, not the list index, so they identify the mode
                    // whatever position it has.
                    SingleChoiceItem(mode.ordinal.toString(), title, hint, index == selectedIndex)
                }
                val dialog = MaterialAlertDialogBuilder(fragment.requireContext(), 0)
                    .setTitle(R.string.mevo_settings_light_ring_mode)
                    .create()
                dialog.setChoiceItems(items, LightRingModeSelectedListener(fragment, items))
                fragment.showDialog(dialog)
                dialog.show()
            }

            3 -> {
                val fragment = target as MevoSettingsFragment
                // checkedItem is the color's ordinal used as an index into this array, so these
                // four entries must stay in the enum's constant order.
                val colors = arrayOf(
                    fragment.getString(R.string.mevo_settings_light_ring_color_white),
                    fragment.getString(R.string.mevo_settings_light_ring_color_red),
                    fragment.getString(R.string.mevo_settings_light_ring_color_green),
                    fragment.getString(R.string.mevo_settings_light_ring_color_blue),
                )
                val checkedItem = requireValue(fragment.viewModel.mevoSettings).lightRingColor.ordinal
                val dialog = MaterialAlertDialogBuilder(fragment.requireContext(), 0)
                    .setTitle(R.string.mevo_settings_light_ring_animation_color)
                    .setSingleChoiceItems(colors, checkedItem, LightRingColorSelectedListener(fragment))
                    .create()
                fragment.showDialog(dialog)
                dialog.show()
            }

            4 -> {
                val fragment = target as MevoSettingsFragment
                // The dialog returned by showAlertDialog is registered through showDialog; Yes
                // runs ResetToFactoryDefaultsAction.
                fragment.showDialog(
                    fragment.showAlertDialog(
                        titleRes = R.string.mevo_settings_reset_to_factory_defaults,
                        messageRes = R.string.mevo_settings_reset_to_factory_defaults_confirmation,
                        positiveButtonRes = R.string.yes,
                        positiveAction = ResetToFactoryDefaultsAction(fragment),
                        negativeButtonRes = R.string.cancel,
                    )
                )
            }

            5 -> {
                val fragment = target as MevoSettingsFragment
                // Same confirmation pattern, with Yes running TurnOffMevoAction.
                fragment.showDialog(
                    fragment.showAlertDialog(
                        titleRes = R.string.mevo_settings_turn_off_mevo,
                        messageRes = R.string.mevo_settings_turn_off_mevo_confirmation,
                        positiveButtonRes = R.string.yes,
                        positiveAction = TurnOffMevoAction(fragment),
                        negativeButtonRes = R.string.cancel,
                    )
                )
            }

            else -> {
                // Unknown action codes end here and throw NullPointerException.
                throw NullPointerException()
            }
        }
    }
}
