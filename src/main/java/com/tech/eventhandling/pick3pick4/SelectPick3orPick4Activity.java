/*
 * Shows the choice between Pick 3 and Pick 4 with the action bar hidden, opening Pick3MainPage or
 * Pick4MainPage from the matching button. onCreate loads the Capture_it font and applies it to the
 * heading and both buttons, then registers one click listener per button. This screen is not
 * finished when a category opens, so Back from either menu returns here.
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

public class SelectPick3orPick4Activity extends AppCompatActivity {

    TextView select_category;

    Button pick3_button;
    Button pick4_button;

    Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pick3or_pick4);

        ActionBar actionBar = getSupportActionBar();
        // Hiding the bar means no title or up arrow is shown here, unlike the Pick 4 menu, which
        // keeps both.
        actionBar.hide();

        typeface = Typeface.createFromAsset(getAssets(), "fonts/Capture_it.ttf");

        select_category = findViewById(R.id.heading);
        select_category.setTypeface(typeface);

        pick3_button = findViewById(R.id.pick3);
        pick3_button.setTypeface(typeface);

        pick3_button.setOnClickListener(new View.OnClickListener()
                                        {

                                            @Override
                                            public void onClick(View view) {

                                                // Opens the Pick 3 menu with a plain Intent carrying
                                                // no extras.
                                                Intent intent = new Intent(getApplicationContext(), Pick3MainPage.class);
                                                startActivity(intent);

                                            }

                                        }
                                        );

        pick4_button = findViewById(R.id.pick4);
        pick4_button.setTypeface(typeface);

        pick4_button.setOnClickListener(new View.OnClickListener()
                                        {

                                            @Override
                                            public void onClick(View view) {

                                                // Opens the Pick 4 menu, whose buttons lead to
                                                // adding numbers and generating them.
                                                Intent intent = new Intent(getApplicationContext(), Pick4MainPage.class);
                                                startActivity(intent);

                                            }

                                        }
                                        );
    }
}
