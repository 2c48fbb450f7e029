/*
 * Builds two lists of Pick 4 candidate numbers when the screen is created and hides them behind a
 * six-second countdown. onCreate opens the pickfour SQLite database. Each generator then draws one
 * base number, adds fixed offsets to it and keeps only the values that isNotInDatabase finds
 * absent from the lotterynumber table. Both generators share the random_number_four_digit field
 * and the open database, and each binds its list to its ListView through an ArrayAdapter. The
 * numbers are ready before the countdown starts, since the countdown only swaps layout visibility,
 * and onDestroy closes the database opened in onCreate.
 */
package com.tech.eventhandling.pick3pick4;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class Pick4GenerateNumbers extends AppCompatActivity {

    /**
     * Base value shared by both generators; each one overwrites it, so after onCreate it holds the
     * low-chance base.
     */
    int random_number_four_digit;
    Random random_number_generator_high_chance;
    Random random_number_generator_low_chance;

    /**
     * Filled once in onCreate and handed to the adapters, which display these lists directly.
     */
    ArrayList<Integer> high_chance_numbers;
    ArrayList<Integer> low_chance_numbers;

    ListView high_chance_list_view;
    ListView low_chance_list_view;

    ArrayAdapter<Integer> high_chance_adapter;
    ArrayAdapter<Integer> low_chance_adapter;

    /**
     * Opened in createOrOpenDatabaseForUse and closed in onDestroy; every isNotInDatabase call
     * queries it.
     */
    SQLiteDatabase pick_4_database;

    RelativeLayout main_layout;
    RelativeLayout please_wait_layout;

    TextView please_wait;

    TextView countdown;

    TextView heading_high_chance;
    TextView heading_low_chance;

    Typeface typeface;
    Typeface typeface2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick4_generate_numbers);

        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Lottery Numbers");

        high_chance_numbers = new ArrayList<>();
        low_chance_numbers = new ArrayList<>();

        typeface = Typeface.createFromAsset(getAssets(), "fonts/Capture_it.ttf");

        typeface2 = Typeface.createFromAsset(getAssets(), "fonts/Quicksand-Bold.otf");
        countdown = findViewById(R.id.countdown);
        countdown.setTypeface(typeface);

        please_wait_layout = findViewById(R.id.please_wait_layout);
        main_layout = findViewById(R.id.main_page_layout);

        heading_high_chance = findViewById(R.id.heading_high_chance);
        heading_high_chance.setTypeface(typeface2);

        heading_low_chance = findViewById(R.id.heading_low_chance);
        heading_low_chance.setTypeface(typeface2);

        please_wait = findViewById(R.id.please_wait);
        please_wait.setTypeface(typeface);

        high_chance_list_view = findViewById(R.id.high_chance_list_view);
        low_chance_list_view = findViewById(R.id.low_chance_list_view);


        // Must run before the generators: isNotInDatabase queries pick_4_database, and with
        // it unset the exception would be caught and every candidate dropped.
        createOrOpenDatabaseForUse();

        generate_random_numbers_high_chance();
        generate_random_numbers_low_chance();

        // Ticks every second for six seconds, and onTick shows whole seconds left by integer
        // division, so 5999 ms reads 5. onFinish only swaps the layouts, because the lists were
        // filled before the timer started.
        new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdown.setText(Long.toString(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                please_wait_layout.setVisibility(View.INVISIBLE);
                main_layout.setVisibility(View.VISIBLE);
            }
        }.start();

    }

    @Override
    protected void onDestroy() {
        // Releases the handle that createOrOpenDatabaseForUse opened during onCreate.
        pick_4_database.close();
        super.onDestroy();
    }

    public void createOrOpenDatabaseForUse() {

        pick_4_database = openOrCreateDatabase("pickfour", MODE_PRIVATE, null);
        // Creating the table on first use gives the SELECT in isNotInDatabase a table to read even
        // before any number has been stored.
        pick_4_database.execSQL("CREATE TABLE IF NOT EXISTS lotterynumber(number INT(4))");

    }

    public void generate_random_numbers_high_chance() {

        random_number_generator_high_chance = new Random();

        // nextInt(8000) yields 0 to 7999, so the base runs from 1000 to 8999.
        random_number_four_digit = (random_number_generator_high_chance.nextInt(8000) + 1000);

        // Each candidate is the base plus a fixed offset and is kept only if it is absent from the
        // table. With base 5000 the first three checks test 4669, 5077 and 5315. Offsets run from
        // -331 to +315, so results span 669 to 9314 and can have three digits.
        if (isNotInDatabase(random_number_four_digit - 331)) high_chance_numbers.add(random_number_four_digit - 331);
        if (isNotInDatabase(random_number_four_digit + 77))  high_chance_numbers.add(random_number_four_digit + 77);
        if (isNotInDatabase(random_number_four_digit + 315)) high_chance_numbers.add(random_number_four_digit + 315);
        if (isNotInDatabase(random_number_four_digit + 115)) high_chance_numbers.add(random_number_four_digit + 115);
        if (isNotInDatabase(random_number_four_digit + 100)) high_chance_numbers.add(random_number_four_digit + 100);
        if (isNotInDatabase(random_number_four_digit + 250)) high_chance_numbers.add(random_number_four_digit + 250);
        if (isNotInDatabase(random_number_four_digit + 200)) high_chance_numbers.add(random_number_four_digit + 200);
        if (isNotInDatabase(random_number_four_digit + 212)) high_chance_numbers.add(random_number_four_digit + 212);
        if (isNotInDatabase(random_number_four_digit)) high_chance_numbers.add(random_number_four_digit);
        if (isNotInDatabase(random_number_four_digit + 166)) high_chance_numbers.add(random_number_four_digit + 166);
        if (isNotInDatabase(random_number_four_digit + 300)) high_chance_numbers.add(random_number_four_digit + 300);
        if (isNotInDatabase(random_number_four_digit + 222)) high_chance_numbers.add(random_number_four_digit + 222);
        // The base is tested a second time, and the contains check stops it from being listed
        // twice when the earlier check already added it. The other offsets are all distinct, so
        // the list holds at most 14 values.
        if (isNotInDatabase(random_number_four_digit) && !high_chance_numbers.contains(random_number_four_digit)) high_chance_numbers.add(random_number_four_digit);
        if (isNotInDatabase(random_number_four_digit + 116)) high_chance_numbers.add(random_number_four_digit + 116);
        if (isNotInDatabase(random_number_four_digit + 170)) high_chance_numbers.add(random_number_four_digit + 170);

        // The adapter keeps a reference to high_chance_numbers and shows each Integer through its
        // toString in the list_view_row layout.
        high_chance_adapter = new ArrayAdapter<>(this,
                R.layout.list_view_row, high_chance_numbers);

        high_chance_list_view.setAdapter(high_chance_adapter);
    }

    public void generate_random_numbers_low_chance() {

        random_number_generator_low_chance = new Random();
        // Draws a fresh base from 1000 to 8999, replacing the high-chance base in the shared
        // field.
        random_number_four_digit = (random_number_generator_low_chance.nextInt(8000) + 1000);

        // All 15 offsets here are positive and distinct, from +100 to +313, so up to 15 values
        // between 1100 and 9312 appear. With base 2000 the first check tests 2313.
        if (isNotInDatabase(random_number_four_digit + 313)) low_chance_numbers.add(random_number_four_digit + 313);
        if (isNotInDatabase(random_number_four_digit + 100))  low_chance_numbers.add(random_number_four_digit + 100);
        if (isNotInDatabase(random_number_four_digit + 105)) low_chance_numbers.add(random_number_four_digit + 105);
        if (isNotInDatabase(random_number_four_digit + 230)) low_chance_numbers.add(random_number_four_digit + 230);
        if (isNotInDatabase(random_number_four_digit + 111)) low_chance_numbers.add(random_number_four_digit + 111);
        if (isNotInDatabase(random_number_four_digit + 200)) low_chance_numbers.add(random_number_four_digit + 200);
        if (isNotInDatabase(random_number_four_digit + 156)) low_chance_numbers.add(random_number_four_digit + 156);
        if (isNotInDatabase(random_number_four_digit + 255)) low_chance_numbers.add(random_number_four_digit + 255);
        if (isNotInDatabase(random_number_four_digit + 199)) low_chance_numbers.add(random_number_four_digit + 199);
        if (isNotInDatabase(random_number_four_digit + 178)) low_chance_numbers.add(random_number_four_digit + 178);
        if (isNotInDatabase(random_number_four_digit + 144)) low_chance_numbers.add(random_number_four_digit + 144);
        if (isNotInDatabase(random_number_four_digit + 275)) low_chance_numbers.add(random_number_four_digit + 275);
        if (isNotInDatabase(random_number_four_digit + 299)) low_chance_numbers.add(random_number_four_digit + 299);
        if (isNotInDatabase(random_number_four_digit + 158)) low_chance_numbers.add(random_number_four_digit + 158);
        if (isNotInDatabase(random_number_four_digit + 164)) low_chance_numbers.add(random_number_four_digit + 164);

        low_chance_adapter = new ArrayAdapter<>(this,
                R.layout.list_view_row, low_chance_numbers);

        low_chance_list_view.setAdapter(low_chance_adapter);

    }

    // Returns false when the number is already stored, true otherwise.
    // The scan ends after the last row.
    public boolean isNotInDatabase(int number_to_find) {

        // Turns false when the query or cursor throws, so a read failure drops the candidate.
        boolean answer = true;
        Cursor cursor = null;

        try {
            // Every call reads the whole table and compares it row by row, so each generator runs
            // 15 full scans. On an empty table moveToFirst fails and isAfterLast reports true, so
            // the loop is skipped and true is returned.
            cursor = pick_4_database.rawQuery("SELECT * FROM lotterynumber", null);
            int numberIndex = cursor.getColumnIndex("number");

            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {

                // Returning from inside the try still runs the finally block, so the cursor is
                // closed on a match too.
                if (cursor.getInt(numberIndex) == number_to_find) return false;
                cursor.moveToNext();

            }

        }

        catch (Exception e) {

            e.printStackTrace();
            answer = false;

        }

        finally {

            // cursor stays null when rawQuery itself throws, so it is checked before closing.
            if (cursor != null) cursor.close();

        }

        return answer;


    }

}
