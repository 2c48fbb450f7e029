/*
 * Runs the same four screen tests once for each parameter row, Pick 3 and Pick 4, under
 * Robolectric. Each row supplies the digit count, the activity classes, the button ids and the
 * database name. The tests launch activities, turn the pickers, answer the confirm dialog, read
 * the SQLite table directly and advance the main looper to step the countdown. The helpers next
 * and assertCaptureIt from StartTest start whichever activity a click launched and check the
 * heading font.
 */
package com.tech.eventhandling.pick3pick4;

import static com.tech.eventhandling.pick3pick4.StartTest.assertCaptureIt;
import static com.tech.eventhandling.pick3pick4.StartTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameter;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3 to 9: each category's menu, registering, generating and Up, for Pick 3 and Pick 4. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class CategoryTest {

    @Parameters(name = "Pick {0}")
    public static List<Object[]> categories() {
        return Arrays.asList(
                new Object[] {3, Pick3MainPage.class, R.id.pick3_add_to_database_button,
                        Pick3AddNumberToDb.class, R.id.pick3_generate_lottery_numbers_button,
                        Pick3GenerateNumbers.class, "pickthree"},
                new Object[] {4, Pick4MainPage.class, R.id.pick4_add_to_database_button,
                        Pick4AddNumberToDb.class, R.id.pick4_generate_lottery_numbers_button,
                        Pick4GenerateNumbers.class, "pickfour"});
    }

    /**
     * Picker ids in digit order; only the first digits entries are used, so a Pick 3 run never
     * looks up fourth_number.
     */
    private static final int[] PICKERS =
            {R.id.first_number, R.id.second_number, R.id.third_number, R.id.fourth_number};

    /**
     * Also sets how many pickers are turned and the exponent of the candidate range, 10 to the
     * power of digits.
     */
    @Parameter(0) public int digits;
    @Parameter(1) public Class<? extends AppCompatActivity> mainPage;
    @Parameter(2) public int addButton;
    @Parameter(3) public Class<? extends AppCompatActivity> addPage;
    @Parameter(4) public int generateButton;
    @Parameter(5) public Class<? extends AppCompatActivity> generatePage;
    /**
     * Both the reading helper and the generate test open this name, so it has to match the file
     * the activities write to.
     */
    @Parameter(6) public String database;

    @Test
    public void menuOpensRegisterAndGenerate() throws Exception {
        // setupActivity drives create, start and resume, so the action bar title and the views
        // already exist.
        AppCompatActivity menu = Robolectric.setupActivity(mainPage);
        assertEquals("Pick " + digits + " Category", menu.getSupportActionBar().getTitle());
        assertCaptureIt(menu, R.id.heading, addButton, generateButton);

        // next pops the intent this click recorded, so each click is checked before the following
        // one adds another.
        menu.findViewById(addButton).performClick();
        assertEquals(addPage, next(menu).getClass());
        menu.findViewById(generateButton).performClick();
        assertEquals(generatePage, next(menu).getClass());
    }

    @Test
    public void registerStoresConfirmedNumbersOnly() {
        AppCompatActivity register = Robolectric.setupActivity(addPage);
        assertEquals("Register Lottery Number", register.getSupportActionBar().getTitle());

        // Pick 3 reads only 1, 2, 3 and stores 123; Pick 4 stores 1234.
        confirm(register, new int[] {1, 2, 3, 4}, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Lottery Number Successfully Registered !", ShadowToast.getTextOfLatestToast());
        // A leading zero is dropped from the stored int.
        confirm(register, new int[] {0, 4, 7, 5}, DialogInterface.BUTTON_POSITIVE);
        // Cancelling with the negative button must leave no row of nines.
        confirm(register, new int[] {9, 9, 9, 9}, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Lottery Number Not Registered!", ShadowToast.getTextOfLatestToast());

        // Traced: 0,4,7 is stored as 47 and 0,4,7,5 as 475; the lists are compared in order, so
        // rows must come back in insert order.
        List<Integer> stored = digits == 3 ? Arrays.asList(123, 47) : Arrays.asList(1234, 475);
        assertEquals(stored, storedNumbers(register));
    }

    /** Turns the pickers to the first digits, taps Register and answers the dialog. */
    private void confirm(AppCompatActivity register, int[] values, int button) {
        // Builds the digits space-separated, for example "1 2 3", as the dialog message is
        // expected to contain them.
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            NumberPicker picker = register.findViewById(PICKERS[i]);
            // Every picker must span 0 to 9 before a digit is set on it.
            assertEquals(0, picker.getMinValue());
            assertEquals(9, picker.getMaxValue());
            int old = picker.getValue();
            picker.setValue(values[i]);
            // NumberPicker.setValue does not call the change listener itself, so the test calls
            // the activity's listener with the old and new value, as a user scroll would.
            shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, values[i]);
            shown.append(i == 0 ? "" : " ").append(values[i]);
        }
        register.findViewById(R.id.register_number_button).performClick();

        // The most recent dialog is the one the Register click just opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(((ImageView) dialog.findViewById(android.R.id.icon)).getDrawable());
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains(shown));
        dialog.getButton(button).performClick();
        // Runs the work posted by the button click, so the toast and insert are done before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Integer> storedNumbers(Context context) {
        List<Integer> numbers = new ArrayList<>();
        // Reads the activity's private database file and returns each stored int in cursor order.
        SQLiteDatabase db = context.openOrCreateDatabase(database, Context.MODE_PRIVATE, null);
        try (Cursor cursor = db.rawQuery("SELECT number FROM lotterynumber", null)) {
            while (cursor.moveToNext()) numbers.add(cursor.getInt(0));
        }
        return numbers;
    }

    @Test
    public void generateShowsListsWithoutStoredNumbersAfterCountdown() {
        // Every even number is stored, so only odd candidates may be listed.
        SQLiteDatabase db = RuntimeEnvironment.getApplication()
                .openOrCreateDatabase(database, Context.MODE_PRIVATE, null);
        // The table may not exist before the activity first runs, so it is created here with the
        // same name and column.
        db.execSQL("CREATE TABLE IF NOT EXISTS lotterynumber(number INT(" + digits + "))");
        // One transaction wraps the 500 or 5000 inserts.
        db.beginTransaction();
        ContentValues row = new ContentValues();
        // n goes 0, 2, 4 while below 10^digits: up to 998 for Pick 3 (500 rows), up to 9998 for
        // Pick 4 (5000 rows).
        for (int n = 0; n < Math.pow(10, digits); n += 2) {
            row.put("number", n);
            db.insert("lotterynumber", null, row);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        // Baseline count, so only CloseGuard errors raised after this point fail the final check.
        int leaks = ShadowCloseGuard.getErrors().size();

        // The controller is kept so the test can destroy the screen at the end.
        ActivityController<? extends AppCompatActivity> screen =
                Robolectric.buildActivity(generatePage).setup();
        AppCompatActivity generate = screen.get();
        assertEquals("Lottery Numbers", generate.getSupportActionBar().getTitle());
        View wait = generate.findViewById(R.id.please_wait_layout);
        View main = generate.findViewById(R.id.main_page_layout);
        TextView countdown = generate.findViewById(R.id.countdown);
        assertEquals(View.VISIBLE, wait.getVisibility());
        assertEquals(View.INVISIBLE, main.getVisibility());
        // The starting count is read rather than fixed; one simulated second must lower it by
        // exactly one.
        int secondsLeft = Integer.parseInt(countdown.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(secondsLeft - 1, Integer.parseInt(countdown.getText().toString()));

        // Five more seconds, six in all, must be enough for the wait layout to hide and the lists
        // to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.INVISIBLE, wait.getVisibility());
        assertEquals(View.VISIBLE, main.getVisibility());
        for (int id : new int[] {R.id.high_chance_list_view, R.id.low_chance_list_view}) {
            ListAdapter list = ((ListView) generate.findViewById(id)).getAdapter();
            assertTrue(list.getCount() > 0);
            for (int i = 0; i < list.getCount(); i++) {
                // Each listed number must be odd, which means none of the stored even numbers was
                // offered.
                assertEquals(1, (Integer) list.getItem(i) % 2);
            }
        }
        // Leaving the screen leaves no cursor or database open.
        screen.destroy();
        // Destroying the screen must add no CloseGuard error.
        assertEquals(leaks, ShadowCloseGuard.getErrors().size());
    }

    @Test
    public void upLeadsToTheScreenBeneath() {
        // The Up chain runs from each category page back to the category menu, and from register
        // and generate back to that category's main page.
        assertUp(mainPage, SelectPick3orPick4Activity.class);
        assertUp(addPage, mainPage);
        assertUp(generatePage, mainPage);
    }

    /**
     * Checks that the Up arrow is enabled, that tapping home is handled, and that the parent
     * intent names the expected class.
     */
    private void assertUp(Class<? extends AppCompatActivity> screen, Class<? extends Activity> parent) {
        AppCompatActivity activity = Robolectric.setupActivity(screen);
        ActionBar bar = activity.getSupportActionBar();
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertEquals(parent.getName(),
                activity.getSupportParentActivityIntent().getComponent().getClassName());
    }
}
