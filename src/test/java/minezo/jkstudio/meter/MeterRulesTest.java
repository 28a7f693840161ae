/*
 * Pins down the meter's edge rules with the same Room sound files and clock steps as
 * MainActivityTest, reusing its status and points helpers. Each test picks amplitudes whose level
 * lands just on one side of a rule, such as a band edge, a reading of zero decibels or less, a
 * repeated warm-up or a microphone already in use, and checks the readout, status, band views,
 * statistics or chart point count after a counted number of ticks.
 */
package minezo.jkstudio.meter;

import static minezo.jkstudio.meter.MainActivityTest.points;
import static minezo.jkstudio.meter.MainActivityTest.status;
import static minezo.jkstudio.meter.Room.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.media.MediaRecorder;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The rules that the meter rests on: band edges, silence, the minimum, pausing, closing and a busy microphone. */
@RunWith(RobolectricTestRunner.class)
public class MeterRulesTest {

    @Test
    public void fiftyIsAQuietOfficeAndFiftyOneAConversation() throws Exception {
        // 50.5 dB, then 51.5 dB from 1000 ms; the gauge moves at 500, 1000, 1500 ms.
        MainActivity activity = Room.start(1000, 1541, 1000, 1729).get();
        idle(500);
        // 50.5 dB is shown truncated to 50, which still falls in the Quiet Office band.
        assertEquals("50", activity.tv2.getText().toString());
        assertEquals("Quiet Office", status(activity));
        assertEquals(View.VISIBLE, activity.im8.getVisibility());
        idle(1000);
        // 51.5 dB shows as 51, the first whole value of the Conversation band, so the marker moves
        // from im8 to im7.
        assertEquals("51", activity.tv2.getText().toString());
        assertEquals("Conversation", status(activity));
        assertEquals(View.GONE, activity.im8.getVisibility());
        assertEquals(View.VISIBLE, activity.im7.getVisibility());
        // The fifth row takes the colour #7B92EB while the sixth, the one now marked, turns white.
        assertEquals(Color.parseColor("#7B92EB"), activity.db_five.getCurrentTextColor());
        assertEquals(Color.WHITE, activity.db_six.getCurrentTextColor());
    }

    @Test
    public void silenceAndReadingsOfZeroDecibelsOrLessChangeNothing() throws Exception {
        // 60 dB, then -1.2 dB from 750 ms (five 60 dB readings still waiting), then silence.
        MainActivity activity = Room.start(750, 4700, 1000, 4, 1000, 0).get();
        idle(500);
        assertEquals("60", activity.tv2.getText().toString());
        // By 3000 ms both the -1.2 dB readings and the silence have been read, yet readout, status
        // and band all stay at 60 dB.
        idle(2500);
        assertEquals("60", activity.tv2.getText().toString());
        assertEquals("Conversation", status(activity));
        assertEquals(View.VISIBLE, activity.im7.getVisibility());
    }

    @Test
    public void aMinimumOfZeroDecibelsOrLessIsNotShown() throws Exception {
        // 60 dB until 1100 ms, then -1.2 dB.
        MainActivity activity = Room.start(1100, 4700, 1000, 4).get();
        idle(1150);
        // At 1150 ms the lowest reading, -1 dB, is not above zero, so this field keeps its label
        // while maximum and average show values.
        assertEquals("Min", activity.min_db_t.getText().toString());
        assertEquals("60 dB", activity.max_db_t.getText().toString());
        // (60 + 60 - 1) / 3
        assertEquals("39 dB", activity.avg_db_t.getText().toString());
    }

    @Test
    public void resumingKeepsTheStatisticsAndRepeatsTheWarmUp() throws Exception {
        // 60 dB until 1100 ms, then 76 dB.
        MainActivity activity = Room.start(1100, 4700, 3000, 32000).get();
        idle(1100);
        // Pausing and resuming at once; the statistics gathered so far are kept.
        activity.play_pause.performClick();
        activity.play_pause.performClick();
        // 950 ms after resuming the warm-up is not done, so the fields still hold the values from
        // before the pause.
        idle(950);
        assertEquals("60 dB", activity.max_db_t.getText().toString());
        assertEquals("60 dB", activity.avg_db_t.getText().toString());
        // At 1000 ms the warm-up ends and the 76 dB reading joins: 20 * log10(32000 / 4.6) is
        // about 76.8, shown as 76.
        idle(50);
        assertEquals("76 dB", activity.max_db_t.getText().toString());
        // (60 + 60 + 76) / 3
        assertEquals("65 dB", activity.avg_db_t.getText().toString());
    }

    @Test
    public void closingWhilePausedLeavesTheLoopStopped() throws Exception {
        ActivityController<MainActivity> controller = Room.start(2000, 4700);
        MainActivity activity = controller.get();
        activity.play_pause.performClick();
        // Closed while paused, the activity adds no points afterwards.
        controller.pause().stop().destroy();
        int points = points(activity);
        idle(500);
        assertEquals(points, points(activity));
    }

    @Test
    public void aBusyMicrophoneLeavesTheMeterStillUntilPlayIsPressed() throws Exception {
        MediaRecorder other = new MediaRecorder();
        other.prepare();
        // Another recorder holds the microphone before the meter opens, so the meter ends up with
        // no recorder.
        other.start();
        MainActivity activity = Room.start(2000, 4700).get();
        assertNull(activity.mediaRecorder);
        idle(500);
        // With no recorder the loop adds no points.
        assertEquals(0, points(activity));

        other.release();
        // Once the microphone is free, a pause-and-play cycle makes the meter open its own
        // recorder.
        activity.play_pause.performClick();
        activity.play_pause.performClick();
        idle(500);
        assertEquals("60", activity.tv2.getText().toString());
        // 500 ms from that start give 11 ticks, at 0 through 500 ms.
        assertEquals(11, points(activity));
    }
}
