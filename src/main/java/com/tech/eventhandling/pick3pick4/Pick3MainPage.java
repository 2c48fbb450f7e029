/*
 * Serves as the Pick 3 menu: it styles the heading and two buttons with an asset font and uses the
 * buttons to start one of two activities. The first button opens Pick3AddNumberToDb to register a
 * number, and the second opens Pick3GenerateNumbers to show the candidate lists. No state is
 * passed between these screens; they share data only through the 'pickthree' database that both of
 * those activities open.
 */
package com.tech.eventhandling.pick3pick4;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Pick3MainPage extends AppCompatActivity {

    Typeface typeface;
    TextView heading;
    Button add_number_to_db_button;
    Button generate_numbers_button;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick3_main_page);
        // The font is loaded once and then applied to the heading and both buttons.
        typeface = Typeface.createFromAsset(getAssets(),"fonts/Capture_it.ttf");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Pick 3 Category");

        heading = findViewById(R.id.heading);
        heading.setTypeface(typeface);

        add_number_to_db_button = findViewById(R.id.pick3_add_to_database_button);
        add_number_to_db_button.setTypeface(typeface);
        add_number_to_db_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An explicit intent with no extras, since the registration screen needs no input
                // from this menu.
                Intent intent = new Intent(getApplicationContext(),Pick3AddNumberToDb.class);
                startActivity(intent);
            }
        });


        generate_numbers_button = findViewById(R.id.pick3_generate_lottery_numbers_button);
        generate_numbers_button.setTypeface(typeface);
        generate_numbers_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press starts a new generation screen, so every visit draws fresh random
                // lists.
                Intent intent = new Intent(getApplicationContext(),Pick3GenerateNumbers.class);
                startActivity(intent);
            }
        });
    }
}
