/*
 * Runs every test once per screen, and each parameter row names the activity class, the raw text
 * file whose lines are the expected shayari in order, the database file, the expected count and
 * the developer id as written in store links. Each test builds a fresh activity through open() and
 * drives it with clicks, the back key or menu items. It then checks the shown text against the
 * file lines, or checks the clipboard, the started intents, the dialogs or the table row count.
 * Tests that call open() twice rely on state the first activity left behind.
 */
package kbj.alldardshayari2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.TextView;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Each job of the two twin screens, run over both. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreenTest {

    /**
     * {0} labels each run with the activity class.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> screens() {
        // Values follow constructor order; the developer ids use '+' for spaces, as in a URL
        // query.
        return Arrays.asList(new Object[][] {
                {Love14819.class, "love", "Love_Shayari.db", 256, "Sample+Studio"},
                {Udasi14819.class, "udasi", "Udasi.db", 220, "Sample+Apps+Studio"}});
    }

    private final Class<? extends Activity> screen;
    private final List<String> shayari;
    private final String database;
    private final int total;
    private final String developer;

    public ScreenTest(Class<? extends Activity> screen, String raw, String database, int total,
            String developer) throws Exception {
        this.screen = screen;
        // The path is relative to the working directory; line k (0-based) is expected to be
        // shayari number k+1.
        this.shayari = Files.readAllLines(Paths.get("src/main/res/raw/" + raw + ".txt"));
        this.database = database;
        this.total = total;
        this.developer = developer;
    }

    private Activity open() {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Number is 1-based: number 3 reads line index 2 and expects the label "Shayari No.  :3/256"
     * for the love row, two spaces before the colon included.
     */
    private void assertShows(Activity a, int number) {
        assertEquals(shayari.get(number - 1), text(a, R.id.textView1));
        assertEquals("Shayari No.  :" + number + "/" + total, text(a, R.id.textView2));
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Consumes the next started intent, which must be a chooser wrapping a plain-text SEND, and
     * returns the inner SEND; with nothing started this fails with a NullPointerException.
     */
    private Intent chosen(Activity a) {
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send;
    }

    @Test
    public void openingShowsNumberOneAndFillsTheTableOnce() {
        // Checks the file length first, so every assertShows index below stays in range.
        assertEquals(total, shayari.size());
        assertShows(open(), 1);
        // A second opening must still show number one and leave exactly total rows in the table; a
        // repeated fill would double the count.
        Activity again = open();
        assertShows(again, 1);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                again.getDatabasePath(database).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(total, DatabaseUtils.queryNumEntries(db, "Login"));
        db.close();
    }

    @Test
    public void backSavesTheNumberForTheNextOpening() {
        Activity a = open();
        click(a, R.id.button2);
        click(a, R.id.button2);
        // Two Next clicks reach number 3, and pressing back must store it so the fresh activity
        // below opens there.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertShows(open(), 3);
    }

    @Test
    public void nextAndPreviousStopAtBothEnds() {
        Activity a = open();
        // button1 is Previous and button2 is Next; Previous at number 1 leaves it at 1.
        click(a, R.id.button1);
        assertShows(a, 1);
        click(a, R.id.button2);
        assertShows(a, 2);
        click(a, R.id.button1);
        assertShows(a, 1);
        // total-1 Next clicks from number 1 reach the last number, for example 255 clicks for 256.
        for (int n = 1; n < total; n++) {
            click(a, R.id.button2);
        }
        assertShows(a, total);
        click(a, R.id.button2);
        assertShows(a, total);
    }

    @Test
    public void firstGoesBackToNumberOne() {
        Activity a = open();
        click(a, R.id.button2);
        click(a, R.id.button2);
        click(a, R.id.button5);
        assertShows(a, 1);
    }

    @Test
    public void copyPutsTheShownShayariOnTheClipboard() {
        Activity a = open();
        click(a, R.id.button2);
        // After one Next the screen shows number 2, which is file index 1; button3 copies it.
        click(a, R.id.button3);
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Activity.CLIPBOARD_SERVICE);
        assertEquals(shayari.get(1), clipboard.getText().toString());
    }

    @Test
    public void shareSendsTheShownShayari() {
        Activity a = open();
        click(a, R.id.button2);
        // button4 shares the number 2 shown after one Next.
        click(a, R.id.button4);
        assertEquals(shayari.get(1), chosen(a).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void optionsMenuHoldsTheSixItems() {
        Activity a = open();
        a.openOptionsMenu();
        Menu menu = shadowOf(a).getOptionsMenu();
        // The order is checked by position, so items k and ids[k] must match one for one.
        int[] ids = {R.id.More, R.id.Share, R.id.Rate, R.id.About, R.id.Version, R.id.Exit};
        assertEquals(ids.length, menu.size());
        for (int k = 0; k < ids.length; k++) {
            assertEquals(ids[k], menu.getItem(k).getItemId());
        }
    }

    @Test
    public void moreRateAndShareAppOpenTheirLinks() {
        Activity a = open();
        String app = "https://play.google.com/store/apps/details?id=kbj.alldardshayari2018";
        // Each menu click is followed by taking its started intent, so intents are consumed in
        // click order and Share's chooser is left for chosen().
        shadowOf(a).clickMenuItem(R.id.More);
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=" + developer,
                more.getDataString());
        shadowOf(a).clickMenuItem(R.id.Rate);
        Intent rate = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(app, rate.getDataString());
        shadowOf(a).clickMenuItem(R.id.Share);
        assertEquals(app, chosen(a).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutAndVersionShowTheirDialogs() {
        Activity a = open();
        shadowOf(a).clickMenuItem(R.id.About);
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        // The dialog shows the developer name with spaces, so the '+' signs from the link form are
        // turned back into spaces.
        assertTrue(shadowOf(about).getMessage().toString().contains(developer.replace('+', ' ')));
        shadowOf(a).clickMenuItem(R.id.Version);
        AlertDialog version = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(version.isShowing());
        assertTrue(shadowOf(version).getMessage().toString().startsWith("Version 10.0.0"));
    }

    @Test
    public void exitEndsTheProcess() {
        Activity a = open();
        SecurityManager previous = System.getSecurityManager();
        // checkPermission allows everything, including restoring the previous manager below, while
        // checkExit turns System.exit into an exception that carries its status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            shadowOf(a).clickMenuItem(R.id.Exit);
            // Reached only if Exit returned without calling System.exit.
            fail("Exit did not end the process");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restores the earlier manager whether or not the exit happened, so later tests in the
            // JVM are unaffected.
            System.setSecurityManager(previous);
        }
    }
}
