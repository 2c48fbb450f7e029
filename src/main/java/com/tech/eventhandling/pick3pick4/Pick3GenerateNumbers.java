/*
 * Builds two lists of candidate numbers around random bases, drops any value already registered in
 * the Pick 3 table, and reveals both lists after a six-second countdown. onCreate opens the
 * database and then calls generate_random_numbers_high_chance and
 * generate_random_numbers_low_chance in that order. Each method draws a base from 100 to 899, adds
 * a fixed set of offsets, and keeps only the candidates for which isNotInDatabase returns true.
 * The two methods share random_number_three_digit, and the low-chance call overwrites it only
 * after the high-chance list is complete. Both lists are filled before the timer starts, so only
 * the switch from the waiting layout to the lists' layout waits for the countdown.
 */
package com.tech.eventhandling.pick3pick4;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class Pick3GenerateNumbers extends AppCompatActivity {

    /**
     * typeface styles the countdown and the waiting text; typeface2 styles the two list headings.
     */
    Typeface typeface,typeface2;
    TextView countdown;
    RelativeLayout please_wait_layout,main_layout;
    TextView heading_high_chance,heading_low_chance,please_wait;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick3_generate_numbers);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Lottery Numbers");
        // The lists must exist before the generate methods add to them and hand them to adapters.
        high_chance_numbers = new ArrayList<>();
        low_chance_numbers = new ArrayList<>();
        typeface = Typeface.createFromAsset(getAssets(),"fonts/Capture_it.ttf");
        typeface2  = Typeface.createFromAsset(getAssets(),"fonts/Quicksand-Bold.otf");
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


        // This must run before the generate calls, since isNotInDatabase queries
        // pick_3_database.
        createOrOpenDatabaseForUse();

        // Together the two calls make thirty isNotInDatabase calls, and each one is a full table
        // scan run on the main thread.
        generate_random_numbers_high_chance();
        generate_random_numbers_low_chance();


        // The timer runs for 6000 ms in total and ticks every 1000 ms.
        new CountDownTimer(6000,1000){

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time, so a tick at 5999 ms shows 5.
                countdown.setText(Long.toString(millisUntilFinished/1000));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the waiting layout is hidden and the layout holding the
                // lists is shown.
                please_wait_layout.setVisibility(View.INVISIBLE);
                main_layout.setVisibility(View.VISIBLE);
            }
        }.start();



        }

    @Override
    protected void onDestroy() {
        pick_3_database.close();
        super.onDestroy();
    }


    SQLiteDatabase pick_3_database;
    public void createOrOpenDatabaseForUse(){
        // This is the same 'pickthree' file and table that Pick3AddNumberToDb writes, which is how
        // numbers registered there get filtered out here.
        pick_3_database = openOrCreateDatabase("pickthree", MODE_PRIVATE,null);

        pick_3_database.execSQL("CREATE TABLE IF NOT EXISTS lotterynumber(number INT(3))");

    }

    /**
     * Each generate method creates its own fresh Random on every call.
     */
    Random random_number_generator_high_chance;
    Random random_number_generator_low_chance;
    int random_number_three_digit;
    ArrayList<Integer> high_chance_numbers;
    ArrayList<Integer> low_chance_numbers;
    ArrayAdapter<Integer> high_chance_adapter;
    ArrayAdapter<Integer> low_chance_adapter;
    ListView high_chance_list_view;
    ListView low_chance_list_view;
    /**
     * Builds the high chance list. Each offset from the base is added only when it is not stored
     * yet.
     */
    public void generate_random_numbers_high_chance(){
        random_number_generator_high_chance = new Random();

        // nextInt(800) yields 0 to 799, so the base runs from 100 to 899. With offsets from -40 to
        // +29 the candidates span 60 to 928; a base of 120, for example, gives 80 for -40 and 149
        // for +29.
        random_number_three_digit = random_number_generator_high_chance.nextInt(800)+100;


        // The fifteen offsets are all distinct, so the list holds no repeats and keeps the order
        // of these checks. A candidate found in the table is simply skipped, so the list can hold
        // fewer than fifteen entries.
        if (isNotInDatabase(random_number_three_digit+27))
        high_chance_numbers.add(random_number_three_digit+27);

      if (isNotInDatabase(random_number_three_digit+7))
        high_chance_numbers.add(random_number_three_digit+7);

      if (isNotInDatabase(random_number_three_digit+15))
          high_chance_numbers.add(random_number_three_digit+15);

      if (isNotInDatabase(random_number_three_digit+11))
          high_chance_numbers.add(random_number_three_digit+11);

      if (isNotInDatabase(random_number_three_digit+10))
          high_chance_numbers.add(random_number_three_digit+10);

      if (isNotInDatabase(random_number_three_digit+25))
          high_chance_numbers.add(random_number_three_digit+25);

      if (isNotInDatabase(random_number_three_digit+20))
          high_chance_numbers.add(random_number_three_digit+20);

      if (isNotInDatabase(random_number_three_digit+2))
          high_chance_numbers.add(random_number_three_digit+2);

      if (isNotInDatabase(random_number_three_digit+0))
          high_chance_numbers.add(random_number_three_digit+0);

      if (isNotInDatabase(random_number_three_digit+6))
          high_chance_numbers.add(random_number_three_digit+6);

      if (isNotInDatabase(random_number_three_digit+3))
          high_chance_numbers.add(random_number_three_digit+3);

      if (isNotInDatabase(random_number_three_digit-30))
          high_chance_numbers.add(random_number_three_digit-30);

      if (isNotInDatabase(random_number_three_digit-40))
          high_chance_numbers.add(random_number_three_digit-40);


      if (isNotInDatabase(random_number_three_digit+21))
          high_chance_numbers.add(random_number_three_digit+21);
      if (isNotInDatabase(random_number_three_digit+29))
          high_chance_numbers.add(random_number_three_digit+29);


        // The adapter shows each entry in a list_view_row row; it is built after every addition,
        // so the list is complete when first displayed.
        high_chance_adapter = new ArrayAdapter<Integer>(this,R.layout.list_view_row,high_chance_numbers);

        high_chance_list_view.setAdapter(high_chance_adapter);


    }


    /**
     * Uses the same scheme as the high-chance method with the offsets 3, 1, 10, 0, 11, 2, 15, 5,
     * 9, 17, 14, -30, -40 and 21.
     */
    public void generate_random_numbers_low_chance(){
        random_number_generator_low_chance = new Random();

        // This base is drawn independently from the same 100 to 899 range, so the two lists can
        // overlap or share values.
        random_number_three_digit = random_number_generator_low_chance.nextInt(800)+100;


        if (isNotInDatabase(random_number_three_digit+3))
            low_chance_numbers.add(random_number_three_digit+3);

       if (isNotInDatabase(random_number_three_digit+1))
            low_chance_numbers.add(random_number_three_digit+1);

        if (isNotInDatabase(random_number_three_digit+10))
            low_chance_numbers.add(random_number_three_digit+10);

        if (isNotInDatabase(random_number_three_digit+0))
            low_chance_numbers.add(random_number_three_digit+0);

        if (isNotInDatabase(random_number_three_digit+11))
            low_chance_numbers.add(random_number_three_digit+11);

        if (isNotInDatabase(random_number_three_digit+2))
            low_chance_numbers.add(random_number_three_digit+2);

        if (isNotInDatabase(random_number_three_digit+15))
            low_chance_numbers.add(random_number_three_digit+15);

        if (isNotInDatabase(random_number_three_digit+5))
            low_chance_numbers.add(random_number_three_digit+5);

        if (isNotInDatabase(random_number_three_digit+9))
            low_chance_numbers.add(random_number_three_digit+9);

        if (isNotInDatabase(random_number_three_digit+17))
            low_chance_numbers.add(random_number_three_digit+17);

        if (isNotInDatabase(random_number_three_digit+14))
            low_chance_numbers.add(random_number_three_digit+14);

        // +3 was already tried first in this method; the contains check keeps it from entering the
        // list twice.
        if (isNotInDatabase(random_number_three_digit+3) && !low_chance_numbers.contains(random_number_three_digit+3))
            low_chance_numbers.add(random_number_three_digit+3);

        if (isNotInDatabase(random_number_three_digit-30))
            low_chance_numbers.add(random_number_three_digit-30);

        if (isNotInDatabase(random_number_three_digit-40))
            low_chance_numbers.add(random_number_three_digit-40);

        if (isNotInDatabase(random_number_three_digit+21))
            low_chance_numbers.add(random_number_three_digit+21);



        // As with the high-chance list, the adapter is bound only after the list is filled.
        low_chance_adapter = new ArrayAdapter<Integer>(this,R.layout.list_view_row,low_chance_numbers);

        low_chance_list_view.setAdapter(low_chance_adapter);
    }

    // Returns false when the number is already stored, true otherwise
    public boolean isNotInDatabase(int random_number){

        // This also returns true when the table is empty. When the query fails it returns false,
        // so a number that may be stored is not shown as new.
        Cursor cursor = null;
        try{
            // The whole table is read on each call, so the cost grows with the number of
            // registered values.
            cursor = pick_3_database.rawQuery("SELECT * FROM lotterynumber",null);
            int number_index = cursor.getColumnIndex("number");
            cursor.moveToFirst();

            while (!cursor.isAfterLast()){
                // The scan stops at the first match, and the finally block still closes the cursor
                // on this early return.
                if (cursor.getInt(number_index)==random_number)
                    return false;
                cursor.moveToNext();

            }
        }catch (Exception e){e.printStackTrace(); return false;}
        finally { if (cursor!=null) cursor.close(); }

        // This line is reached only after every row has been scanned without a match.
        return true;
    }


}
