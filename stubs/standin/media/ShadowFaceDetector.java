/*
 * Stands in for the platform face detector's native engine (libFFTEm behind
 * android.media.FaceDetector), which does not exist on a JVM. A Robolectric shadow, registered for
 * every run in src/test/resources/robolectric.properties: it samples every second pixel of every
 * second row, takes the bounding box of all skin-coloured samples (wherever they are, joined or
 * not) and, when at least one sample in 20 is skin, reports that box as one face (eye midpoint
 * centred, 40% down the box; eye distance 40% of its width); otherwise no face.
 */
package standin.media;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.FaceDetector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;

@Implements(FaceDetector.class)
public class ShadowFaceDetector {

    private float midX;
    private float midY;
    private float eyesDist;

    @Implementation
    protected static void nativeClassInit() {
    }

    @Implementation
    protected int fft_initialize(int width, int height, int maxFaces) {
        return 0;
    }

    @Implementation
    protected int fft_detect(Bitmap bitmap) {
        int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, right = -1, bottom = -1, skin = 0, samples = 0;
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                samples++;
                int c = bitmap.getPixel(x, y);
                int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
                if (r > 95 && g > 40 && b > 20 && r > g && r > b && r - Math.min(g, b) > 15 && Math.abs(r - g) > 15) {
                    skin++;
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (samples == 0 || skin * 20 < samples) {
            return 0;
        }
        midX = (left + right) / 2f;
        midY = top + (bottom - top) * 0.4f;
        eyesDist = (right - left) * 0.4f;
        return 1;
    }

    @Implementation
    protected void fft_get_face(FaceDetector.Face face, int index) {
        set(face, "mConfidence", 0.6f);
        set(face, "mMidPointX", midX);
        set(face, "mMidPointY", midY);
        set(face, "mEyesDist", eyesDist);
    }

    @Implementation
    protected void fft_destroy() {
    }

    private static void set(FaceDetector.Face face, String name, float value) {
        try {
            Field field = FaceDetector.Face.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setFloat(face, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
