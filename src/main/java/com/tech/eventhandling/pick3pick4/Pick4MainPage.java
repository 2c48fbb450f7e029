/*
 * Shows the Pick 4 menu with two buttons, each starting another activity: one opens
 * Pick4AddNumberToDb and the other Pick4GenerateNumbers. onCreate sets the action bar title and up
 * arrow, applies the Capture_it font to the heading and both buttons, and then attaches the click
 * listeners. Neither Intent carries extras, and this screen is not finished, so Back returns to
 * it.
 */
package com.tech.eventhandling.pick3pick4;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Pick4MainPage extends AppCompatActivity {

    TextView heading;

    Button add_number_to_db_button;
    Button generate_numbers_button;

    Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick4_main_page);

        // Loaded once and shared by the heading and both buttons.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/Capture_it.ttf");

        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Pick 4 Category");

        heading = findViewById(R.id.heading);
        heading.setTypeface(typeface);

        add_number_to_db_button = findViewById(R.id.pick4_add_to_database_button);
        add_number_to_db_button.setTypeface(typeface);
        add_number_to_db_button.setOnClickListener(new View.OnClickListener()
                                                         {

                                                             @Override
                                                             public void onClick(View view) {

                                                                 // Built from the application context with no extras,
                                                                 // so the add screen gets no input from this menu.
                                                                 Intent intent = new Intent(getApplicationContext(), Pick4AddNumberToDb.class);
                                                                 startActivity(intent);

                                                             }

                                                         }

        );

        generate_numbers_button = findViewById(R.id.pick4_generate_lottery_numbers_button);
        generate_numbers_button.setTypeface(typeface);
        generate_numbers_button.setOnClickListener(new View.OnClickListener()
                                                         {

                                                             @Override
                                                             public void onClick(View view) {

                                                                 // Each press starts a new Pick4GenerateNumbers,
                                                                 // which draws fresh numbers in its own onCreate.
                                                                 Intent intent = new Intent(getApplicationContext(), Pick4GenerateNumbers.class);
                                                                 startActivity(intent);

                                                             }

                                                         }

        );
    }
}
