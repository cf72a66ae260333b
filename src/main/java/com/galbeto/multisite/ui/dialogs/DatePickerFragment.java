/*
 * Dialog fragment that lets the user pick a date on three wheels (year, month and day) and keeps
 * the choice in a shared Calendar. Arguments built by putArguments carry the start date and the
 * year bounds. onCreate reads them back from the saved state when there is one, otherwise from the
 * arguments, and onSaveInstanceState writes the same three keys. Once the activity exists,
 * setupWheels fills the wheels from the calendar and attaches listeners; the year and month
 * listeners write into the calendar and call updateDayWheel so the day wheel matches the month's
 * length. The dialog closes itself on start when no DatePickerListener has been set.
 */
package com.galbeto.multisite.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galbeto.multisite.R;
import java.text.DateFormatSymbols;
import java.util.Calendar;

import kankan.wheel.widget.WheelView;

import com.galbeto.multisite.IntegerResIds;
import com.galbeto.multisite.LayoutIds;
import com.galbeto.sdk.ui.adapter.ArrayWheelAdapter;
import com.galbeto.sdk.ui.adapter.NumericWheelAdapter;

public class DatePickerFragment extends DialogFragment {

    /**
     * Mutable date state shared with the wheel listeners in this package, which write into it
     * directly.
     */
    protected Calendar calendar;

    protected DatePickerListener listener;

    /**
     * Latest year offered on the year wheel; 0 means unset, and setupWheels then derives it from
     * the minimum user age.
     */
    private int maxYear;

    /**
     * How many years below maxYear the year wheel reaches; it stays 100 unless the arguments or
     * the saved state give another value.
     */
    private int minYearShift = 100;


    public static DatePickerFragment newInstance(long initTimeInMillis, int maxYear, int minYearShift) {
        DatePickerFragment fragment = new DatePickerFragment();

        putArguments(fragment, initTimeInMillis, maxYear, minYearShift);

        return fragment;
    }


    /**
     * Zero means "not given" for every parameter. A time of 0 keeps the current time, and a zero
     * maxYear or minYearShift is left out of the bundle, so onCreate falls back to its defaults.
     * The Calendar is stored whole as a Serializable.
     */
    protected static void putArguments(DatePickerFragment fragment, long initTimeInMillis, int maxYear, int minYearShift) {
        Bundle args = new Bundle();
        Calendar calendar = Calendar.getInstance();
        if (initTimeInMillis != 0) {
            calendar.setTimeInMillis(initTimeInMillis);
        }
        args.putSerializable("timeInMillis", calendar);

        if (maxYear != 0) {
            args.putInt("max_year", maxYear);
        }

        if (minYearShift != 0) {
            args.putInt("min_year_shift", minYearShift);
        }

        fragment.setArguments(args);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = savedInstanceState;
        if (args == null) {
            args = getArguments();
        }

        calendar = (Calendar) args.getSerializable("timeInMillis");
        maxYear = args.getInt("max_year");
        // Using the field as the default keeps 100 when the key is absent.
        minYearShift = args.getInt("min_year_shift", minYearShift);

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onStart() {
        super.onStart();

        // Nobody would receive the picked date
        if (listener == null) {
            dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("timeInMillis", calendar);
        outState.putInt("max_year", maxYear);
        outState.putInt("min_year_shift", minYearShift);

        super.onSaveInstanceState(outState);
    }

    /**
     * Subclasses may return another layout, but it must still contain the three wheel ids and both
     * button ids that setupWheels looks up.
     */
    protected int getLayoutId() {
        return LayoutIds.dialog_date_picker;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    public void setupWheels() {
        View view = getView();
        WheelView wvYear = (WheelView) view.findViewById(R.id.date_picker_wheel_year);
        WheelView wvMonth = (WheelView) view.findViewById(R.id.date_picker_wheel_month);
        WheelView wvDay = (WheelView) view.findViewById(R.id.date_picker_wheel_day);

        int currentYear = calendar.get(Calendar.YEAR);
        // When no maxYear was given, the top year is this year minus the user_limit_age resource.
        if (maxYear == 0) {
            int userMinAge = getContext().getResources().getInteger(IntegerResIds.user_limit_age);
            maxYear = Calendar.getInstance().get(Calendar.YEAR) - userMinAge;
        }
        // The wheel index is the year minus minYear. With a shift of 100 the wheel has 101
        // entries, and a calendar year 30 above minYear sits at index 30.
        int minYear = maxYear - minYearShift;
        wvYear.setViewAdapter(createNumericAdapter(getActivity(), minYear, maxYear, currentYear - minYear));
        wvYear.setCurrentItem(currentYear - minYear);
        wvYear.addChangingListener(new YearWheelListener(this, minYear, wvDay));

        int currentMonth = calendar.get(Calendar.MONTH);
        DateFormatSymbols symbols = new DateFormatSymbols();
        // getMonths returns 13 entries, the last for calendars with a thirteenth month, so only
        // the first 12 are copied and the wheel shows exactly twelve.
        String shortMonths[] = new String[12];
        String months[] = symbols.getMonths();
        for (int i = 0; i < months.length; i++) {
            if (i < shortMonths.length) {
                shortMonths[i] = months[i];
            }
        }
        wvMonth.setViewAdapter(createArrayAdapter(getActivity(), shortMonths, currentMonth));
        wvMonth.setCurrentItem(currentMonth);
        wvMonth.addChangingListener(new MonthWheelListener(this, wvDay));

        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        int maxDate = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Days start at 1 but wheel items start at 0, hence the minus one; for example, day 15 is
        // item 14.
        wvDay.setViewAdapter(createNumericAdapter(getActivity(), 1, maxDate, currentDay - 1));
        wvDay.setCurrentItem(currentDay - 1);
        wvDay.addChangingListener(new DayWheelListener(this));

        Button okButton = (Button) view.findViewById(R.id.dialog_positive_button);
        okButton.setOnClickListener(new PositiveButtonClickListener(this));

        Button cancelButton = (Button) view.findViewById(R.id.dialog_negative_button);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(new NegativeButtonClickListener(this));
    }

    /**
     * Factory hooks that subclasses can override; the last argument receives the same index that
     * is then set as the wheel's current item.
     */
    protected NumericWheelAdapter createNumericAdapter(Context context, int minValue, int maxValue, int currentItem) {
        return new NumericWheelAdapter(context, minValue, maxValue, currentItem);
    }

    protected ArrayWheelAdapter createArrayAdapter(Context context, String[] shortMonths, int currentMonth) {
        return new ArrayWheelAdapter(context, shortMonths, currentMonth);
    }

    // Rebuilds the day wheel for the length of the month now set in the calendar
    final void updateDayWheel(WheelView wheel, Calendar calendar) {
        // Day 1 while measuring, so a 31st does not roll the new month over into the next one.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // This keeps the chosen day unless the new month is shorter: day 31 moved into a 30-day
        // month becomes 30, and moved into a leap-year February becomes 29.
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = Math.min(maxDay, wheel.getCurrentItem() + 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        wheel.setViewAdapter(createNumericAdapter(getActivity(), 1, maxDay, day - 1));
        wheel.setCurrentItem(day - 1, true);
    }

    public void setListener(DatePickerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The wheels are set up here because setupWheels needs both getView() and getActivity(),
        // and both are available by this point.
        setupWheels();
    }
}
