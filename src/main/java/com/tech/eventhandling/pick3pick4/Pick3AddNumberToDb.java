/*
 * Lets the user pick three digits on wheels, confirm them in a dialog and store the resulting
 * number in the Pick 3 SQLite table. onCreate opens the database first, then wires each picker to
 * its own digit field. The register button combines the digits into one integer, and only the
 * dialog's Yes button passes it to insertIntoDatabase. Pick3GenerateNumbers reads the same
 * 'pickthree' database and lotterynumber table to leave registered numbers out of its lists. The
 * database handle stays open for the activity's lifetime and is closed in onDestroy.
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

public class Pick3AddNumberToDb extends AppCompatActivity {

    Typeface typeface;
    TextView heading;
    NumberPicker first_number_picker;
    NumberPicker second_number_picker;
    NumberPicker third_number_picker;
    /**
     * Only the picker listeners update these digit fields, so a picker that is never moved leaves
     * its field at the int default of 0, which is also the pickers' minimum.
     */
    int first_number,second_number,third_number;
    Button register_number_button;
    int selected_three_digit_number;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick3_add_number_to_db);
        getSupportActionBar().setTitle("Register Lottery Number");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // An error while opening is only printed, so the screen still loads with pick_3_database
        // left null.
        try{
            createOrOpenDatabaseForUse();
        }catch (Exception e){e.printStackTrace();}



        typeface = Typeface.createFromAsset(getAssets(),"fonts/Capture_it.ttf");

        heading = findViewById(R.id.heading);
        heading.setTypeface(typeface);


        first_number_picker = findViewById(R.id.first_number);
        // Range 0 to 9 with wrap-around, so scrolling past 9 returns to 0; the other two pickers
        // are set up the same way.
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

        register_number_button = findViewById(R.id.register_number_button);
        register_number_button.setTypeface(typeface);
        register_number_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positional value: digits 4, 0, 7 give 4*100+0*10+7 = 407. A leading zero is
                // lost, so 0, 5, 3 is stored as 53.
                selected_three_digit_number = first_number*100+ second_number*10+ third_number*1;
                // The number and the dialog text are both fixed at click time, so Yes registers
                // exactly the digits the message shows.
                new AlertDialog.Builder(Pick3AddNumberToDb.this)
                        .setIcon(R.drawable.ic_dialog_icon)
                        .setTitle("Please Confirm ! ")
                        .setMessage("Are you sure you want to register this lottery number ( "+first_number+" "+second_number +" "+third_number+" )?")

                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                // Any exception from the insert or the read-back is printed and
                                // swallowed, so in that case no toast appears.
                                try{
                                    insertIntoDatabase(selected_three_digit_number);
                                }catch (Exception e){e.printStackTrace();}

                            }

                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                // Declining only shows a toast; nothing is written.
                                Toast.makeText(getApplicationContext(),"Lottery Number Not Registered!",Toast.LENGTH_SHORT).show();

                            }
                        })
                        .show();
            }
        });
    }
    SQLiteDatabase pick_3_database;
    public void createOrOpenDatabaseForUse(){
        // Pick3GenerateNumbers opens this same file name and table, so the numbers stored here are
        // what it filters out.
        pick_3_database = openOrCreateDatabase("pickthree", MODE_PRIVATE,null);

        // IF NOT EXISTS lets this run on every launch without error once the table is there.
        pick_3_database.execSQL("CREATE TABLE IF NOT EXISTS lotterynumber(number INT(3))");

    }

    public void insertIntoDatabase(int number){
        // The value is sent as quoted text; SQLite's integer affinity for the INT column stores it
        // as an integer, which is what the getInt comparison below reads.
        pick_3_database.execSQL("INSERT INTO  lotterynumber VALUES ('"+number+"');");

        // Reads every row back and compares the last row returned with the input to choose between
        // the success and failure toasts.
        Cursor cursor = pick_3_database.rawQuery("SELECT * FROM lotterynumber",null);

        int number_index = cursor.getColumnIndex("number");
        cursor.moveToLast();
        if (cursor.getInt(number_index)==number)
            Toast.makeText(getApplicationContext(),"Lottery Number Successfully Registered !",Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(getApplicationContext(),"Something went wrong. Try Again!",Toast.LENGTH_SHORT).show();
        cursor.close();

    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where opening failed in onCreate.
        if (pick_3_database!=null) pick_3_database.close();
        super.onDestroy();
    }

}
