package com.fenrinia.nctapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * A finger's tap on a view (tap), and a picture of the screen (save).
 *
 * Draws an activity's window and every window of its own shown over it (dialogs) into one Bitmap (real
 * pixels under @GraphicsMode(NATIVE)) and writes a PNG.
 */
public final class Screens {
    private Screens() {
    }

    public static File save(Activity a, String path) throws Exception {
        View root = a.getWindow().getDecorView().getRootView();
        int w = root.getWidth(), h = root.getHeight();
        if (w == 0 || h == 0) throw new IllegalStateException("root view not laid out: " + w + "x" + h);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        root.draw(canvas);
        for (int i = 0; i < windows().size(); i++) {
            View v = windows().get(i);
            if (v == root || v.getWidth() == 0 || v.getHeight() == 0 || !v.isShown() || activityOf(v.getContext()) != a) continue;
            WindowManager.LayoutParams lp = params().get(i);
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            int x = (w - v.getWidth()) / 2, y = (h - v.getHeight()) / 2;
            int vertical = lp.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            if (vertical == Gravity.BOTTOM) y = h - v.getHeight();
            if (vertical == Gravity.TOP) y = 0;
            canvas.save();
            canvas.translate(x, y);
            v.draw(canvas);
            canvas.restore();
        }
        File f = new File(path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * A finger's tap at the middle of the view where its window shows it: down and up through the window, after the
     * app's fast-click guard (300 ms of wall time) has passed. Fails where a finger could not tap the view: hidden, of
     * no size, outside its window or clipped away, its window of no size or off the 1080x1920 screen, under a dialog
     * of its activity, or another view that is not the view, inside it or around it takes the touch.
     */
    public static void tap(View view) {
        try {
            Thread.sleep(350);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
        String name = describe(view);
        if (!view.isShown()) throw new AssertionError(name + " is hidden");
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            throw new AssertionError(name + " has no size: " + view.getWidth() + "x" + view.getHeight());
        }
        View root = view.getRootView();
        if (root.getWidth() <= 0 || root.getHeight() <= 0 || root.getWidth() > 1080 || root.getHeight() > 1920) {
            throw new AssertionError(name + " is in a window of " + root.getWidth() + "x" + root.getHeight());
        }
        Rect seen = new Rect();
        if (!view.getGlobalVisibleRect(seen) || !seen.intersect(0, 0, root.getWidth(), root.getHeight())) {
            throw new AssertionError(name + " is off screen");
        }
        checkNotUnderDialog(view, root, name);
        float x = seen.exactCenterX(), y = seen.exactCenterY();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        if (!root.dispatchTouchEvent(down)) throw new AssertionError("nothing takes a touch on " + name);
        View taker = touchTaker(root);
        if (taker != view && !isInside(taker, view) && !isInside(view, taker)) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_CANCEL, x, y, 0));
            throw new AssertionError(describe(taker) + " takes the touch meant for " + name);
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Another window over the same activity keeps the finger off the view: any dialog or popup over the activity's own
     * window (whenever it was shown), and any window shown after the dialog that holds the view.
     */
    private static void checkNotUnderDialog(View view, View root, String name) {
        try {
            List<View> windows = windows();
            List<WindowManager.LayoutParams> params = params();
            Activity activity = activityOf(view.getContext());
            int own = windows.indexOf(root);
            if (activity == null || own < 0) return;
            boolean inActivityWindow = params.get(own).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
            for (int i = 0; i < windows.size(); i++) {
                View over = windows.get(i);
                if (i == own || !over.isShown() || over.getWidth() == 0 || over.getHeight() == 0
                        || activityOf(over.getContext()) != activity) continue;
                if (i > own || inActivityWindow && params.get(i).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                    throw new AssertionError(name + " is under " + describe(over));
                }
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Activity activityOf(android.content.Context context) {
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The innermost view that took the last touch down, following each group's first touch target. */
    private static View touchTaker(View root) {
        try {
            Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            first.setAccessible(true);
            View view = root;
            while (view instanceof ViewGroup) {
                Object target = first.get(view);
                if (target == null) break;
                Field child = target.getClass().getDeclaredField("child");
                child.setAccessible(true);
                view = (View) child.get(target);
            }
            return view;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isInside(View view, View group) {
        for (ViewParent p = view.getParent(); p != null; p = p.getParent()) {
            if (p == group) return true;
        }
        return false;
    }

    private static String describe(View view) {
        String id = "";
        try {
            if (view.getId() != View.NO_ID) id = " " + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException ignored) {
            // an id that names no resource
        }
        String text = view instanceof android.widget.TextView ? " '" + ((android.widget.TextView) view).getText() + "'" : "";
        return view.getClass().getSimpleName() + id + text;
    }

    @SuppressWarnings("unchecked")
    private static List<View> windows() throws Exception {
        return new ArrayList<>((List<View>) global("mViews"));
    }

    @SuppressWarnings("unchecked")
    private static List<WindowManager.LayoutParams> params() throws Exception {
        return new ArrayList<>((List<WindowManager.LayoutParams>) global("mParams"));
    }

    private static Object global(String name) throws Exception {
        Class<?> c = Class.forName("android.view.WindowManagerGlobal");
        Object g = c.getMethod("getInstance").invoke(null);
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(g);
    }
}
