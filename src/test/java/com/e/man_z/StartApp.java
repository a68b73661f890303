package com.e.man_z;

import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: Robolectric is its host here. Builds the launcher activity, MainActivity, sets
 * it up and prints what the start screen shows. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Start screen: " + ((TextView) activity.findViewById(R.id.title_app)).getText());
        System.out.println("Buttons: " + ((Button) activity.findViewById(R.id.read)).getText()
                + ", " + ((Button) activity.findViewById(R.id.talawat)).getText());
    }
}
