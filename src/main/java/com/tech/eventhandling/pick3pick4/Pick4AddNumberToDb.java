/*
 * Registers a four-digit Pick 4 number. Four digit wheels feed separate fields, the button
 * combines them and asks for confirmation, and Yes stores the value in the lotterynumber table of
 * the 'pickfour' database. The flow matches the Pick 3 registration screen but uses a separate
 * database file, so numbers stored here never enter the Pick 3 table. insertIntoDatabase writes
 * the row and then reads the table back to choose the success or failure toast. The database is
 * opened at the start of onCreate and closed in onDestroy.
 */
package com.tech.eventhandling.pick3pick4;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

public class Pick4AddNumberToDb extends AppCompatActivity {

    Typeface typeface;
    TextView heading;
    NumberPicker first_number_picker;
    NumberPicker second_number_picker;
    NumberPicker third_number_picker;
    NumberPicker fourth_number_picker;

    /**
     * Only its picker listener changes each field, and each field stays at 0 until that picker is
     * moved.
     */
    int first_number,second_number,third_number, fourth_number;
    Button register_number_button;
    int selected_four_digit_number;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick4_add_number_to_db);
        getSupportActionBar().setTitle("Register Lottery Number");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Unlike on the Pick 3 screen, an error opening the database here is not caught and ends
        // onCreate.
        createOrOpenDatabaseForUse();
        typeface = Typeface.createFromAsset(getAssets(),"fonts/Capture_it.ttf");

        heading = findViewById(R.id.heading);
        heading.setTypeface(typeface);




        // Range 0 to 9 with wrap-around; the other three pickers are configured the same way.
        first_number_picker = findViewById(R.id.first_number);
        first_number_picker.setMinValue(0);
        first_number_picker.setMaxValue(9);
        first_number_picker.setWrapSelectorWheel(true);

        first_number_picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                first_number = newVal;
            }
        });


        second_number_picker = findViewById(R.id.second_number);
        second_number_picker.setMinValue(0);
        second_number_picker.setMaxValue(9);
        second_number_picker.setWrapSelectorWheel(true);

        second_number_picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                second_number = newVal;
            }
        });

        third_number_picker = findViewById(R.id.third_number);
        third_number_picker.setMinValue(0);
        third_number_picker.setMaxValue(9);
        third_number_picker.setWrapSelectorWheel(true);

        third_number_picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                third_number = newVal;
            }
        });



        fourth_number_picker = findViewById(R.id.fourth_number);
        fourth_number_picker.setMinValue(0);
        fourth_number_picker.setMaxValue(9);
        fourth_number_picker.setWrapSelectorWheel(true);

        fourth_number_picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                fourth_number = newVal;
            }
        });

        register_number_button = findViewById(R.id.register_number_button);
        register_number_button.setTypeface(typeface);
        register_number_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Digits 2, 0, 5, 9 give 2*1000+0*100+5*10+9 = 2059. Leading zeros vanish, so 0,
                // 0, 1, 2 is stored as 12.
                selected_four_digit_number = first_number*1000+ second_number*100+third_number*10+fourth_number*1;
                new AlertDialog.Builder(Pick4AddNumberToDb.this)
                        .setIcon(R.drawable.ic_dialog_icon)
                        .setTitle("Please Confirm ! ")
                        .setMessage("Are you sure you want to register this lottery number ( "+
                                first_number+ " " + second_number+" "+third_number+" "+fourth_number+")?")

                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                try{
                                    // Exceptions are printed and swallowed, so a failed insert
                                    // shows no toast.
                                    insertIntoDatabase(selected_four_digit_number);
                                }catch(Exception e){e.printStackTrace();}

                            }

                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                // Nothing is stored when the user declines.
                                Toast.makeText(getApplicationContext(),"Lottery Number Not Registered!",Toast.LENGTH_SHORT).show();

                            }
                        })
                        .show();
            }
        });
    }
    SQLiteDatabase pick_4_database;
    public void createOrOpenDatabaseForUse(){
        // This is a separate file from the Pick 3 'pickthree' database, and its column is declared
        // INT(4).
        pick_4_database = openOrCreateDatabase("pickfour", MODE_PRIVATE,null);

        pick_4_database.execSQL("CREATE TABLE IF NOT EXISTS lotterynumber(number INT(4))");

    }

    public void insertIntoDatabase(int number){
        // The number goes in as quoted text; the column's integer affinity stores it as an
        // integer, which the getInt comparison below expects.
        pick_4_database.execSQL("INSERT INTO  lotterynumber VALUES ('"+number+"');");

        Cursor cursor = pick_4_database.rawQuery("SELECT * FROM lotterynumber",null);

        int number_index = cursor.getColumnIndex("number");
        // Takes the last row returned and compares it with the input to choose between the success
        // and failure toasts.
        cursor.moveToLast();

        if (cursor.getInt(number_index)==number)
            Toast.makeText(getApplicationContext(),"Lottery Number Successfully Registered !",Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(getApplicationContext(),"Something went wrong. Try Again!",Toast.LENGTH_SHORT).show();
        cursor.close();

    }

    @Override
    protected void onDestroy() {
        // Closes the handle that was opened at the start of onCreate.
        pick_4_database.close();
        super.onDestroy();
    }

}
