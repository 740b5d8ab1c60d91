/*
 * Shows one numbered line of text at a time. The lines come from a raw resource that is loaded
 * into a local SQLite table. The user can step through entries 1 to 256, copy or share the current
 * entry, and open store or info actions from the menu. onCreate must run dbcreate and then insert
 * before any query, because every lookup goes through db and leaves its result in cur. The
 * position i is the state that the buttons change and nextprevious displays. It is saved to shared
 * preferences when Back is pressed and restored at the next launch.
 */
package kbj.alldardshayari2018;

import android.app.Activity;
import android.app.AlertDialog;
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

public class Love14819 extends Activity implements View.OnClickListener{

    private static final String AD_UNIT_ID ="ca-app-pub-0000000000000000/0000000000";
    private static final String LOG_TAG = "InterstitialSample";
    Button button1,button2,button3,button4,button5;
    TextView textView1,textView2;
    /**
     * Preferences file named by myFile; the key "Jno_Second" holds the last shown position as a
     * string.
     */
    SharedPreferences sharedString;
    String savedData;
    String myFile="MySharedDataFile12";
    SharedPreferences.Editor storeData;
    Intent intent;
    ClipboardManager clipBoard;
    private InterstitialAd interstitialAd;
    AlertDialog.Builder builder;
    Cursor cur;
    SQLiteDatabase db;
    /**
     * Current entry number, kept between 1 and 256 by onClick; it is also the Joksno value
     * queried.
     */
    int i = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature is requested before setContentView, as Android requires for window
        // features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        sharedString=getSharedPreferences(myFile, MODE_PRIVATE);
        setContentView(R.layout.love);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AD_UNIT_ID);
        AdRequest interAdRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("2F63221D93BC38FED5C714C921978180")
                .build();
        interstitialAd.loadAd(interAdRequest);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("2F63221D93BC38FED5C714C921978180")
                .build();
        adView.loadAd(adRequest);
        button1=findViewById(R.id.button1);
        button1.bringToFront();
        button1.setOnClickListener(this);

        button2=findViewById(R.id.button2);
        button2.bringToFront();
        button2.setOnClickListener(this);

        button3=findViewById(R.id.button3);
        button3.bringToFront();
        button3.setOnClickListener(this);

        button4=findViewById(R.id.button4);
        button4.bringToFront();
        button4.setOnClickListener(this);

        button5=findViewById(R.id.button5);
        button5.bringToFront();
        button5.setOnClickListener(this);

        textView1=findViewById(R.id.textView1);
        textView2=findViewById(R.id.textView2);

        setOrientation();
        clipBoard=(ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        // Table creation must come before insert, and insert must come before the first select, or
        // the queries find no table or no rows.
        dbcreate();
        insert();

        GetData();
        // With no stored key, savedData holds the fallback text from GetData, which is not a
        // number, so only the stored-value branch parses it.
        if (sharedString.getString("Jno_Second", null)==null)
        {
            select();

            // Column 1 is Uname, the line of text; column 0 is its number.
            textView1.setText(cur.getString(1).toString());
            textView2.setText("Shayari No.  :"+i+"/256");

        }
        else {
            // Restores the position saved by SaveData; for example, a stored "42" opens entry 42.
            i = Integer.parseInt(savedData);
            cur=db.rawQuery("SELECT * FROM Login WHERE joksno='"+i+"'", null);
            cur.moveToFirst();

            textView1.setText(cur.getString(1).toString());
            textView2.setText("Shayari No.  :"+i+"/256");
        }
    }

    /**
     * Locks the screen to portrait, and only requests the change when another orientation is
     * currently requested.
     */
    public void setOrientation()
    {
        if(getRequestedOrientation()!=ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
    /**
     * Writes i as text under "Jno_Second"; commit writes synchronously, so the value is stored
     * before the Back key finishes the screen.
     */
    public void SaveData() {
        storeData=sharedString.edit();
        storeData.putString("Jno_Second", i+"");
        storeData.commit();
    }

    /**
     * Re-reads the same preferences file; if the key is missing, the default is the preferences
     * object turned into a string.
     */
    public void GetData() {
        sharedString=getSharedPreferences(myFile, MODE_PRIVATE);
        savedData = sharedString.getString("Jno_Second", sharedString+"");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Repeat count 0 saves once per press rather than on every auto-repeat while Back is held;
        // leaving through the Exit menu item does not call SaveData.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0)
        {
            SaveData();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result=true;
        switch(item.getItemId())
        {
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
                // Ends the process directly, skipping the normal lifecycle and SaveData.
                System.exit(0);
                break;
            default:
                result=super.onOptionsItemSelected(item);
        }
        return result;
    }

    public void More() {
        String url="https://play.google.com/store/apps/developer?id=Sample+Studio";
        intent=new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Shares the app's store page link, whereas button4 shares the text of the current entry.
     */
    public void Share() {
        try {
            String shareBody="https://play.google.com/store/apps/details?id=kbj.alldardshayari2018";
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(intent, "Share With..."));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void Rate() {
        String url ="https://play.google.com/store/apps/details?id=kbj.alldardshayari2018";
        intent=new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    public void abtdialog()
    {
        builder=new AlertDialog.Builder(this);
        builder.setTitle("All Dard Shayari 2020");
        builder.setMessage("Developed By :- Sample Studio");
        builder.setIcon(R.drawable.ic_launcher);
        builder.setPositiveButton("OK", null);
        builder.show();
    }

    public void Version()
    {
        builder=new AlertDialog.Builder(this);
        builder.setTitle("All Dard Shayari 2020");
        builder.setMessage("Version 10.0.0  \nApplication May Be Updated in Feature");
        builder.setIcon(R.drawable.ic_launcher);
        builder.setPositiveButton("OK",null);
        builder.show();
    }

    public void dbcreate() {
        try
        {
            // Opens or creates the database file in the app's private storage; if this throws, the
            // exception is only printed and db stays unset.
            db=openOrCreateDatabase("Love_Shayari.db",SQLiteDatabase.CREATE_IF_NECESSARY, null);
            // IF NOT EXISTS lets this run on every launch without failing once the table exists.
            db.execSQL("CREATE TABLE IF NOT EXISTS Login(Joksno VARCHAR,Uname VARCHAR);");
        }
        catch(SQLException se)
        {
            System.out.print(se);
        }
    }


    /**
     * Needs cur to be already open from onCreate, since it is closed before being replaced.
     */
    public void nextprevious() {

        cur.close();
        // SQLite matches column names without regard to case, so joksno finds Joksno; the number
        // is compared as text, because insert stores it as a string.
        cur=db.rawQuery("SELECT * FROM Login WHERE joksno='"+i+"'",null);
        cur.moveToFirst();

        // Requires a row whose Joksno equals i, since getString reads from the row moveToFirst
        // moved to.
        textView1.setText(cur.getString(1).toString());
        textView2.setText("Shayari No.  :"+i+"/256");
    }

    /**
     * Fills table Login once, from the screen's file: Joksno is the line's number, Uname the line.
     */
    public void insert() {
        // Runs only while the table is empty, so later launches do not add duplicate rows.
        if (DatabaseUtils.queryNumEntries(db, "Login") == 0) {
            Scanner lines = new Scanner(getResources().openRawResource(R.raw.love), "UTF-8");
            // Numbering starts at 1, matching the lowest value of i; a file of 256 lines gives
            // Joksno values "1" to "256".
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
                // At i = 1 nothing happens, so the position never drops below the first entry.
                if (i > 1) {
                    i--;
                    nextprevious();
                }
                break;
            case R.id.button2:
                // At i = 256 the press is ignored, so i cannot go past the last row the label
                // counts.
                if (i < 256) {
                    i++;
                    nextprevious();
                }
                break;
            case R.id.button3:
                // Copies the shown entry with the older text-only clipboard API.
                clipBoard.setText(textView1.getText());
                break;
            case R.id.button4:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, textView1.getText().toString());
                startActivity(Intent.createChooser(intent, "Share With..."));
                break;
            case R.id.button5:
                // Jumps back to the first entry; the new position is saved only when Back is
                // pressed.
                i = 1;
                nextprevious();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu items inflated here are the ones handled by onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

}
