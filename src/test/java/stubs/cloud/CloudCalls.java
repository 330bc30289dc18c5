/*
 * call idles the main looper every 20 ms, up to ten seconds, so posted replies arrive;
 * onMainThread notes the reply's thread.
 */
package stubs.cloud;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;

import java.util.function.Consumer;

import okhttp3.Call;

/** Runs one UserNetApi call and waits, idling the main looper, for the VoBase it delivers. */
final class CloudCalls {
    static boolean onMainThread;

    static VoBase call(Consumer<VoBaseCallback> request) throws InterruptedException {
        final VoBase[] result = new VoBase[1];
        final Exception[] error = new Exception[1];
        onMainThread = false;
        request.accept(new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                error[0] = e;
            }

            @Override
            public void onResponse(VoBase response, int id) {
                onMainThread = Looper.myLooper() == Looper.getMainLooper();
                result[0] = response;
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (result[0] == null && error[0] == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no reply: " + error[0], result[0] != null);
        return result[0];
    }

    private CloudCalls() {
    }
}
