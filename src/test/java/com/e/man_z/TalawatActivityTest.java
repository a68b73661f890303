/*
 * Robolectric tests for TalawatActivity's recitation player, plus the colour choice it shares with
 * ReadActivity through the "text" preference. Before each test a shadow media entry is registered
 * for the full_manzil raw resource, and it is cleared afterwards. Tests press play, next and back,
 * move the seek bar, and advance the main looper clock with idle so posted ticks and listeners
 * run. They then read the player, ayat and talawat_ayat/talawat_time members directly and compare
 * player position, ayat number, body text and progress.
 */
package com.e.man_z;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TalawatActivityTest {

    @Before
    public void registerRecitation() {
        // The URI must match the data source the activity gives its MediaPlayer. The entry
        // declares a 1,100,000 ms clip with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.e.man_z/" + R.raw.full_manzil),
                new ShadowMediaPlayer.MediaInfo(1_100_000, 0));
    }

    @After
    public void reset() {
        // Clears the registered media info and other shadow static state so entries do not leak
        // into the next test.
        ShadowMediaPlayer.resetStaticState();
    }

    private TalawatActivity open() {
        return Robolectric.buildActivity(TalawatActivity.class).setup().get();
    }

    /**
     * idle(0) runs only tasks already due, without moving the clock forward.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String body(TalawatActivity t) {
        return ((TextView) t.findViewById(R.id.body_text)).getText().toString();
    }

    @Test
    public void colourChoiceIsShownSavedAndRestored() {
        ReadActivity read = Robolectric.buildActivity(ReadActivity.class).setup().get();
        ((Spinner) read.findViewById(R.id.color_selection)).setSelection(2);
        // Lets the spinner's selection callback run before the results are checked.
        idle(0);

        ImageView icon = read.findViewById(R.id.backgroud_img);
        assertEquals(R.drawable.icon_green, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_back_green,
                shadowOf(read.findViewById(R.id.layout_read).getBackground()).getCreatedFromResId());
        assertEquals("GREEN", read.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).getString("text", null));
        // A new TalawatActivity restores position 2 from the saved "GREEN".
        assertEquals(2, ((Spinner) open().findViewById(R.id.color_selection)).getSelectedItemPosition());

        read.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).edit().putString("text", "green").commit();
        // A lowercase "green" is not matched, and the spinner falls back to position 0.
        assertEquals(0, ((Spinner) open().findViewById(R.id.color_selection)).getSelectedItemPosition());
    }

    @Test
    public void playButtonPlaysAndPauses() {
        TalawatActivity t = open();
        t.findViewById(R.id.button_play).performClick();
        assertTrue(t.player.isPlaying());
        t.findViewById(R.id.button_play).performClick();
        assertFalse(t.player.isPlaying());
    }

    @Test
    public void tickerFollowsPlayback() {
        TalawatActivity t = open();
        t.findViewById(R.id.button_play).performClick();
        // Thirteen seconds of playback fall within ayat 3. Progress text, seek bar and body all
        // follow it, and ayat 3 shows aa1.
        idle(13);
        assertEquals("3", ((TextView) t.findViewById(R.id.progress_text)).getText().toString());
        assertEquals(t.getString(R.string.aa1), body(t));
        assertEquals(3, ((SeekBar) t.findViewById(R.id.seek_bar)).getProgress());
    }

    @Test
    public void seekBarNextAndBackGoToAnAyat() {
        TalawatActivity t = open();
        SeekBar seekBar = t.findViewById(R.id.seek_bar);
        // Progress 5 seeks to 22380 ms, the start of ayat 5, which shows aa3; body strings run two
        // behind the ayat number at these points.
        seekBar.setProgress(5);
        idle(0);
        assertEquals(22380, t.player.getCurrentPosition());
        assertEquals(t.getString(R.string.aa3), body(t));

        // Next moves to ayat 6, seeks to 27000 ms and shows aa4.
        t.findViewById(R.id.button_next).performClick();
        idle(0);
        assertEquals(6, t.ayat);
        assertEquals(27000, t.player.getCurrentPosition());
        assertEquals(t.getString(R.string.aa4), body(t));

        seekBar.setProgress(2);
        t.findViewById(R.id.button_play).performClick();
        // From ayat 2 while playing, back goes to ayat 1 (auzu) and pauses the player.
        t.findViewById(R.id.button_back).performClick();
        assertEquals(1, t.ayat);
        assertEquals(t.getString(R.string.auzu), body(t));
        assertFalse(t.player.isPlaying());
    }

    @Test
    public void nextStopsAfterTheLastAyat() {
        TalawatActivity t = open();
        ((SeekBar) t.findViewById(R.id.seek_bar)).setProgress(87);
        // Starting from 87, two presses of next leave ayat at 88 and the position at 1,097,360 ms,
        // so next stops there.
        t.findViewById(R.id.button_next).performClick();
        t.findViewById(R.id.button_next).performClick();
        idle(0);
        assertEquals(88, t.ayat);
        assertEquals(1097360, t.player.getCurrentPosition());
    }

    // Ayat 46 has its own span in timeArray
    @Test
    public void ayat46CanBeReachedAndFollowed() {
        TalawatActivity t = open();
        ((SeekBar) t.findViewById(R.id.seek_bar)).setProgress(46);
        idle(0);
        // Progress 46 seeks to 705,840 ms. Two seconds of playback later the ayat is still 46 and
        // shows ha1.
        assertEquals(705840, t.player.getCurrentPosition());
        t.findViewById(R.id.button_play).performClick();
        idle(2);
        assertEquals(46, t.ayat);
        assertEquals(t.getString(R.string.ha1), body(t));
    }

    @Test
    public void keepsTheScreenOnAndBackReleasesThePlayer() {
        TalawatActivity t = open();
        idle(1);
        assertNotEquals(0, t.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        t.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(t).getNextStartedActivity().getComponent().getClassName());
        // END means the player was released when back was pressed.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(t.player).getState());
    }

    // Rules of talawat_ayat and talawat_time
    @Test
    public void ayatBoundaries() {
        TalawatActivity t = open();
        // 22380 ms maps to ayat 5, matching the seek above. 1,097,360 ms, the position reached at
        // ayat 88, maps to 0, and talawat_time(0) is 0.
        assertEquals(5, t.talawat_ayat(22380));
        assertEquals(0, t.talawat_ayat(1097360));
        assertEquals(0, t.talawat_time(0));
    }
}
