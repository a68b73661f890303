/*
 * A portrait start screen that applies a saved background colour, animates its logo, title and two
 * buttons in, and waits for a tap. A tap on either button fades out the other views and,
 * next_activity_timeout ms later, starts ReadActivity or TalawatActivity and finishes this screen.
 * The next_activity_timer field is the state both listeners share: once set, further taps do
 * nothing. Back moves the task to the background and ends the process.
 */
package com.e.man_z;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {
    ImageView j_logo;
    TextView j_title_app;
    Button b_read,b_talawat;
    Animation j_topAnim,j_bottomAnim;
    /**
     * Delay between a tap and the screen switch; at 1000 ms it equals the fade durations below, so
     * the switch comes as the fades end.
     */
    private static int next_activity_timeout=1000; //time in ms
    private static int fade_out_start=10000; //time in ms
    Timer next_activity_timer,fade_out_timer;
    /**
     * Preferences file and key that loadData reads the background colour name from.
     */
    public static final String SHARED_PREFS = "sharedPrefs";
    public static final String TEXT1 = "text";
    private String save_text;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getSupportActionBar().hide();
        // Must run after setContentView, since loadData looks up R.id.layout_main, which exists
        // only once the layout is inflated.
        loadData();
        j_logo=findViewById(R.id.logo);
        j_title_app=findViewById(R.id.title_app);
        b_read=findViewById(R.id.read);
        b_talawat=findViewById(R.id.talawat);

        j_topAnim = AnimationUtils.loadAnimation(this, R.anim.top_animation);
        j_bottomAnim=AnimationUtils.loadAnimation(this,R.anim.bottom_animation);

        j_logo.setAnimation(j_topAnim);
        j_title_app.setAnimation(j_bottomAnim);
        // One Animation object drives the title and both buttons, so they move in together.
        b_read.setAnimation(j_bottomAnim);
        b_talawat.setAnimation(j_bottomAnim);
        b_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One switch per screen: taps after the first, on either button, are ignored.
                if (next_activity_timer != null) return;
                // The tapped button is not faded; it stays visible until this activity finishes.
                j_logo.animate().alpha(0f).setDuration(1000);
                j_title_app.animate().alpha(0f).setDuration(1000);
                b_talawat.animate().alpha(0f).setDuration(1000);
                // The task runs on the Timer's thread, not the UI thread.
                next_activity_timer = new Timer();
                next_activity_timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        shift_read_activity();
                    }
                }, next_activity_timeout);
            }
        });
        b_talawat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (next_activity_timer != null) return;
                j_logo.animate().alpha(0f).setDuration(1000);
                j_title_app.animate().alpha(0f).setDuration(1000);
                b_read.animate().alpha(0f).setDuration(1000);
                next_activity_timer = new Timer();
                    next_activity_timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            shift_talawat_activity();
                        }
                    }, next_activity_timeout);
            }
        });
    }

    /**
     * Runs on the Timer thread; finish removes this screen, so going back from ReadActivity does
     * not return to it.
     */
    public void shift_read_activity(){
        Intent intent=new Intent(MainActivity.this,ReadActivity.class);
        startActivity(intent);
        finish();
    }
    public void shift_talawat_activity(){
        Intent intent=new Intent(MainActivity.this,TalawatActivity.class);
        startActivity(intent);
        finish();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        moveTaskToBack(true);
        System.exit(0);
    }

    public void loadData() {
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
        // The empty default stands for no saved choice; then none of the checks below match and
        // the layout keeps the background set in its XML.
        save_text = sharedPreferences.getString(TEXT1, "");
        LinearLayout l = findViewById(R.id.layout_main);

        // Matching is exact and case-sensitive, so a stored "grey" leaves the background
        // unchanged; only the six upper-case names change it.
        if(save_text.equals("GREY"))
            l.setBackground(getResources().getDrawable(R.drawable.ic_back_grey));
        if(save_text.equals("GREEN"))
            l.setBackground(getResources().getDrawable(R.drawable.ic_back_green));
        if(save_text.equals("BLUE"))
            l.setBackground(getResources().getDrawable(R.drawable.ic_back_blue));
        if(save_text.equals("RED"))
            l.setBackground(getResources().getDrawable(R.drawable.ic_back_red));
        if(save_text.equals("ORANGE"))
            l.setBackground(getResources().getDrawable(R.drawable.ic_back_orange));
        if(save_text.equals("YELLOW"))
            l.setBackground(getResources().getDrawable(R.drawable.ic_back_yellow));
    }
}
