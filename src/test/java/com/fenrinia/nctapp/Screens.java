package com.fenrinia.nctapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws an activity's window and every window shown over it (dialogs) into one Bitmap (real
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
            if (v == root || v.getWidth() == 0 || v.getHeight() == 0 || !v.isShown()) continue;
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
