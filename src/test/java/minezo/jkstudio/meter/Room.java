package minezo.jkstudio.meter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/** The tests' room: writes its sound as a WAV file for the microphone stand-in and starts the meter in it. */
final class Room {

    private static final int RATE = 8000;

    /**
     * Plays steady levels one after another, each a length in ms and a peak amplitude, and starts
     * MainActivity. Its first tick runs at once and the next every 50 ms.
     */
    static ActivityController<MainActivity> start(int... msAndAmplitude) throws IOException {
        int frames = 0;
        for (int i = 0; i < msAndAmplitude.length; i += 2) {
            frames += msAndAmplitude[i] * RATE / 1000;
        }
        ByteBuffer pcm = ByteBuffer.allocate(frames * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < msAndAmplitude.length; i += 2) {
            for (int n = 0; n < msAndAmplitude[i] * RATE / 1000; n++) {
                pcm.putShort((short) (n % 2 == 0 ? msAndAmplitude[i + 1] : -msAndAmplitude[i + 1]));
            }
        }
        File wav = File.createTempFile("room", ".wav");
        wav.deleteOnExit();
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm.array()), new AudioFormat(RATE, 16, 1, true, false), frames),
                AudioFileFormat.Type.WAVE, wav);
        System.setProperty("meter.wav", wav.getPath());
        // Frames come at their times without moving the clock, so the tick loop keeps its 50 ms.
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The intent a phone's launcher sends, resolved to the manifest's launcher entry. */
    static Intent launcher() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ActivityInfo entry = app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo;
        return launcher.setClassName(entry.packageName, entry.name);
    }

    /** Lets the main looper's clock run. */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
