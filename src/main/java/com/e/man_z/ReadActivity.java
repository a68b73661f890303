/*
 * Shows a fixed, ordered list of entries built from string resources, and lets the user pick a
 * named color from a spinner. Picking a color swaps the screen's icon and background and saves the
 * choice. onCreate first loads the saved color name from shared preferences, turns it into a
 * spinner position and selects it, so onItemSelected applies that color again and writes the name
 * back through saveData. The list is built once each time the activity is created and is handed to
 * ayaat_list_adapter. A handler loop, started in onCreate and cleared in onDestroy, checks every
 * second whether another package owns the top task and sets or clears the keep-screen-on window
 * flag to match.
 */
package com.e.man_z;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own spinner listener, so the spinner reports selections directly to onItemSelected
 * and onNothingSelected below.
 */
public class ReadActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Tag for the log line written in onCreate.
     */
    private static final String TAG = "MainActivity";


    /**
     * Name of the private preferences file that saveData writes and loadData reads; it is public,
     * so other classes can open the same file.
     */
    public static final String SHARED_PREFS = "sharedPrefs";
    /**
     * Key under which the chosen color name is stored; loadData reads exactly what saveData writes
     * under it.
     */
    public static final String TEXT1 = "text";
    /**
     * Color name read by loadData; it is null until loadData runs, which is why onCreate calls
     * loadData before comparing it.
     */
    private String save_text;
    /**
     * Spinner position derived from save_text; it stays at its default 0 when the stored name is
     * none of the six known colors.
     */
    public int temp_number;


    /**
     * Name of the item last chosen in the spinner. onItemSelected sets it and saveData writes it
     * out, so it must be assigned before saveData runs.
     */
    public String txt;



    /**
     * Guards the one-time mapping from stored name to spinner position; each new instance of the
     * activity starts with it true again.
     */
    public Boolean fresh = true;

    int timeArray[] = new int[]{
      0,6180,12280,17840,22380,27000,33600,39120,51980,57860,65860,75180,87000,103400,115040,127360,181480,
      207520,242080,273400,306200,358160,381740,420720,444280,487000,499000,516600,538400,563400,575720,
      588960,608960,618120,624920,631720,635100,638520,642500,650680,660600,667520,677320,683400,691120,
      765840,729000,737820,752080,761440,773440,782040,796760,806200,832640,847840,870600,891560,899080,
      913000,924760,933960,940680,947120,955200,963120,971700,978760,987720,993360,1000840,1004120,1006720,
      1009860,1014360,1022040,1025880,1029600,1034880,1041200,1046520,1054080,1060800,1066280,1071960,
      1080360,1088840,1097360};

    int int_sorah = 0;

    /**
     * Created while the activity is constructed on the main thread, so its runnables run on the
     * main looper; the keep-screen-on loop is posted through it and onDestroy clears it.
     */
    final Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated before any findViewById below, which would return null without a content view.
        setContentView(R.layout.activity_read);
        Log.d(TAG, "onCreate: Started.");

        // Must come before the color lookup below, because save_text is null until this reads it
        // and calling equals on it would throw.
        loadData();

        // Assumes the theme supplies a support action bar; getSupportActionBar returns null
        // otherwise, and this call would then throw.
        getSupportActionBar().hide();

        // Locks the screen to portrait, whatever the device's rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        final ListView listView = findViewById(R.id.listView);

        final Spinner spinner = findViewById(R.id.color_selection);

        // Spinner entries come from R.array.color_array. onItemSelected compares their text with
        // six exact names, so entries spelled any other way change nothing when picked.
        final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.color_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // The listener is registered before setSelection below, so the restored position reaches
        // onItemSelected, which then shows that color's images.
        spinner.setOnItemSelectedListener(this);


        // Turns the stored name into a spinner position. These indices must follow the order of
        // R.array.color_array, because setSelection works by position. For example, a stored BLUE
        // gives 3, so the fourth entry is selected, and that entry must read BLUE for the right
        // color to show.
        if(fresh)
        {
            if (save_text.equals("GREY"))temp_number = 0;
            if(save_text.equals("RED"))temp_number = 1;
            if(save_text.equals("GREEN"))temp_number = 2;
            if(save_text.equals("BLUE"))temp_number = 3;
            if(save_text.equals("ORANGE"))temp_number = 4;
            if(save_text.equals("YELLOW"))temp_number = 5;
            // Cleared so that the mapping runs only once for this instance.
            fresh = false;
        }
        // Selects the restored position, or position 0 when no stored name matched.
        spinner.setSelection(temp_number);


        // Holds the rows in display order; each entry is built from three strings read from
        // resources.
        ArrayList<j_ayaat_class>arrayList = new ArrayList<>();
        final Resources resources = getResources();

        // Every entry below is built the same way, from three string resources whose names differ
        // only in their middle letter, passed in the order a, u, e. Adding an entry means adding
        // all three strings.
        j_ayaat_class au0=     new j_ayaat_class(resources.getString(R.string.auzu),
                resources.getString(R.string.auzu_urdu),
                resources.getString(R.string.auzu_english));

        // b0 is built once but added to the list at several positions below, so those rows share
        // one object and show identical text.
        j_ayaat_class b0=     new j_ayaat_class(resources.getString(R.string.bismillah),
                resources.getString(R.string.bismillah_urdu),
                resources.getString(R.string.bismillah_english));

        j_ayaat_class a1=     new j_ayaat_class(resources.getString(R.string.aa1),
                resources.getString(R.string.au1),
                resources.getString(R.string.ae1));

        j_ayaat_class a2=     new j_ayaat_class(resources.getString(R.string.aa2),
                resources.getString(R.string.au2),
                resources.getString(R.string.ae2));

        j_ayaat_class a3=     new j_ayaat_class(resources.getString(R.string.aa3),
                resources.getString(R.string.au3),
                resources.getString(R.string.ae3));

        j_ayaat_class a4=     new j_ayaat_class(resources.getString(R.string.aa4),
                resources.getString(R.string.au4),
                resources.getString(R.string.ae4));

        j_ayaat_class a5=     new j_ayaat_class(resources.getString(R.string.aa5),
                resources.getString(R.string.au5),
                resources.getString(R.string.ae5));

        j_ayaat_class a6=     new j_ayaat_class(resources.getString(R.string.aa6),
                resources.getString(R.string.au6),
                resources.getString(R.string.ae6));


        j_ayaat_class b1=     new j_ayaat_class(resources.getString(R.string.ba1),
                resources.getString(R.string.bu1),
                resources.getString(R.string.be1));

        j_ayaat_class b2=     new j_ayaat_class(resources.getString(R.string.ba2),
                resources.getString(R.string.bu2),
                resources.getString(R.string.be2));

        j_ayaat_class b3=     new j_ayaat_class(resources.getString(R.string.ba3),
                resources.getString(R.string.bu3),
                resources.getString(R.string.be3));

        j_ayaat_class b4=     new j_ayaat_class(resources.getString(R.string.ba4),
                resources.getString(R.string.bu4),
                resources.getString(R.string.be4));

        j_ayaat_class b5=     new j_ayaat_class(resources.getString(R.string.ba5),
                resources.getString(R.string.bu5),
                resources.getString(R.string.be5));

        j_ayaat_class b6=     new j_ayaat_class(resources.getString(R.string.ba6),
                resources.getString(R.string.bu6),
                resources.getString(R.string.be6));

        j_ayaat_class b7=     new j_ayaat_class(resources.getString(R.string.ba7),
                resources.getString(R.string.bu7),
                resources.getString(R.string.be7));

        j_ayaat_class b8=     new j_ayaat_class(resources.getString(R.string.ba8),
                resources.getString(R.string.bu8),
                resources.getString(R.string.be8));

        j_ayaat_class b9=     new j_ayaat_class(resources.getString(R.string.ba9),
                resources.getString(R.string.bu9),
                resources.getString(R.string.be9));

        j_ayaat_class b10=     new j_ayaat_class(resources.getString(R.string.ba10),
                resources.getString(R.string.bu10),
                resources.getString(R.string.be10));

        j_ayaat_class b11=     new j_ayaat_class(resources.getString(R.string.ba11),
                resources.getString(R.string.bu11),
                resources.getString(R.string.be11));

        j_ayaat_class b12=     new j_ayaat_class(resources.getString(R.string.ba12),
                resources.getString(R.string.bu12),
                resources.getString(R.string.be12));

        j_ayaat_class c1=     new j_ayaat_class(resources.getString(R.string.ca1),
                resources.getString(R.string.cu1),
                resources.getString(R.string.ce1));

        j_ayaat_class c2=     new j_ayaat_class(resources.getString(R.string.ca2),
                resources.getString(R.string.cu2),
                resources.getString(R.string.ce2));

        j_ayaat_class c3=     new j_ayaat_class(resources.getString(R.string.ca3),
                resources.getString(R.string.cu3),
                resources.getString(R.string.ce3));

        j_ayaat_class d1=     new j_ayaat_class(resources.getString(R.string.da1),
                resources.getString(R.string.du1),
                resources.getString(R.string.de1));

        j_ayaat_class d2=     new j_ayaat_class(resources.getString(R.string.da2),
                resources.getString(R.string.du2),
                resources.getString(R.string.de2));

        j_ayaat_class d3=     new j_ayaat_class(resources.getString(R.string.da3),
                resources.getString(R.string.du3),
                resources.getString(R.string.de3));

        j_ayaat_class e1=     new j_ayaat_class(resources.getString(R.string.ea1),
                resources.getString(R.string.eu1),
                resources.getString(R.string.ee1));

        j_ayaat_class e2=     new j_ayaat_class(resources.getString(R.string.ea2),
                resources.getString(R.string.eu2),
                resources.getString(R.string.ee2));

        j_ayaat_class f1=     new j_ayaat_class(resources.getString(R.string.fa1),
                resources.getString(R.string.fu1),
                resources.getString(R.string.fe1));

        j_ayaat_class f2=     new j_ayaat_class(resources.getString(R.string.fa2),
                resources.getString(R.string.fu2),
                resources.getString(R.string.fe2));

        j_ayaat_class f3=     new j_ayaat_class(resources.getString(R.string.fa3),
                resources.getString(R.string.fu3),
                resources.getString(R.string.fe3));

        j_ayaat_class f4=     new j_ayaat_class(resources.getString(R.string.fa4),
                resources.getString(R.string.fu4),
                resources.getString(R.string.fe4));

        j_ayaat_class g1=     new j_ayaat_class(resources.getString(R.string.ga1),
                resources.getString(R.string.gu1),
                resources.getString(R.string.ge1));

        j_ayaat_class g2=     new j_ayaat_class(resources.getString(R.string.ga2),
                resources.getString(R.string.gu2),
                resources.getString(R.string.ge2));

        j_ayaat_class g3=     new j_ayaat_class(resources.getString(R.string.ga3),
                resources.getString(R.string.gu3),
                resources.getString(R.string.ge3));

        j_ayaat_class g4=     new j_ayaat_class(resources.getString(R.string.ga4),
                resources.getString(R.string.gu4),
                resources.getString(R.string.ge4));

        j_ayaat_class g5=     new j_ayaat_class(resources.getString(R.string.ga5),
                resources.getString(R.string.gu5),
                resources.getString(R.string.ge5));

        j_ayaat_class g6=     new j_ayaat_class(resources.getString(R.string.ga6),
                resources.getString(R.string.gu6),
                resources.getString(R.string.ge6));

        j_ayaat_class g7=     new j_ayaat_class(resources.getString(R.string.ga7),
                resources.getString(R.string.gu7),
                resources.getString(R.string.ge7));

        j_ayaat_class g8=     new j_ayaat_class(resources.getString(R.string.ga8),
                resources.getString(R.string.gu8),
                resources.getString(R.string.ge8));

        j_ayaat_class g9=     new j_ayaat_class(resources.getString(R.string.ga9),
                resources.getString(R.string.gu9),
                resources.getString(R.string.ge9));

        j_ayaat_class g10=     new j_ayaat_class(resources.getString(R.string.ga10),
                resources.getString(R.string.gu10),
                resources.getString(R.string.ge10));

        j_ayaat_class g11=     new j_ayaat_class(resources.getString(R.string.ga11),
                resources.getString(R.string.gu11),
                resources.getString(R.string.ge11));

        j_ayaat_class h1 =     new j_ayaat_class(resources.getString(R.string.ha1),
                resources.getString(R.string.hu1),
                resources.getString(R.string.he1));

        j_ayaat_class h2 =     new j_ayaat_class(resources.getString(R.string.ha2),
                resources.getString(R.string.hu2),
                resources.getString(R.string.he2));

        j_ayaat_class h3 =     new j_ayaat_class(resources.getString(R.string.ha3),
                resources.getString(R.string.hu3),
                resources.getString(R.string.he3));

        j_ayaat_class h4 =     new j_ayaat_class(resources.getString(R.string.ha4),
                resources.getString(R.string.hu4),
                resources.getString(R.string.he4));

        j_ayaat_class h5 =     new j_ayaat_class(resources.getString(R.string.ha5),
                resources.getString(R.string.hu5),
                resources.getString(R.string.he5));

        j_ayaat_class h6 =     new j_ayaat_class(resources.getString(R.string.ha6),
                resources.getString(R.string.hu6),
                resources.getString(R.string.he6));

        j_ayaat_class h7 =     new j_ayaat_class(resources.getString(R.string.ha7),
                resources.getString(R.string.hu7),
                resources.getString(R.string.he7));

        j_ayaat_class h8 =     new j_ayaat_class(resources.getString(R.string.ha8),
                resources.getString(R.string.hu8),
                resources.getString(R.string.he8));

        j_ayaat_class i1 =     new j_ayaat_class(resources.getString(R.string.ia1),
                resources.getString(R.string.iu1),
                resources.getString(R.string.ie1));

        j_ayaat_class i2 =     new j_ayaat_class(resources.getString(R.string.ia2),
                resources.getString(R.string.iu2),
                resources.getString(R.string.ie2));

        j_ayaat_class i3 =     new j_ayaat_class(resources.getString(R.string.ia3),
                resources.getString(R.string.iu3),
                resources.getString(R.string.ie3));
        j_ayaat_class i4 =     new j_ayaat_class(resources.getString(R.string.ia4),
                resources.getString(R.string.iu4),
                resources.getString(R.string.ie4));

        j_ayaat_class j1 =     new j_ayaat_class(resources.getString(R.string.ja1),
                resources.getString(R.string.ju1),
                resources.getString(R.string.je1));

        j_ayaat_class j2 =     new j_ayaat_class(resources.getString(R.string.ja2),
                resources.getString(R.string.ju2),
                resources.getString(R.string.je2));

        j_ayaat_class j3 =     new j_ayaat_class(resources.getString(R.string.ja3),
                resources.getString(R.string.ju3),
                resources.getString(R.string.je3));

        j_ayaat_class j4 =     new j_ayaat_class(resources.getString(R.string.ja4),
                resources.getString(R.string.ju4),
                resources.getString(R.string.je4));

        j_ayaat_class k1 =     new j_ayaat_class(resources.getString(R.string.ka1),
                resources.getString(R.string.ku1),
                resources.getString(R.string.ke1));

        j_ayaat_class k2 =     new j_ayaat_class(resources.getString(R.string.ka2),
                resources.getString(R.string.ku2),
                resources.getString(R.string.ke2));

        j_ayaat_class k3 =     new j_ayaat_class(resources.getString(R.string.ka3),
                resources.getString(R.string.ku3),
                resources.getString(R.string.ke3));

        j_ayaat_class k4 =     new j_ayaat_class(resources.getString(R.string.ka4),
                resources.getString(R.string.ku4),
                resources.getString(R.string.ke4));

        j_ayaat_class k5 =     new j_ayaat_class(resources.getString(R.string.ka5),
                resources.getString(R.string.ku5),
                resources.getString(R.string.ke5));

        j_ayaat_class k6 =     new j_ayaat_class(resources.getString(R.string.ka6),
                resources.getString(R.string.ku6),
                resources.getString(R.string.ke6));

        j_ayaat_class l1 =     new j_ayaat_class(resources.getString(R.string.la1),
                resources.getString(R.string.lu1),
                resources.getString(R.string.le1));

        j_ayaat_class l2 =     new j_ayaat_class(resources.getString(R.string.la2),
                resources.getString(R.string.lu2),
                resources.getString(R.string.le2));

        j_ayaat_class l3 =     new j_ayaat_class(resources.getString(R.string.la3),
                resources.getString(R.string.lu3),
                resources.getString(R.string.le3));

        j_ayaat_class l4 =     new j_ayaat_class(resources.getString(R.string.la4),
                resources.getString(R.string.lu4),
                resources.getString(R.string.le4));

        j_ayaat_class m1 =     new j_ayaat_class(resources.getString(R.string.ma1),
                resources.getString(R.string.mu1),
                resources.getString(R.string.me1));

        j_ayaat_class m2 =     new j_ayaat_class(resources.getString(R.string.ma2),
                resources.getString(R.string.mu2),
                resources.getString(R.string.me2));

        j_ayaat_class m3 =     new j_ayaat_class(resources.getString(R.string.ma3),
                resources.getString(R.string.mu3),
                resources.getString(R.string.me3));

        j_ayaat_class m4 =     new j_ayaat_class(resources.getString(R.string.ma4),
                resources.getString(R.string.mu4),
                resources.getString(R.string.me4));

        j_ayaat_class m5 =     new j_ayaat_class(resources.getString(R.string.ma5),
                resources.getString(R.string.mu5),
                resources.getString(R.string.me5));

        j_ayaat_class n1 =     new j_ayaat_class(resources.getString(R.string.na1),
                resources.getString(R.string.nu1),
                resources.getString(R.string.ne1));

        j_ayaat_class n2 =     new j_ayaat_class(resources.getString(R.string.na2),
                resources.getString(R.string.nu2),
                resources.getString(R.string.ne2));

        j_ayaat_class n3 =     new j_ayaat_class(resources.getString(R.string.na3),
                resources.getString(R.string.nu3),
                resources.getString(R.string.ne3));

        j_ayaat_class n4 =     new j_ayaat_class(resources.getString(R.string.na4),
                resources.getString(R.string.nu4),
                resources.getString(R.string.ne4));

        j_ayaat_class n5 =     new j_ayaat_class(resources.getString(R.string.na5),
                resources.getString(R.string.nu5),
                resources.getString(R.string.ne5));

        j_ayaat_class n6 =     new j_ayaat_class(resources.getString(R.string.na6),
                resources.getString(R.string.nu6),
                resources.getString(R.string.ne6));


        // The order of the add calls is the order of the rows. The list ends up with 87 entries,
        // and b0 sits at positions 1, 8, 33, 57, 62, 69, 74 and 80, counting from 0. Inserting or
        // removing an entry shifts every later position.
        arrayList.add(au0);
        arrayList.add(b0);
        arrayList.add(a1);

        arrayList.add(a2);
        arrayList.add(a3);
        arrayList.add(a4);

        arrayList.add(a5);
        arrayList.add(a6);
        // Second use of b0, at position 8, between the a and b groups.
        arrayList.add(b0);

        arrayList.add(b1);
        arrayList.add(b2);
        arrayList.add(b3);
        arrayList.add(b4);
        arrayList.add(b5);
        arrayList.add(b6);
        arrayList.add(b7);
        arrayList.add(b8);
        arrayList.add(b9);
        arrayList.add(b10);
        arrayList.add(b11);
        arrayList.add(b12);

        arrayList.add(c1);
        arrayList.add(c2);
        arrayList.add(c3);
        arrayList.add(d1);
        arrayList.add(d2);
        arrayList.add(d3);
        arrayList.add(e1);
        arrayList.add(e2);
        arrayList.add(f1);
        arrayList.add(f2);
        arrayList.add(f3);
        arrayList.add(f4);
        // b0 again, at position 33, before the g group.
        arrayList.add(b0);

        arrayList.add(g1);
        arrayList.add(g2);
        arrayList.add(g3);
        arrayList.add(g4);
        arrayList.add(g5);
        arrayList.add(g6);
        arrayList.add(g7);
        arrayList.add(g8);
        arrayList.add(g9);
        arrayList.add(g10);
        arrayList.add(g11);

        arrayList.add(h1);
        arrayList.add(h2);
        arrayList.add(h3);
        arrayList.add(h4);
        arrayList.add(h5);
        arrayList.add(h6);
        arrayList.add(h7);
        arrayList.add(h8);

        arrayList.add(i1);
        arrayList.add(i2);
        arrayList.add(i3);
        arrayList.add(i4);

        // From here on, b0 comes just before each of the j, k, l, m and n groups.
        arrayList.add(b0);
        arrayList.add(j1);
        arrayList.add(j2);
        arrayList.add(j3);
        arrayList.add(j4);

        arrayList.add(b0);
        arrayList.add(k1);
        arrayList.add(k2);
        arrayList.add(k3);
        arrayList.add(k4);
        arrayList.add(k5);
        arrayList.add(k6);

        arrayList.add(b0);
        arrayList.add(l1);
        arrayList.add(l2);
        arrayList.add(l3);
        arrayList.add(l4);

        arrayList.add(b0);
        arrayList.add(m1);
        arrayList.add(m2);
        arrayList.add(m3);
        arrayList.add(m4);
        arrayList.add(m5);

        arrayList.add(b0);
        arrayList.add(n1);
        arrayList.add(n2);
        arrayList.add(n3);
        arrayList.add(n4);
        arrayList.add(n5);
        arrayList.add(n6);


        // The adapter receives the finished list together with the row layout; the list is not
        // changed after this point.
        ayaat_list_adapter ayaatsAdapter = new ayaat_list_adapter(this,
                R.layout.listview_layout,arrayList);

        listView.setAdapter(ayaatsAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {}
        });


        // every second: keep the screen on only while this app is in the foreground
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Rescheduled first, so the check repeats every 1000 ms for as long as the handler
                // keeps it; only onDestroy removes it.
                handler.postDelayed(this, 1000);

                // Clears the flag when another package owns the top task, and adds it back when
                // this package does or when no task is reported.
                if(isApplicationBroughtToBackground())  getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                if(!isApplicationBroughtToBackground()) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            }
        }, 1000);

    }   // end of the on create method

    /**
     * A null token matches every pending runnable and message on this handler, so the tick queued
     * by the loop is removed and no further tick touches the finished window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the every-second check with the screen, whichever way it is left.
        handler.removeCallbacksAndMessages(null);
    }




    /**
     * Applies the chosen color. It reads the item's text, then for each of the six recognized
     * names it sets the matching icon on backgroud_img, saves the name and sets the matching
     * background on layout_read. A name outside the six changes nothing and saves nothing. This
     * also runs for the selection restored in onCreate, so a restored choice is saved again.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // txt must be set here, before any branch runs, because saveData reads this field rather
        // than taking a parameter.
        txt = parent.getItemAtPosition(position).toString();

        ImageView iv = findViewById(R.id.backgroud_img);
        LinearLayout ll = findViewById(R.id.layout_read);

        if(txt.equals("GREY")){     iv.setImageResource(R.drawable.icon_grey);    saveData();   ll.setBackground(getResources().getDrawable(R.drawable.ic_back_grey)); }
        if(txt.equals("GREEN")){    iv.setImageResource(R.drawable.icon_green);   saveData();   ll.setBackground(getResources().getDrawable(R.drawable.ic_back_green)); }
        if(txt.equals("BLUE")){     iv.setImageResource(R.drawable.icon_blue);    saveData();   ll.setBackground(getResources().getDrawable(R.drawable.ic_back_blue)); }
        if(txt.equals("RED")){      iv.setImageResource(R.drawable.icon_red);     saveData();   ll.setBackground(getResources().getDrawable(R.drawable.ic_back_red)); }
        if(txt.equals("ORANGE")){   iv.setImageResource(R.drawable.icon_orange);  saveData();   ll.setBackground(getResources().getDrawable(R.drawable.ic_back_orange)); }
        if(txt.equals("YELLOW")){   iv.setImageResource(R.drawable.icon_yellow);  saveData();   ll.setBackground(getResources().getDrawable(R.drawable.ic_back_yellow)); }
    }

    /**
     * Leaves the current icon and background as they are when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {}


    /**
     * Writes txt under TEXT1 in the private SHARED_PREFS file. apply updates the in-memory
     * preferences at once and writes to disk in the background, so the UI thread does not wait.
     */
    private void saveData(){

        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS,MODE_PRIVATE);

        SharedPreferences.Editor editor= sharedPreferences.edit();
        editor.putString(TEXT1,txt);
        editor.apply();
    }

    /**
     * Reads the last saved color name into save_text, falling back to the given default when
     * nothing is stored. That default matches none of the six color names, so onCreate keeps
     * position 0.
     */
    public void loadData(){

        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS,MODE_PRIVATE);
        save_text=sharedPreferences.getString(TEXT1,"");
    }


    /**
     * Leaves this screen by finishing it and starting MainActivity, then drops the keep-screen-on
     * flag for this window.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);

        // Cleared here directly, without waiting for the next one-second tick.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    /**
     * Reports whether the top task's top activity belongs to another package. getRunningTasks(1)
     * asks for at most one task, the most recent. When the list is empty the method returns false,
     * so the caller treats the app as being in the foreground.
     */
    private boolean isApplicationBroughtToBackground() {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            // Compares package names only, so any activity of this app on top counts as
            // foreground, not just this one.
            if (!topActivity.getPackageName().equals(getPackageName())) {
                return true;
            }
        }

        return false;
    }


}  // end of the class
