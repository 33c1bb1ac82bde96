package unnamed;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.ralvalix.multicam.R;

/**
 * Pressing either period button sets the period straight away. Nothing else in this class tracks
 * AM or PM.
 */
public class ClockPeriodToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public final ClockPresenter presenter;

    public ClockPeriodToggleListener(ClockPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // 1 when the PM button is checked, 0 otherwise
        int newPeriod =
                checkedId == R.id.material_clock_period_pm_button
                        ? 1
                        : 0;
        // Uncheck events are skipped, so only the newly checked button sets the period.
        if (isChecked) {
            presenter.timeModel.setPeriod(newPeriod);
        }
    }
}
