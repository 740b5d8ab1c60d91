/*
 * Shows one line at a time from a bundled raw text file. The file is copied into a local SQLite
 * table keyed by line number, and buttons page through it, copy or share the current line, or jump
 * back to the first. onCreate creates and fills the table, then shows either row 1 or the row
 * number saved in a preferences file. The index i is the shared state: onClick keeps it within 1
 * to 220, and nextprevious reloads cur and both text views for it. A back press saves i, so the
 * next launch resumes there, and an options menu opens store pages, a share sheet, two info
 * dialogs or exits.
 */
package kbj.alldardshayari2018;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Scanner;

public class Udasi14819 extends Activity implements View.OnClickListener {

    Button button1, button2, button3, button4, button5;
    TextView textView1, textView2;

    private final static String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    // Log tag
    private static final String LOG_TAG = "InterstitialSample";

    AlertDialog.Builder builder;

    /**
     * An {@link InterstitialAd} is used to load an interstitial ad.
     */
    private InterstitialAd interstitialAd;

    SharedPreferences sharedString;
    String savedData;
    SharedPreferences.Editor storeData;

    /**
     * Number of the row on screen. It starts at 1, and onClick keeps it within 1 to 220.
     */
    int i = 1;

    /**
     * Name of the preferences file that holds the saved row number under the key Jno_Second.
     */
    String myFile = "MySharedDataFile18";
    ClipboardManager clipBoard;
    SQLiteDatabase db;

    /**
     * Cursor for the row on screen. select, nextprevious and onCreate replace it, and nextprevious
     * closes the old one before each new query.
     */
    Cursor cur;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // The title must be removed before setContentView adds the content, or Android rejects the
        // window feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // GetData opens this same file again by name.
        sharedString = getSharedPreferences(myFile, MODE_PRIVATE);

        setContentView(R.layout.love);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        AdView mAdView = findViewById(R.id.adView);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("2F63221D93BC38FED5C714C921978180")
                .build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);

        // Create the InterstitialAd and set the adUnitId.
        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(AD_UNIT_ID);

        AdRequest interstitialAdRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("2F63221D93BC38FED5C714C921978180")
                .build();

        interstitialAd.loadAd(interstitialAdRequest);


        button1 = findViewById(R.id.button1);
        button1.bringToFront();
        button1.setOnClickListener(this);
        button2 = findViewById(R.id.button2);
        button2.bringToFront();
        button2.setOnClickListener(this);
        button3 = findViewById(R.id.button3);
        button3.bringToFront();
        button3.setOnClickListener(this);
        button4 = findViewById(R.id.button4);
        button4.bringToFront();
        button4.setOnClickListener(this);
        button5 = findViewById(R.id.button5);
        button5.bringToFront();
        button5.setOnClickListener(this);
        textView1 = findViewById(R.id.textView1);
        textView2 = findViewById(R.id.textView2);
        setOrientation();
        clipBoard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // The order matters: the table must exist before insert counts it, and it must have rows
        // before a row is looked up.
        dbcreate();

        insert();

        GetData();
        // The key is absent until SaveData has run once, so a first launch starts at row 1.
        if (sharedString.getString("Jno_Second", null) == null) {
            select();
            // Column index 1 is Uname, which holds the text of the line. Index 0 is the line
            // number.
            textView1.setText(cur.getString(1).toString());
            textView2.setText("Shayari No.  :" + i + "/220");
        } else {
            // The key is present here, so savedData holds the digits SaveData wrote, for example
            // "37", which gives i = 37.
            i = Integer.parseInt(savedData);
            // Same lookup as nextprevious. The cursor stays open so that the next nextprevious
            // call can close it.
            cur = db.rawQuery("SELECT * FROM Login WHERE joksno='" + i + "'", null);
            cur.moveToFirst();
            textView1.setText(cur.getString(1).toString());
            textView2.setText("Shayari No.  :" + i + "/220");
        }

    }

    /**
     * Locks the screen to portrait, setting it only when another orientation is requested.
     */
    public void setOrientation() {
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Writes i as text, so row 37 is stored as "37". commit writes synchronously before the back
     * key's default handling runs.
     */
    public void SaveData() {
        storeData = sharedString.edit();
        storeData.putString("Jno_Second", "" + i);
        storeData.commit();
    }

    /**
     * Reloads the preferences file and copies the stored row number into savedData. The default
     * value is used only when the key is absent, and onCreate parses savedData only when the key
     * is present.
     */
    public void GetData() {
        sharedString = getSharedPreferences(myFile, MODE_PRIVATE);
        savedData = sharedString.getString("Jno_Second", "" + sharedString);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // SaveData is called only here. Checking for a repeat count of 0 saves once when back is
        // held down, and super then applies the default back behaviour.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            SaveData();


        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean returnVal = true;
        // Each known menu id returns true. Any other id is passed to the superclass, and its
        // result is returned.
        switch (item.getItemId()) {
            case R.id.More:
                More();
                break;

            case R.id.Share:
                Share();

                break;

            case R.id.Rate:
                Rate();
                break;

            case R.id.About:
                abtdialog();
                break;

            case R.id.Version:
                Version();
                break;

            case R.id.Exit:
                // Ends the process directly. This path does not call SaveData, so the row number
                // kept is the one from the last back press.
                System.exit(0);

                break;


            default:
                returnVal = super.onOptionsItemSelected(item);
                break;
        }


        return returnVal;

    }

    /**
     * Opens the developer's store listing in whatever app handles the view intent.
     */
    public void More() {
        String url = "https://play.google.com/store/apps/developer?id=Sample+Apps+Studio";
        intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Sends the app's store link as plain text through a chooser. Any exception is printed, and
     * the screen stays as it was.
     */
    public void Share() {
        try {

            String shareBody = "https://play.google.com/store/apps/details?id=kbj.alldardshayari2018";
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(intent, "Share With..."));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens this app's own store page.
     */
    public void Rate() {
        String url = "https://play.google.com/store/apps/details?id=kbj.alldardshayari2018";
        intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Shows a dialog with the app title and developer credit. The OK button has no listener, so it
     * only closes the dialog.
     */
    public void abtdialog() {
        builder = new AlertDialog.Builder(this);
        builder.setTitle("All Dard Shayari 2020");
        builder.setMessage("Developed By :- Sample Apps Studio");
        builder.setIcon(R.drawable.ic_launcher);
        builder.setPositiveButton("OK", null);
        builder.show();
    }

    /**
     * Shows the same kind of dialog with version text.
     */
    public void Version() {
        builder = new AlertDialog.Builder(this);
        builder.setTitle("All Dard Shayari 2020");
        builder.setMessage("Version 10.0.0  \nApplication May Be Updated in Feature");
        builder.setIcon(R.drawable.ic_launcher);
        builder.setPositiveButton("OK", null);
        builder.show();
    }

    /**
     * Opens or creates Udasi.db and makes sure the table Login exists with two text columns,
     * Joksno and Uname. SQL errors are printed rather than thrown, which leaves db null if the
     * open fails.
     */
    public void dbcreate() {
        try {
            db = openOrCreateDatabase("Udasi.db", SQLiteDatabase.CREATE_IF_NECESSARY, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS Login(Joksno VARCHAR,Uname VARCHAR);");
        } catch (SQLException se) {
            System.out.print(se);
        }
    }

    /**
     * Shows the row for the current i. It closes the previous cursor first, so cur must already be
     * set, which onCreate always does.
     */
    public void nextprevious() {

        cur.close();
        // Column names in SQLite ignore case, so joksno matches Joksno. The number is compared as
        // text against the stored value.
        cur = db.rawQuery("SELECT * FROM Login WHERE joksno='" + i + "'", null);
        cur.moveToFirst();

        // This assumes a row exists for i. onClick's 220 limit relies on the raw file having at
        // least 220 lines.
        textView1.setText(cur.getString(1).toString());
        textView2.setText("Shayari No.  :" + i + "/220");

    }

    /**
     * Fills table Login once, from the screen's file: Joksno is the line's number, Uname the line.
     */
    public void insert() {
        // The row count check keeps later launches from inserting the lines a second time.
        if (DatabaseUtils.queryNumEntries(db, "Login") == 0) {
            Scanner lines = new Scanner(getResources().openRawResource(R.raw.udasi), "UTF-8");
            // Numbering starts at 1, so the first line is stored as "1", the row i starts on.
            for (int n = 1; lines.hasNextLine(); n++) {
                db.execSQL("INSERT INTO Login VALUES(?,?)", new Object[]{"" + n, lines.nextLine()});
            }
            lines.close();
        }
    }

    /**
     * Leaves cur on the row of the current i, moved to it.
     */
    public void select() {
        cur = db.rawQuery("SELECT * FROM Login WHERE joksno=?", new String[]{"" + i});
        cur.moveToFirst();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button1:
                // Previous: when i is already 1, the click does nothing.
                if (i > 1) {
                    i--;
                    nextprevious();
                }
                break;
            case R.id.button2:
                // Next: stops at 220, the same total shown in the label.
                if (i < 220) {
                    i++;
                    nextprevious();
                }
                break;
            case R.id.button3:
                // Copies the text of the line shown, not the row number label.
                clipBoard.setText(textView1.getText());
                break;
            case R.id.button4:
                // Shares the text of the current line through a chooser.
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, textView1.getText().toString());
                startActivity(Intent.createChooser(intent, "Share With..."));
                break;
            case R.id.button5:
                // Returns to the first line. This does not change the saved row number until the
                // next back press.
                i = 1;
                nextprevious();
                break;
        }
    }

    /**
     * Fills the options menu handled by onOptionsItemSelected from the main menu resource.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

}
