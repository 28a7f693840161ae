/*
 * Drives MainActivity through Room, which turns pairs of length and peak amplitude into a sound
 * file and starts the activity, then moves the main looper's clock with Room.idle so the 50 ms
 * tick loop runs a known number of times. Each test then checks what the views, the chart data,
 * the recorder's state and the log under the Ad tag show at a chosen moment. The helpers status
 * and points at the end are shared with MeterRulesTest.
 */
package minezo.jkstudio.meter;

import static minezo.jkstudio.meter.Room.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaRecorder;

/** One test for each thing the meter does: open, live level, statistics, chart, switch, pause and close. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensTheMeterWithTheChartShowing() {
        // The launcher intent is resolved from the manifest, so this proves that MainActivity is
        // the entry a launcher reaches.
        Intent launcher = Room.launcher();
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        assertNotNull(activity.getSupportActionBar());
        assertEquals(View.VISIBLE, activity.g_layout.getVisibility());
        assertEquals(View.GONE, activity.db_layout.getVisibility());
        assertEquals(View.GONE, activity.side_values.getVisibility());
        assertEquals(View.GONE, activity.im.getVisibility());
        // At launch the button shows the pause picture; pressing it pauses, as the pause test
        // below shows.
        assertEquals(R.drawable.pause_btn, shadowOf(activity.play_pause.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void everyTenPositiveReadingsMoveTheReadoutStatusAndBand() throws Exception {
        MainActivity activity = Room.start(2000, 4600).get();
        // Ticks have run at 0, 50, ..., 450 ms, ten in all, and the readout still shows 0.
        idle(450);
        assertEquals("0", activity.tv2.getText().toString());
        // The tick at 500 ms is the first to move the readout.
        idle(50);
        // 20 * log10(4600 / 4.6) = 60
        assertEquals("60", activity.tv2.getText().toString());
        assertEquals("Conversation", status(activity));
        assertEquals(Color.WHITE, activity.db_six.getCurrentTextColor());
        assertEquals(View.VISIBLE, activity.im7.getVisibility());
    }

    @Test
    public void minimumAverageAndMaximumShowAfterTheWarmUp() throws Exception {
        // 60 dB until 1050 ms, then 40 dB with 50 ms of silence from 1150 ms; tick n runs at (n - 1) * 50 ms.
        MainActivity activity = Room.start(1050, 4700, 100, 470, 50, 0, 1000, 470).get();
        // At 1000 ms the warm-up is not over, so the maximum field still shows its label instead
        // of a value.
        idle(1000);
        assertEquals("Max", activity.max_db_t.getText().toString());
        idle(150);
        assertEquals("40 dB", activity.min_db_t.getText().toString());
        assertEquals("40 dB", activity.min_db.getText().toString());
        assertEquals("60 dB", activity.max_db_t.getText().toString());
        assertEquals("60 dB", activity.max_db.getText().toString());
        // (60 + 40 + 40) / 3, by integer division
        assertEquals("46 dB", activity.avg_db_t.getText().toString());
        assertEquals("46 dB", activity.avgs_db.getText().toString());
        idle(100);
        // Silence counts as amplitude 1: (60 + 40 + 40 - 13 + 40) / 5
        assertEquals("33 dB", activity.avg_db_t.getText().toString());
    }

    @Test
    public void theChartGetsAPointATickAtTheGaugeValue() throws Exception {
        MainActivity activity = Room.start(2000, 4700).get();
        // Ticks at 0 through 1000 ms make 21 points, each with x equal to its tick's index, so the
        // last has x = 20.
        idle(1000);
        ILineDataSet set = ((LineChart) activity.findViewById(R.id.chart1)).getData().getDataSetByIndex(0);
        assertEquals(21, set.getEntryCount());
        assertEquals(20f, set.getEntryForIndex(20).getX(), 0f);
        // Points before index 10 (the 500 ms tick) carry the gauge's starting value of 0; from
        // there on they carry 60.
        assertEquals(0f, set.getEntryForIndex(9).getY(), 0f);
        assertEquals(60f, set.getEntryForIndex(20).getY(), 0f);
    }

    @Test
    public void switchShowsTheBandListWithAnAdAndSwitchesBack() throws Exception {
        MainActivity activity = Room.start(100, 4700).get();
        activity.change_m.performClick();
        assertEquals(View.VISIBLE, activity.db_layout.getVisibility());
        assertEquals(View.VISIBLE, activity.side_values.getVisibility());
        assertEquals(View.GONE, activity.g_layout.getVisibility());
        // The first switch to the band list writes exactly one entry under the Ad tag.
        assertEquals(1, ShadowLog.getLogsForTag("Ad").size());

        activity.change_m.performClick();
        assertEquals(View.GONE, activity.db_layout.getVisibility());
        assertEquals(View.GONE, activity.side_values.getVisibility());
        assertEquals(View.VISIBLE, activity.g_layout.getVisibility());
        // Switching back to the chart writes no further Ad entry.
        assertEquals(1, ShadowLog.getLogsForTag("Ad").size());
    }

    @Test
    public void pauseStopsAndReleasesResumeStartsANewRecorder() throws Exception {
        MainActivity activity = Room.start(3000, 4700).get();
        idle(100);
        MediaRecorder recorder = activity.mediaRecorder;
        // Pausing releases the recorder, drops the activity's reference to it, shows the play
        // picture and writes one Ad entry.
        activity.play_pause.performClick();
        assertNull(activity.mediaRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        assertEquals(R.drawable.play_btn, shadowOf(activity.play_pause.getDrawable()).getCreatedFromResId());
        assertEquals(1, ShadowLog.getLogsForTag("Ad").size());
        int points = points(activity);
        // No ticks run while paused, so the point count stays the same.
        idle(500);
        assertEquals(points, points(activity));

        activity.play_pause.performClick();
        // Resuming builds a new recorder instead of reusing the released one.
        assertNotSame(recorder, activity.mediaRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(activity.mediaRecorder).getState());
        assertEquals(R.drawable.pause_btn, shadowOf(activity.play_pause.getDrawable()).getCreatedFromResId());
        idle(500);
        // Resuming ticks at once and then every 50 ms, so 500 ms add 11 points: 0, 50, ..., 500
        // ms.
        assertEquals(points + 11, points(activity));
    }

    @Test
    public void closingStopsTheLoopAndReleasesTheRecorder() throws Exception {
        ActivityController<MainActivity> controller = Room.start(2000, 4700);
        MainActivity activity = controller.get();
        MediaRecorder recorder = activity.mediaRecorder;
        // Taking the activity through pause, stop and destroy releases the recorder and stops the
        // loop, so no points arrive afterwards.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        int points = points(activity);
        idle(500);
        assertEquals(points, points(activity));
    }

    /**
     * The status sits in a TextSwitcher, so its text is read from the child it currently shows.
     */
    static String status(MainActivity activity) {
        return ((TextView) activity.status_txt.getCurrentView()).getText().toString();
    }

    /**
     * The sum of entries over all of the chart's data sets.
     */
    static int points(MainActivity activity) {
        return ((LineChart) activity.findViewById(R.id.chart1)).getData().getEntryCount();
    }
}
