/*
 * Part of the microphone stand-in: runs ShadowWavRecorder's @Resetter before each test, as the
 * provider that Robolectric's annotation processor (not served here) generates would.
 */
package minezo.jkstudio.meter;

import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

public class MeterShadowProvider implements ShadowProvider {

    @Override
    public void reset(ClassTracker classTracker) {
        ShadowWavRecorder.resetRoom();
    }

    /** The shadow itself is registered in robolectric.properties. */
    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Collections.emptyList();
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[0];
    }
}
