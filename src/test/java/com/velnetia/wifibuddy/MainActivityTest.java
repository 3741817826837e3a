/*
 * Robolectric test that opens whatever activity the manifest names as the launcher. It checks that
 * the content frame holds the live monitor, that the title reads Live Monitor and that the demo
 * screen was started. It then draws the window into a bitmap and saves it as a PNG.
 */
package com.velnetia.wifibuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.velnetia.wifibuddy.activities.DemoActivity;
import com.velnetia.wifibuddy.fragments.WifiMonitorFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does, sees the live monitor, and saves the screen to
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Test
    public void launcherOpensLiveMonitor() throws Exception {
        // Resolving the launch intent checks the manifest entry too, not just one class chosen by
        // name.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.velnetia.wifibuddy");
        // setup runs create, start and resume, so the first fragment transaction has run before
        // the asserts.
        AppCompatActivity activity = (AppCompatActivity) Robolectric
                .buildActivity(Class.forName(launch.getComponent().getClassName())
                        .asSubclass(AppCompatActivity.class), launch)
                .setup().get();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                instanceof WifiMonitorFragment);
        assertEquals("Live Monitor", activity.getSupportActionBar().getTitle());
        // Nothing is stored before this test, so the first start is expected to open the demo
        // screen as well.
        assertEquals(DemoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        View screen = activity.getWindow().getDecorView();
        // The decor view already has a size from setup's layout pass; ARGB_8888 keeps full colour
        // and alpha.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws; try-with-resources
        // closes the file.
        try (FileOutputStream out = new FileOutputStream(new File("target", "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
