package com.tech.eventhandling.pick3pick4;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();

        // onTick is left empty; only onFinish, after 3000 ms, matters, and it opens the category
        // menu and closes the splash screen, so Back from the menu leaves the app.
        new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                Intent intent = new Intent(getApplicationContext(), SelectPick3orPick4Activity.class);
                startActivity(intent);
                finish();

            }
        }.start();
    }
}
