package ru.nordarix.planner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start of the app under Robolectric, its host here: App starts as Android starts it, then the
 * launcher activity (or the one named by -Dactivity=...) opens; the texts on its screen are printed
 * and a picture of the screen is written to target/screen-NAME.png. Run through the README's start
 * command; the test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // Without -Dactivity the main screen opens.
        final String name = System.getProperty("activity", "ru.nordarix.planner.activity.MainActivity");
        // Class.forName fails on an unknown name, and asSubclass fails on a class that is not an
        // Activity.
        final Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        final Activity activity = Robolectric.buildActivity(type, new Intent()).setup().get();
        // Runs posted work, such as list binding, so the printed texts and the picture show the
        // settled screen.
        ShadowLooper.idleMainLooper();
        final View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getTitle() + " (" + type.getSimpleName() + ")");
        print(root);
        // createBitmap rejects a width or height of 0, so the decor view must already be laid out
        // by setup.
        final Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must exist or
        // the stream cannot open.
        final File file = new File("target/screen-" + type.getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getAbsolutePath());
    }

    /**
     * Prints texts depth-first in child order. A view that is not VISIBLE is skipped with all its
     * children, and so are empty texts.
     */
    private static void print(final View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
