/*
 * Supplies weekday column headers: the count is the calendar's maximum day-of-week value, and
 * positions map to days starting at the calendar's first day of the week, wrapping past the last
 * one. getView sets each day on one shared Calendar to read a narrow label and a long name for the
 * content description.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvalix.multicam.R;

import java.util.Calendar;
import java.util.Locale;

public class WeekdayAdapter extends BaseAdapter {
    public final Calendar calendar = CalendarUtils.getCalendar();
    public final int daysInWeek = this.calendar.getMaximum(7);
    public final int firstDayOfWeek = this.calendar.getFirstDayOfWeek();

    @Override
    public int getCount() {
        return this.daysInWeek;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    @SuppressLint("WrongConstant")
    public View getView(int position, View value, ViewGroup viewGroup) {
        TextView textView = (TextView) value;
        // A recycled view is reused as is; only a null one is inflated.
        if (value == null) {
            textView = (TextView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mtrl_calendar_day_of_week, viewGroup, false);
        }
        Calendar calendar2 = this.calendar;
        // Wraps once: with firstDayOfWeek 2 and 7 days, position 6 gives 8, which becomes 1, and
        // position 0 gives 2.
        int i = position + this.firstDayOfWeek;
        int i2 = this.daysInWeek;
        if (i > i2) {
            i -= i2;
        }
        calendar2.set(7, i);
        textView.setText(this.calendar.getDisplayName(7, 4, textView.getResources().getConfiguration().locale));
        textView.setContentDescription(String.format(viewGroup.getContext().getString(R.string.mtrl_picker_day_of_week_column_header), this.calendar.getDisplayName(7, 2, Locale.getDefault())));
        return textView;
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the count return null.
        if (position >= this.daysInWeek) {
            return null;
        }
        int i = position + this.firstDayOfWeek;
        int i2 = this.daysInWeek;
        return Integer.valueOf(i > i2 ? i - i2 : i);
    }
}
