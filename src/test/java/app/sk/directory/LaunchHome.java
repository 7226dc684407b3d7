/*
 * Launches the home screen through Host with native graphics, so views render real pixels. It
 * prints the toolbar title, the ad page count and the text of each city button, then draws the
 * whole window into a bitmap and writes it as a PNG under target/.
 */
package app.sk.directory;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would, against the stand-in service, and prints its home screen.
 * Not part of the test run: mvn -q test -Dtest=LaunchHome
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchHome {

    @Test
    public void launch() throws Exception {
        MainActivity loActivity = Host.launch();
        System.out.println("Title: " + ((Toolbar) loActivity.findViewById(R.id.toolbar)).getTitle());
        System.out.println("Ad pages: " + ((ViewPager) loActivity.findViewById(R.id.ViewPagerAdv)).getAdapter().getCount());
        RecyclerView loCities = (RecyclerView) loActivity.findViewById(R.id.RecyclerViewCityInfo);
        for (int liIndex = 0; liIndex < loCities.getChildCount(); liIndex++) {
            System.out.println("City button: " + ((TextView) loCities.getChildAt(liIndex)).getText());
        }

        View loRoot = loActivity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size from setup. A zero width or height would
        // make createBitmap throw.
        Bitmap loBitmap = Bitmap.createBitmap(loRoot.getWidth(), loRoot.getHeight(), Bitmap.Config.ARGB_8888);
        loRoot.draw(new Canvas(loBitmap));
        try (FileOutputStream loOut = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            loBitmap.compress(Bitmap.CompressFormat.PNG, 100, loOut);
        }
        System.out.println("Screen: target/home.png");
    }
}
