/*
 * Shows a date calendar capped at today, moves it to the incoming date string when one parses, and
 * records each tapped day as a formatted string. onCreate sets up the toolbar, the optional title,
 * the date limits and the tap listener. The save menu item builds the result from the tapped day,
 * or from the view's own date when nothing was tapped. Leaving through the home button sets no
 * result.
 */
package com.sellero.app.content.activity.memberprofile.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.sellero.app.R;
import com.sellero.app.databinding.ActivityCalendarBinding;
import com.sellero.app.framework.Pixel.AppPixel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Birthday picker. It opens on the current birthday ("typeVal", yyyy-MM-dd) and Save returns
 * RESULT_OK with the picked day as "typeVal" in the same form; the caller sends it as is.
 */
public class CalendarActivity extends AppCompatActivity {
    private ActivityCalendarBinding binding;
    /**
     * Locale.US keeps the digits ASCII on any device. The same pattern parses the incoming value
     * and formats the fallback outgoing one, so the two stay in the same form.
     */
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * The day the user tapped; null until a tap, then the view's own date is used (CalendarView's
     * getDate does not follow taps).
     */
    private String mSelectedDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCalendarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Intent intent = getIntent();
        // Without this extra, the layout's own title text stays.
        if (intent.getStringExtra("typeTitle") != null) {
            binding.myToolbarTitle.setText(intent.getStringExtra("typeTitle"));
        }

        // Days after now cannot be picked.
        binding.calendarView.setMaxDate(System.currentTimeMillis());

        String birthday = intent.getStringExtra("typeVal");
        if (!TextUtils.isEmpty(birthday)) {
            try {
                // The date is shown without animation and centred in the view. If parsing fails,
                // the trace is printed and the calendar stays on the date it started on.
                binding.calendarView.setDate(mDateFormat.parse(birthday).getTime(), false, true);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // The month comes zero-based, hence the +1; tapping 5 March 1990 gives month 2 and the
        // string "1990-03-05".
        binding.calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) ->
                mSelectedDate = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "CalendarActivity");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_save) {
            Intent returnIntent = new Intent();
            // This tells the caller which field the value belongs to.
            returnIntent.putExtra("typeName", "birthday");
            // getDate holds the initial birthday or the view's starting day, formatted in the same
            // yyyy-MM-dd pattern as a tap.
            returnIntent.putExtra("typeVal", mSelectedDate != null ? mSelectedDate : mDateFormat.format(new Date(binding.calendarView.getDate())));
            // RESULT_OK is set only here; finishing through home leaves Android's default
            // RESULT_CANCELED.
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
