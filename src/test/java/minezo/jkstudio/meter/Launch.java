package minezo.jkstudio.meter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

/**
 * The start, not part of the default test run: starts the app as a phone's launcher does, with
 * the microphone stand-in playing the WAV file meter.wav, lets the clock run for the file's
 * length, clicks the views named in meter.click (ids, comma-separated), prints what the screen
 * shows and writes it to the PNG file meter.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        // Frames come at their times without moving the clock, so the tick loop keeps its 50 ms.
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = Room.launcher();
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();

        AudioFileFormat wav = AudioSystem.getAudioFileFormat(new File(System.getProperty("meter.wav")));
        Room.idle((long) (wav.getFrameLength() * 1000L / wav.getFormat().getFrameRate()));
        for (String id : System.getProperty("meter.click", "").split(",")) {
            if (!id.isEmpty()) {
                activity.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName())).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("readout: " + text(activity, R.id.tv2) + " " + text(activity, R.id.u));
        System.out.println("status: " + ((TextView) ((TextSwitcher) activity.findViewById(R.id.status_txt)).getCurrentView()).getText());
        System.out.println("min/avg/max: " + text(activity, R.id.min_db_t) + " / " + text(activity, R.id.avg_db_t) + " / " + text(activity, R.id.max_db_t));
        System.out.println("chart points: " + ((LineChart) activity.findViewById(R.id.chart1)).getData().getEntryCount());
        System.out.println("showing: " + (activity.findViewById(R.id.g_layout).getVisibility() == View.VISIBLE ? "chart" : "band list"));
        ShadowLog.getLogsForTag("Ad").forEach(log -> System.out.println("log: " + log.tag + ": " + log.msg));

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("meter.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static CharSequence text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }
}
