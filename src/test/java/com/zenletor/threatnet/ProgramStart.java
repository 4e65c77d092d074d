/*
 * Launches one activity with an ACTION_MAIN intent: the one named by the activity system property,
 * or LoginActivity by default. It gives the main looper 40 rounds of 50 ms so loading can finish,
 * then prints every visible non-empty text and renders the decor view into a PNG. The mdpi
 * qualifier makes one dp equal one pixel. Native graphics mode is what makes draw produce real
 * pixels.
 */
package com.zenletor.threatnet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradanor.velocityweather.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The program's start (README): starts the stand-in server, launches the launcher activity (or
 * -Dactivity=class) under Robolectric with the app's Application, prints what the screen shows and
 * writes a PNG of it (-Dscreenshot, default target/screen.png). Not a test: run it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp-mdpi")
public class ProgramStart {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        System.out.println("Stand-in weather server: " + StandIn.server().url());
        String name = System.getProperty("activity", "com.zenletor.threatnet.Login.LoginActivity");
        // Class.forName throws for a name it cannot find; the cast itself is unchecked.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(name);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // About two seconds in all, with each round running whatever the main looper has queued.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen " + name + " shows:");
        printTexts(root, "  ");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = System.getProperty("screenshot", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }

    /**
     * Skips any view that is not VISIBLE, together with its whole subtree. Every line gets the
     * same indent, because the recursion passes it on unchanged.
     */
    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i), indent);
    }
}
