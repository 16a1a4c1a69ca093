/*
 * Runs the app's start under Robolectric with native graphics as a runnable example. It starts a
 * StubServer, points the app at it through a system property and lets MainActivity settle. It then
 * prints the visible texts and writes the rendered screen to a PNG. The server is stopped in
 * finally whether or not rendering succeeds.
 */
package com.garvivex.talvator;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvivex.talvator.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

/**
 * The start example (README): the host's part only. It starts the server stand-in, launches
 * MainActivity under Robolectric, lets it reach its first real screen, prints the texts that
 * screen shows and saves it as target/start/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The port comes from the elvidente.stub.port property, or 0 for any free port. The base
        // URL must be set before the activity is built, so the app reads it on start.
        StubServer server = StubServer.start(Integer.getInteger("elvidente.stub.port", 0));
        System.setProperty("elvidente.baseUrl", server.baseUrl());
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Advances the main looper by three seconds of scheduled time, so timed steps such as
            // the splash delay can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            // Draws the decor view at its laid-out size; NATIVE graphics mode is what makes real
            // pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start/screen.png");
            // mkdirs creates target/start when needed; its result is ignored, since it also
            // returns false when the directory already exists.
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved to " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // A depth-first walk of visible views: a hidden view stops the walk for its whole subtree.
        // An empty TextView prints its hint in brackets, and a null hint prints as "(null)".
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
            System.out.println(shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
