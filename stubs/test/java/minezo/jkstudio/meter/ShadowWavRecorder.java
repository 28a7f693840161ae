/*
 * Stand-in for the microphone, which Robolectric does not have (its own recorder shadow has no
 * getMaxAmplitude). The room's sound is a 16-bit PCM WAV file named by the system property
 * meter.wav. It plays on the main looper's clock from the first start() of any recorder on, also
 * while no recorder runs, and is silent past its end or where no file is named. As on a phone, one
 * recorder at a time has the microphone: start() fails while another records.
 */
package minezo.jkstudio.meter;

import android.media.MediaRecorder;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

@Implements(MediaRecorder.class)
public class ShadowWavRecorder extends ShadowMediaRecorder {

    /** Uptime at the first start() of any recorder, or -1 before it. */
    private static long playingSince = -1;
    /** The file's samples, channels interleaved, once read. */
    private static short[] samples;
    private static int channels;
    private static float frameRate;
    /** The recorder that started last; while it records, the microphone is busy. */
    private static ShadowWavRecorder recording;

    /** Uptime of this recorder's previous getMaxAmplitude, or -1 when there was none since start(). */
    private long previousCall = -1;

    @Resetter
    public static void resetRoom() {
        playingSince = -1;
        samples = null;
        recording = null;
    }

    @Implementation
    @Override
    protected void start() {
        if (recording != null && recording != this && recording.getState() == STATE_RECORDING) {
            throw new RuntimeException("start failed: the microphone is in use");
        }
        super.start();
        recording = this;
        if (playingSince < 0) {
            playingSince = SystemClock.uptimeMillis();
        }
        previousCall = -1;
    }

    /** The largest absolute sample played since the previous call; 0 on the first call after start(). */
    @Implementation
    protected int getMaxAmplitude() {
        long now = SystemClock.uptimeMillis(), from = previousCall;
        previousCall = now;
        if (from < 0 || load() == null) {
            return 0;
        }
        int max = 0;
        for (int i = index(from); i < Math.min(index(now), samples.length); i++) {
            max = Math.max(max, Math.abs(samples[i]));
        }
        return max;
    }

    /** Index of the first sample that plays at the given uptime. */
    private static int index(long uptime) {
        return (int) ((uptime - playingSince) * frameRate / 1000) * channels;
    }

    private static short[] load() {
        String path = System.getProperty("meter.wav");
        if (samples == null && path != null) {
            try (AudioInputStream in = AudioSystem.getAudioInputStream(new File(path))) {
                AudioFormat format = in.getFormat();
                if (format.getEncoding() != AudioFormat.Encoding.PCM_SIGNED || format.getSampleSizeInBits() != 16) {
                    throw new UnsupportedAudioFileException("not 16-bit PCM: " + format);
                }
                ShortBuffer buffer = ByteBuffer.wrap(in.readAllBytes())
                        .order(format.isBigEndian() ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN).asShortBuffer();
                samples = new short[buffer.remaining()];
                buffer.get(samples);
                channels = format.getChannels();
                frameRate = format.getFrameRate();
            } catch (IOException | UnsupportedAudioFileException e) {
                throw new IllegalStateException("cannot play " + path, e);
            }
        }
        return samples;
    }
}
