/*
 * Builds Music_Manager from a real screen and inspects its private static SoundPool and
 * MediaPlayer through reflection. One test checks that each play method plays exactly its own
 * clip. It also checks that the warning loops and is rewound when stopped. The other sets the mute
 * key and expects no clip and no warning to sound.
 */
package com.welritia.tonkplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;

import com.eveo.rummy.lin.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Job J4: each play call plays its own clip, the warning loops, and mute silences them all. */
@RunWith(RobolectricTestRunner.class)
public class MusicManagerTest {
    /**
     * CLIPS and CALLS are parallel: CALLS[i] must play CLIPS[i], so the two orders have to match.
     */
    private static final int[] CLIPS = {R.raw.button_click, R.raw.carddealing, R.raw.userturn,
            R.raw.winner, R.raw.hit, R.raw.hit1, R.raw.knock1, R.raw.spread, R.raw.spread1, R.raw.tonk};
    private static final Runnable[] CALLS = {Music_Manager::buttonclick, Music_Manager::play_CardDealing,
            Music_Manager::play_UserTurn, Music_Manager::play_Winner, Music_Manager::play_Hit,
            Music_Manager::play_Hit2, Music_Manager::play_Knock, Music_Manager::play_Spread,
            Music_Manager::play_Spread2, Music_Manager::play_Tonk};

    private DashBoard_Screen screen;
    private Music_Manager music;

    @Before
    public void buildThroughAScreen() {
        // The host's part: media info for the warning clip, which MediaPlayer.create reads.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
                "android.resource://com.eveo.rummy.lin/" + R.raw.last_ten_second),
                new ShadowMediaPlayer.MediaInfo(10000, 0));
        // Building a screen runs BaseActivity_New.onCreate, so PreferenceManager points at the
        // file the mute test writes to.
        screen = Robolectric.buildActivity(DashBoard_Screen.class).setup().get();
        // Clears the static instance so getInstance is not handed one left by an earlier test.
        Music_Manager.musicManager = null;
        music = Music_Manager.getInstance(screen);
    }

    @Test
    public void eachCallPlaysItsOwnClipAndTheWarningLoopsUntilStopped() {
        ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getStaticField(Music_Manager.class, "spool"));
        MediaPlayer warning = ReflectionHelpers.getStaticField(Music_Manager.class, "lastOneMin");
        for (int i = 0; i < CLIPS.length; i++) {
            // Each call plays its own clip and no other.
            pool.clearPlayed();
            CALLS[i].run();
            for (int clip : CLIPS) {
                // For i = 0, buttonclick must play button_click and none of the other nine clips.
                assertEquals(clip == CLIPS[i], pool.wasResourcePlayed(clip));
            }
        }

        music.playLastOneMin();
        assertTrue(warning.isPlaying());
        assertTrue(warning.isLooping());
        // A non-zero position makes the rewind to 0 after stopping visible.
        shadowOf(warning).setCurrentPosition(4000);
        music.stopLastOneMin();
        // Runs anything the stop posted to the main looper before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(warning.isPlaying());
        assertEquals(0, warning.getCurrentPosition());
    }

    @Test
    public void muteSilencesEveryClipAndTheWarning() {
        // Writes straight to the package-named file; apply updates the in-memory copy at once, so
        // the calls below see mute.
        screen.getSharedPreferences(screen.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("mute", true).apply();
        ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getStaticField(Music_Manager.class, "spool"));

        for (Runnable call : CALLS) {
            call.run();
        }
        music.playLastOneMin();

        for (int clip : CLIPS) {
            assertFalse(pool.wasResourcePlayed(clip));
        }
        assertFalse(((MediaPlayer) ReflectionHelpers.getStaticField(Music_Manager.class, "lastOneMin")).isPlaying());
    }
}
