/*
 * Plays one bundled recitation audio file and keeps an ayat number, the shown text and a seek bar
 * in step with it. timeArray holds the start time of each ayat, talawat_ayat turns a playback
 * position into an ayat number, and talawat_time turns a number back into a start time. A Handler
 * tick each second copies the player position into ayat, the label, the text and the seek bar. The
 * seek bar and the back and next buttons work the other way, changing ayat and seeking the player.
 * A spinner picks a colour theme, which is saved to SharedPreferences and restored in the next
 * onCreate.
 */
package com.e.man_z;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class TalawatActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {


    private static final String TAG = "TalawatActivity";
    /**
     * Start time in milliseconds of each ayat in full_manzil, in ascending order. Entry i is the
     * start of ayat i+1, so the 88 entries bound ayat 1 to 87, and the last entry closes ayat 87.
     * For example, ayat 3 starts at timeArray[2] = 12280 and ends just before 17840. talawat_ayat
     * looks for the pair of neighbours that brackets a position, so the order matters.
     */
    int[] timeArray = {0,6180,12280,17840,22380,27000,33600,39120,51980,57860,65860,75180,87000,103400,115040,127360,
            181480,207520,242080,273400,306200,358160,381740,420720,444280,487000,499000,516600,538400,563400,575720,
            588960,608960,618120,624920,631720,635100,638520,642500,650680,660600,667520,677320,683400,691120,705840,
            729000,737820,752080,761440,773440,782040,796760,806200, 832640, 847840, 870600, 891560, 899080, 913000,
            924760, 933960, 940680, 947120, 955200, 963120, 971700, 978760, 987720, 993360, 1000840, 1004120, 1006720,
            1009860, 1014360, 1022040, 1025880, 1029600, 1034880, 1041200, 1046520, 1054080, 1060800, 1066280, 1071960,
            1080360, 1088840, 1097360};



    Button j_but_play,j_but_next,j_but_back;
    /**
     * j_progress_text shows the ayat number, and j_body_text shows the text of that ayat.
     */
    TextView j_progress_text,j_body_text;
    SeekBar j_seekbar;
    /**
     * Period of the ticker and the delay before its first run, in milliseconds.
     */
    final int delay = 1000;

    // For Saving Data
    public static final String SHARED_PREFS = "sharedPrefs";
    /**
     * Preference key under which the chosen colour name is stored.
     */
    public static final String TEXT1 = "text";
    /**
     * Colour name last picked in the spinner; saveData writes this value.
     */
    public String txt;
    /**
     * Colour name read back by loadData, or the empty string when none has been saved yet.
     */
    private String save_text;
    /**
     * Spinner index for the restored colour. It stays 0 (GREY) when the saved name matches none of
     * the six checks, as with the empty default.
     */
    public int temp_number;
    /**
     * Current ayat number, shared by the ticker, the seek bar listener and both buttons. The
     * ticker sets it to 0 when the position lies outside every range in timeArray.
     */
    public int ayat = 0;

    /**
     * True on each new instance, so the restore block in onCreate runs once per instance and then
     * clears it.
     */
    public Boolean fresh = true;

    /**
     * Counts the ticker runs.
     */
    int int_iteration = 0;

    /**
     * Released in onBackPressed and in onDestroy; the listeners and the ticker call it without a
     * null check.
     */
    MediaPlayer player;

    /**
     * Built while the activity is constructed on the UI thread, so the ticker runs there.
     * onBackPressed and onDestroy clear it.
     */
    final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talawat);

        Log.d(TAG,"onCreate: Started.");

        // Must run before the restore block below, which calls equals on save_text; without it
        // save_text would still be null.
        loadData();

        getSupportActionBar().hide();

        //Locks portrait mode:
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Spinner spinner = findViewById(R.id.color_selection);
        j_but_back = findViewById(R.id.button_back);
        j_but_play = findViewById(R.id.button_play);
        j_but_next = findViewById(R.id.button_next);
        j_progress_text = findViewById(R.id.progress_text);
        j_body_text = findViewById(R.id.body_text);
        j_seekbar = findViewById(R.id.seek_bar);

        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.color_array, android.R.layout.simple_spinner_item);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        spinner.setAdapter(adapter);

        //Set the listener, to perform actions based on item selection
        spinner.setOnItemSelectedListener(this);

        // Set SPINNER

        // On Reopen will set to last selected color
        if(fresh){
            // GREY
            if(save_text.equals("GREY")){
                // These indexes follow the order of the checks and must match the order of
                // R.array.color_array, or the spinner will show a different colour from the saved
                // one.
                temp_number = 0;
            }

            // RED
            if(save_text.equals("RED")){
                temp_number = 1;
            }

            // GREEN
            if(save_text.equals("GREEN")){
                temp_number = 2;
            }

            // BLUE
            if(save_text.equals("BLUE")){
                temp_number = 3;
            }

            // ORANGE
            if(save_text.equals("ORANGE")){
                temp_number = 4;
            }

            // YELLOW
            if(save_text.equals("YELLOW")){
                temp_number = 5;
            }

            // Clearing the flag stops the block from running again on this instance.
            fresh = false;

        }

        // Selecting an item also fires onItemSelected, which applies the background and saves the
        // name again.
        spinner.setSelection(temp_number);

        // Created once per onCreate. The click listeners and the ticker all reach this one
        // instance through the field.
        player = MediaPlayer.create(this, R.raw.full_manzil);


        //When user presses the play button:
        j_but_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //Play audio:
                if (player.isPlaying()){
                    // Toggle: the next press resumes from the paused position.
                    player.pause();

                }else {
                    player.start();
                }
            }
        });


        // Ticker that runs once a second, starting one second after onCreate. It syncs the ayat
        // number, text and seek bar to the playback position. It keeps running until onBackPressed
        // or onDestroy removes it.
        handler.postDelayed(new Runnable(){
            public void run(){
                int_iteration++;

                handler.postDelayed(this,delay); //Re-runs this Runnable every second.
                // Example: at 10000 ms the position falls between 6180 and 12280, so ayat_show is
                // 2.
                int ayat_show = talawat_ayat(player.getCurrentPosition());
                j_progress_text.setText(Integer.toString(ayat_show));
                update_text(ayat_show);
                // ayat is set before setProgress, so onProgressChanged sees the same value.
                // Without this order, it would seek the player back to the start of the ayat on
                // every tick.
                ayat = ayat_show;

                j_seekbar.setProgress(ayat_show);

                // When another app's activity is on top, playback pauses and the screen may sleep.
                // Otherwise the flag keeps the screen on.
                if (isApplicationBroughtToBackground()) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    player.pause();
                }

                if (!isApplicationBroughtToBackground()) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                }

            }
        },delay);



        // Set the maximum Seekbar value to the number of ayaat in Talawat file:
        j_seekbar.setMax(87);

        // setMin exists only from API 26; on older versions the minimum is already 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            j_seekbar.setMin(0);
        }

        j_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Called for user drags and also for the ticker's setProgress calls.
                j_progress_text.setText(Integer.toString(j_seekbar.getProgress()));
                int temp_progress = j_seekbar.getProgress();

                // Only a value that differs from ayat is acted on. For example, dragging to 3 sets
                // ayat to 3 and seeks to timeArray[2] = 12280 ms.
                if(temp_progress != ayat){
                    ayat = temp_progress;

                    update_text(ayat);
                    player.seekTo(talawat_time(ayat));
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        j_but_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // talawat_time indexes timeArray[ayat-1], so ayat stops at timeArray.length.
                if (ayat < timeArray.length){
                    // From 87 this reaches 88, which seeks to timeArray[87], the end of the last
                    // range.
                    ayat += 1;
                    update_text(ayat);
                    player.seekTo(talawat_time(ayat));
                }
            }
        });

        j_but_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stepping back from 2 lands on 1 and seeks to timeArray[0] = 0; the check below
                // then pauses playback.
                if (ayat > 1){
                    ayat -= 1;
                    update_text(ayat);
                    player.seekTo(talawat_time(ayat));
                }

                // Runs after the decrement, so it also pauses when this press has just reached
                // ayat 1.
                if (ayat <= 1){
                    player.pause();
                }

            }
        });


    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The item text is a colour name. A name that none of the checks below matches changes
        // nothing and saves nothing.
        txt = parent.getItemAtPosition(position).toString();


        ImageView j_backgroud_img = findViewById(R.id.backgroud_img);
        RelativeLayout j_backgroud_layout = findViewById(R.id.layout_talawat);


        if (txt.equals("GREY")){
            j_backgroud_img.setImageResource(R.drawable.icon_grey);
            // Each match saves the name so that the next onCreate restores it.
            saveData();

            j_backgroud_layout.setBackground(getResources().getDrawable(R.drawable.ic_back_grey));

        }

        if (txt.equals("GREEN")){
            j_backgroud_img.setImageResource(R.drawable.icon_green);
            saveData();

            j_backgroud_layout.setBackground(getResources().getDrawable(R.drawable.ic_back_green));
        }

        if (txt.equals("BLUE")){
            j_backgroud_img.setImageResource(R.drawable.icon_blue);
            saveData();

            j_backgroud_layout.setBackground(getResources().getDrawable(R.drawable.ic_back_blue));
        }

        if (txt.equals("RED")){
            j_backgroud_img.setImageResource(R.drawable.icon_red);
            saveData();

            j_backgroud_layout.setBackground(getResources().getDrawable(R.drawable.ic_back_red));
        }

        if (txt.equals("ORANGE")){
            j_backgroud_img.setImageResource(R.drawable.icon_orange);
            saveData();

            j_backgroud_layout.setBackground(getResources().getDrawable(R.drawable.ic_back_orange));
        }
        if (txt.equals("YELLOW")){
            j_backgroud_img.setImageResource(R.drawable.icon_yellow);
            saveData();

            j_backgroud_layout.setBackground(getResources().getDrawable(R.drawable.ic_back_yellow));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    // Save Data
    private void saveData(){
        // MODE_PRIVATE limits the file to this app. apply writes in the background without
        // blocking the UI thread.
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(TEXT1,txt);

        editor.apply();
    }

    // Load Data
    public void loadData(){
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
        // Returns the empty string when nothing has been saved; the restore block then leaves
        // temp_number at 0.
        save_text = sharedPreferences.getString(TEXT1,"");
    }

    /**
     * Releases the player and nulls the field, so a second call does nothing.
     */
    private void media_release(){
        if (player != null)
        {
            player.release();
            player = null;
            Toast.makeText(this, "media release",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops the ticker first, because it would otherwise keep calling the player that is
        // released below.
        handler.removeCallbacksAndMessages(null);
        finish();
        // Starts MainActivity after this activity finishes.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        player.stop();
        player.release();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also for ways out other than Back; releasing again after onBackPressed is harmless.
        handler.removeCallbacksAndMessages(null);
        player.release();
    }

    private boolean isApplicationBroughtToBackground() { // this method understands when the application is put to background.
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1); //returns the top task on the stack.
        // An empty list counts as not in the background.
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity; //locates the front activity.
            if (!topActivity.getPackageName().equals(getPackageName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Sets the body text to the string resource for ayat 1 to 87. The bismillah string is reused
     * at 2, 9, 34, 58, 63, 70, 75 and 81. Each check stands alone, so exactly one branch runs for
     * a number in range. Any other value, such as 0 or 88, leaves the current text unchanged.
     */
    void update_text(int ayat){

        Resources resources = getResources();
        if (ayat==1){

            j_body_text.setText(resources.getString(R.string.auzu));
        }
        if (ayat==2){
            j_body_text.setText(resources.getString(R.string.bismillah));
        }
        if (ayat==3){

            j_body_text.setText(resources.getString(R.string.aa1));
        }
        if (ayat==4){
            j_body_text.setText(resources.getString(R.string.aa2));
        }
        if (ayat==5){
            j_body_text.setText(resources.getString(R.string.aa3));
        }
        if (ayat==6){
            j_body_text.setText(resources.getString(R.string.aa4));
        }
        if (ayat==7){
            j_body_text.setText(resources.getString(R.string.aa5));
        }
        if (ayat==8){
            j_body_text.setText(resources.getString(R.string.aa6));
        }
        if (ayat==9){
            j_body_text.setText(resources.getString(R.string.bismillah));
        }
        if (ayat==10){
            j_body_text.setText(resources.getString(R.string.ba1));
        }
        if (ayat==11){
            j_body_text.setText(resources.getString(R.string.ba2));
        }
        if (ayat==12){
            j_body_text.setText(resources.getString(R.string.ba3));
        }
        if (ayat==13){
            j_body_text.setText(resources.getString(R.string.ba4));
        }
        if (ayat==14){
            j_body_text.setText(resources.getString(R.string.ba5));
        }
        if (ayat==15){
            j_body_text.setText(resources.getString(R.string.ba6));
        }
        if (ayat==16){
            j_body_text.setText(resources.getString(R.string.ba7));
        }
        if (ayat==17){
            j_body_text.setText(resources.getString(R.string.ba8));
        }
        if (ayat==18){
            j_body_text.setText(resources.getString(R.string.ba9));
        }
        if (ayat==19){
            j_body_text.setText(resources.getString(R.string.ba10));
        }
        if (ayat==20){
            j_body_text.setText(resources.getString(R.string.ba11));
        }
        if (ayat==21){
            j_body_text.setText(resources.getString(R.string.ba12));
        }
        if (ayat==22){
            j_body_text.setText(resources.getString(R.string.ca1));
        }
        if (ayat==23){
            j_body_text.setText(resources.getString(R.string.ca2));
        }
        if (ayat==24){
            j_body_text.setText(resources.getString(R.string.ca3));
        }
        if (ayat==25){
            j_body_text.setText(resources.getString(R.string.da1));
        }
        if (ayat==26){
            j_body_text.setText(resources.getString(R.string.da2));
        }
        if (ayat==27){
            j_body_text.setText(resources.getString(R.string.da3));
        }
        if (ayat==28){
            j_body_text.setText(resources.getString(R.string.ea1));
        }
        if (ayat==29){
            j_body_text.setText(resources.getString(R.string.ea2));
        }
        if (ayat==30){
            j_body_text.setText(resources.getString(R.string.fa1));
        }
        if (ayat==31){
            j_body_text.setText(resources.getString(R.string.fa2));
        }
        if (ayat==32){
            j_body_text.setText(resources.getString(R.string.fa3));
        }
        if (ayat==33){
            j_body_text.setText(resources.getString(R.string.fa4));
        }
        if (ayat==34){
            j_body_text.setText(resources.getString(R.string.bismillah));
        }
        if (ayat==35){
            j_body_text.setText(resources.getString(R.string.ga1));
        }
        if (ayat==36){
            j_body_text.setText(resources.getString(R.string.ga2));
        }
        if (ayat==37){
            j_body_text.setText(resources.getString(R.string.ga3));
        }
        if (ayat==38){
            j_body_text.setText(resources.getString(R.string.ga4));
        }
        if (ayat==39){
            j_body_text.setText(resources.getString(R.string.ga5));
        }
        if (ayat==40){
            j_body_text.setText(resources.getString(R.string.ga6));
        }
        if (ayat==41){
            j_body_text.setText(resources.getString(R.string.ga7));
        }
        if (ayat==42){
            j_body_text.setText(resources.getString(R.string.ga8));
        }
        if (ayat==43){
            j_body_text.setText(resources.getString(R.string.ga9));
        }
        if (ayat==44){
            j_body_text.setText(resources.getString(R.string.ga10));
        }
        if (ayat==45){
            j_body_text.setText(resources.getString(R.string.ga11));
        }
        if (ayat==46){
            j_body_text.setText(resources.getString(R.string.ha1));
        }
        if (ayat==47){
            j_body_text.setText(resources.getString(R.string.ha2));
        }
        if (ayat==48){
            j_body_text.setText(resources.getString(R.string.ha3));
        }
        if (ayat==49){
            j_body_text.setText(resources.getString(R.string.ha4));
        }
        if (ayat==50){
            j_body_text.setText(resources.getString(R.string.ha5));
        }
        if (ayat==51){
            j_body_text.setText(resources.getString(R.string.ha6));
        }
        if (ayat==52){
            j_body_text.setText(resources.getString(R.string.ha7));
        }
        if (ayat==53){
            j_body_text.setText(resources.getString(R.string.ha8));
        }
        if (ayat==54){
            j_body_text.setText(resources.getString(R.string.ia1));
        }
        if (ayat==55){
            j_body_text.setText(resources.getString(R.string.ia2));
        }
        if (ayat==56){
            j_body_text.setText(resources.getString(R.string.ia3));
        }
        if (ayat==57){
            j_body_text.setText(resources.getString(R.string.ia4));
        }
        if (ayat==58){
            j_body_text.setText(resources.getString(R.string.bismillah));
        }
        if (ayat==59){
            j_body_text.setText(resources.getString(R.string.ja1));
        }
        if (ayat==60){
            j_body_text.setText(resources.getString(R.string.ja2));
        }
        if (ayat==61){
            j_body_text.setText(resources.getString(R.string.ja3));
        }
        if (ayat==62){
            j_body_text.setText(resources.getString(R.string.ja4));
        }
        if (ayat==63){
            j_body_text.setText(resources.getString(R.string.bismillah));
        }
        if (ayat==64){
            j_body_text.setText(resources.getString(R.string.ka1));
        }
        if (ayat==65){
            j_body_text.setText(resources.getString(R.string.ka2));
        }
        if (ayat==66){
            j_body_text.setText(resources.getString(R.string.ka3));
        }
        if (ayat==67){
            j_body_text.setText(resources.getString(R.string.ka4));
        }
        if (ayat==68){
            j_body_text.setText(resources.getString(R.string.ka5));
        }
        if (ayat==69){
            j_body_text.setText(resources.getString(R.string.ka6));
        }
        if (ayat==70){
            j_body_text.setText(resources.getString(R.string.bismillah));
        }
        if (ayat==71){
            j_body_text.setText(resources.getString(R.string.la1));
        }
        if (ayat==72){
            j_body_text.setText(resources.getString(R.string.la2));
        }
        if (ayat==73){
            j_body_text.setText(resources.getString(R.string.la3));
        }
        if (ayat==74){
            j_body_text.setText(resources.getString(R.string.la4));
        }
        if (ayat==75){
            j_body_text.setText(resources.getString(R.string.bismillah));
        }
        if (ayat==76){
            j_body_text.setText(resources.getString(R.string.ma1));
        }
        if (ayat==77){
            j_body_text.setText(resources.getString(R.string.ma2));
        }
        if (ayat==78){
            j_body_text.setText(resources.getString(R.string.ma3));
        }
        if (ayat==79){
            j_body_text.setText(resources.getString(R.string.ma4));
        }
        if (ayat==80){
            j_body_text.setText(resources.getString(R.string.ma5));
        }
        if (ayat==81){
            j_body_text.setText(resources.getString(R.string.bismillah));
        }
        if (ayat==82){
            j_body_text.setText(resources.getString(R.string.na1));
        }
        if (ayat==83){
            j_body_text.setText(resources.getString(R.string.na2));
        }
        if (ayat==84){
            j_body_text.setText(resources.getString(R.string.na3));
        }
        if (ayat==85){
            j_body_text.setText(resources.getString(R.string.na4));
        }
        if (ayat==86){
            j_body_text.setText(resources.getString(R.string.na5));
        }
        if (ayat==87){
            j_body_text.setText(resources.getString(R.string.na6));
        }


    }

    // Returns the ayat whose time range contains the given playback position
    int talawat_ayat(int miliseconds){

        // Stays 0 when no pair brackets the position, which happens only below 0 or at 1097360 ms
        // and later. A position of 0 gives 1.
        int handle = 0;

        for(int i=0; i<timeArray.length-1; i++ ){
            // The lower bound is inclusive and the upper one exclusive, so a position exactly on a
            // start time belongs to the ayat that starts there: 12280 ms gives 3.
            if(miliseconds >= timeArray[i] && miliseconds < timeArray[i+1]){
                handle = i+1;
            }
        }

        return handle;

    }

    /**
     * Returns timeArray[ayat-1], the start time of the given ayat and the inverse of talawat_ayat:
     * talawat_time(3) is 12280, and talawat_ayat(12280) is 3 again. For 0 or below the loop never
     * runs and 0 is returned. The repeated loop body always stores the same value. ayat must not
     * exceed timeArray.length, or the index runs past the array.
     */
    int talawat_time(int ayat){

        int handle = 0;

        for(int i=0; i<ayat; i++){
            if(ayat > 0){
                handle = timeArray[ayat-1];
            }
        }

        return handle;

    }

}
