/*
 * Opens MoreGames with two parallel lists of image URLs and store ids, then checks the layout, the
 * image loading and the taps. Sizes are checked against the reference scale from a 1280x720
 * design. A readable image must replace the placeholder in its cell, while unreadable ones keep
 * restore_new. A cell tap must open that app's store page and play the click sound. A failed store
 * launch must leave the screen open, and close must finish it.
 */
package com.welritia.tonkplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.SoundPool;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eveo.rummy.lin.R;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import utils.C;

/** Job J3: the grid of other apps, their images, and the store page a tap opens. */
@RunWith(RobolectricTestRunner.class)
public class MoreGamesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void gridShowsEachAppAndATapOpensItsStorePage() throws Exception {
        // The host creates Picasso's provider; Robolectric does not.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.eveo.rummy.lin.com.squareup.picasso");
        // Clears the static instance field so a Music_Manager stored by an earlier test does not
        // carry into this one.
        Music_Manager.musicManager = null;
        // The splash stores the screen size that the screen scales by.
        Robolectric.buildActivity(Login.class).setup();
        // A real 8x8 PNG gives the image loader something it can decode, unlike the paths that are
        // never created.
        File image = folder.newFile("app.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String missing = "file://" + new File(folder.getRoot(), "missing.png").getPath();
        // The lists are read by index: url[i] and cid[i] both describe cell i. Four entries give
        // four cells.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreGames.class)
                .putStringArrayListExtra("url", new ArrayList<>(Arrays.asList(
                        "file://" + image.getPath(), missing, missing, missing)))
                .putStringArrayListExtra("cid", new ArrayList<>(Arrays.asList("a.one", "b.two", "c.three", "d.four")));
        MoreGames screen = Robolectric.buildActivity(MoreGames.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        C myData = C.getInstance();
        ImageView close = screen.findViewById(R.id.close);
        RelativeLayout.LayoutParams closeParams = (RelativeLayout.LayoutParams) close.getLayoutParams();
        // The 84 px width on the 1280 reference scales by Width/1280 with integer division; at
        // Width 1920 it is 126.
        assertEquals(myData.Width * 84 / 1280, closeParams.width);
        assertEquals(myData.Height * 10 / 720, closeParams.topMargin);
        RecyclerView recycler = screen.findViewById(R.id.recycler);
        assertEquals(myData.Height * 610 / 720, recycler.getLayoutParams().height);
        // Three columns, so the four apps take a full row and one cell of the next.
        assertEquals(3, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        assertEquals(4, recycler.getChildCount());
        for (int i = 0; i < 4; i++) {
            // Before any load completes, every cell shows restore_new.
            assertEquals(R.drawable.restore_new, shownResource(recycler, i));
        }

        // The real file arrives; the missing ones keep the error image.
        for (int tries = 0; tries < 100 && shownResource(recycler, 0) == R.drawable.restore_new; tries++) {
            // Picasso's dispatcher batches results for 200 ms by the clock that Robolectric keeps.
            Thread.sleep(50);
            // Picasso decodes on its own threads, so the test sleeps in real time. It then
            // advances Robolectric's clock to release the batched result. At most 100 tries give
            // about five seconds in all.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The decoded bitmap is not drawn from a resource, so its resource id no longer matches
        // restore_new.
        assertNotEquals(R.drawable.restore_new, shownResource(recycler, 0));
        assertEquals(R.drawable.restore_new, shownResource(recycler, 1));

        // The third cell's cid is "c.three", which the screen turns into the market URI checked
        // below.
        recycler.getChildAt(2).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=c.three", store.getDataString());
        // The private static pool is reached by reflection to confirm the tap also played the
        // click.
        ShadowSoundPool sounds = shadowOf((SoundPool) ReflectionHelpers.getStaticField(Music_Manager.class, "spool"));
        assertTrue(sounds.wasResourcePlayed(R.raw.button_click));

        // With no store on the device the tap is caught, and the screen stays.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, starting an intent that no activity matches throws
        // ActivityNotFoundException.
        recycler.getChildAt(1).performClick();
        assertFalse(screen.isFinishing());

        close.performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * Returns the resource a cell's drawable was created from, which is how placeholder and loaded
     * image are told apart.
     */
    private static int shownResource(RecyclerView recycler, int cell) {
        return shadowOf(((ImageView) recycler.getChildAt(cell)).getDrawable()).getCreatedFromResId();
    }
}
