/*
 * Robolectric tests for ReadActivity. They check the rows its list shows, the keep-screen-on flag
 * and the back navigation. They also check that destroying the activity leaves the flag clear even
 * after time passes. Time is advanced with the main looper's idleFor, so delayed tasks run without
 * real waiting.
 */
package com.e.man_z;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ReadActivityTest {

    @Test
    public void listShowsTheRowsInOrder() {
        ReadActivity a = Robolectric.buildActivity(ReadActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listView);

        // 87 rows: index 0 is auzu and index 1 is bismillah. Index 2 starts the aa/au/ae group,
        // bismillah recurs at index 8, and the last row, index 86, is na6/nu6/ne6.
        assertEquals(87, list.getAdapter().getCount());
        assertRow(list, 0, R.string.auzu, R.string.auzu_urdu, R.string.auzu_english);
        assertRow(list, 1, R.string.bismillah, R.string.bismillah_urdu, R.string.bismillah_english);
        assertRow(list, 2, R.string.aa1, R.string.au1, R.string.ae1);
        assertRow(list, 8, R.string.bismillah, R.string.bismillah_urdu, R.string.bismillah_english);
        assertRow(list, 86, R.string.na6, R.string.nu6, R.string.ne6);
    }

    /**
     * Builds the row with a null convertView, so the adapter inflates a new row rather than
     * reusing one. It then compares each of the three TextViews with the matching string resource.
     */
    private void assertRow(ListView list, int position, int arabic, int urdu, int english) {
        View row = list.getAdapter().getView(position, null, list);
        assertEquals(list.getContext().getString(arabic), ((TextView) row.findViewById(R.id.textView1)).getText().toString());
        assertEquals(list.getContext().getString(urdu), ((TextView) row.findViewById(R.id.textView2)).getText().toString());
        assertEquals(list.getContext().getString(english), ((TextView) row.findViewById(R.id.textView3)).getText().toString());
    }

    @Test
    public void keepsTheScreenOnAndBackOpensTheStartScreen() {
        ReadActivity a = Robolectric.buildActivity(ReadActivity.class).setup().get();
        // Advancing the clock by one second lets tasks posted with up to that delay run before the
        // flag is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        a.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void screenCheckEndsWhenTheScreenIsDestroyed() {
        ActivityController<ReadActivity> c = Robolectric.buildActivity(ReadActivity.class).setup();
        c.pause().stop().destroy();
        // Two seconds of idling after destroy must not set the flag, so any periodic screen task
        // has to stop when the activity is destroyed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, c.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
