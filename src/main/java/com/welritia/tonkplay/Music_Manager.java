/*
 * Plays the game's sound effects from one SoundPool held in static fields, plus a looping
 * countdown track from a MediaPlayer. On first use, getInstance builds the single instance, whose
 * constructor loads every clip and keeps the returned sample ids. Each static play_ method checks
 * PreferenceManager.getMute on every call and plays its id once at a fixed volume. release frees
 * both players, and because musicManager is never reset, getInstance keeps returning the same
 * instance without reloading.
 */
package com.welritia.tonkplay;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.eveo.rummy.lin.R;

import utils.PreferenceManager;

public class Music_Manager {
    public static Music_Manager musicManager = null;
    private static SoundPool spool;
    private static MediaPlayer lastOneMin = null;
    /**
     * Copied once in the constructor; the play methods do not read it but query
     * PreferenceManager.getMute each time.
     */
    static Boolean Mute = false;
    /**
     * Used for both the left and right channels in every play call.
     */
    private final static float volume = .99f;
    /**
     * Each holds the sample id that SoundPool.load returned; each stays 0 if the constructor
     * throws before assigning it.
     */
    private static int Card_Dealing, UserTurn, Winner, buttonclk, Hit, knock1, Spread, Tonk, spread1, hit1;

    private static void initInstance(Context context) {
        if (musicManager == null) {
            musicManager = new Music_Manager(context);
        }
    }

    /**
     * The context matters only on the first call; later calls ignore it.
     */
    public static Music_Manager getInstance(Context context) {
        if (musicManager == null) {
            initInstance(context);
        }
        return musicManager;
    }

    /**
     * Calling the constructor directly also reloads the static pool, replacing spool and every
     * sample id.
     */
    public Music_Manager(Context context) {
        try {
            Context mContext = context.getApplicationContext();
            Mute = PreferenceManager.getMute();
            // Allows up to 10 simultaneous streams. Loading is asynchronous, so a play call made
            // before a clip finishes loading produces no sound.
            spool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
            Card_Dealing = spool.load(mContext, R.raw.carddealing, 1);
            UserTurn = spool.load(mContext, R.raw.userturn, 1);
            Winner = spool.load(mContext, R.raw.winner, 1);
            buttonclk = spool.load(mContext, R.raw.button_click, 1);
            Hit = spool.load(mContext, R.raw.hit, 1);
            Spread = spool.load(mContext, R.raw.spread, 1);
            spread1 = spool.load(mContext, R.raw.spread1, 1);
            hit1 = spool.load(mContext, R.raw.hit1, 1);
            knock1 = spool.load(mContext, R.raw.knock1, 1);
            Tonk = spool.load(mContext, R.raw.tonk, 1);

            // Unlike the pool, this uses the context passed in, not mContext.
            lastOneMin = MediaPlayer.create(context, R.raw.last_ten_second);
            lastOneMin.setLooping(true);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public static void buttonclick() {
        if (!PreferenceManager.getMute()){
            if (spool != null) {
                // Only this method skips a zero id; the other play methods pass theirs straight to
                // SoundPool.
                if (buttonclk != 0) {
                    // Arguments are left and right volume, priority 1, loop 0 (play once) and rate
                    // 1.0 (normal speed).
                    spool.play(buttonclk, volume, volume, 1, 0, 1.0f);
                }
            }
        }
    }

    public static void play_CardDealing() {
        if (!PreferenceManager.getMute()){
            if (spool != null) {
                spool.play(Card_Dealing, volume, volume, 1, 0, 1.0f);
            }
        }
    }

    public static void play_UserTurn() {

        if (!PreferenceManager.getMute()){

            if (spool != null) {
                spool.play(UserTurn, volume, volume, 1, 0, 1.0f);
            }
        }
    }

    public static void play_Winner() {
        if (!PreferenceManager.getMute()){
            if (spool != null) {
                spool.play(Winner, volume, volume, 1, 0, 1.0f);
            }
        }
    }

    public static void play_Hit() {
        if (!PreferenceManager.getMute()){
            if (spool != null) {
                spool.play(Hit, volume, volume, 1, 0, 1.0f);
            }
        }
    }

    public static void play_Knock() {
        if (!PreferenceManager.getMute()){
            if (spool != null) {
                spool.play(knock1, volume, volume, 1, 0, 1.0f);
            }
        }
    }

    public static void play_Spread() {
        if (!PreferenceManager.getMute()){
            if (spool != null) {
                spool.play(Spread, volume, volume, 1, 0, 1.0f);
            }
        }
    }

    public static void play_Spread2() {
        if (!PreferenceManager.getMute()){
            if (spool != null) {
                spool.play(spread1, volume, volume, 1, 0, 1.0f);
            }
        }
    }

    public static void play_Hit2() {
        if (!PreferenceManager.getMute()){
            if (spool != null) {
                spool.play(hit1, volume, volume, 1, 0, 1.0f);
            }
        }
    }

    public static void play_Tonk() {
        if (!PreferenceManager.getMute()){
            if (spool != null) {
                spool.play(Tonk, volume, volume, 1, 0, 1.0f);
            }
        }
    }

    public static void release() {
        // Both releases share one try, so an exception from the pool's release skips the
        // MediaPlayer's.
        try {
            if (spool != null) {
                spool.release();
            }
            if (lastOneMin != null) {
                lastOneMin.release();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void playLastOneMin() {
        if (!PreferenceManager.getMute()){
            // start resumes from the current position; stopLastOneMin rewinds to 0, so the next
            // start begins from the top.
            lastOneMin.start();
        }
    }

    public void stopLastOneMin() {
        if (lastOneMin != null)
            if (lastOneMin.isPlaying()) {
                // pause followed by seekTo(0), rather than stop, keeps the player startable, so
                // playLastOneMin can call start again without prepare.
                lastOneMin.pause();
                lastOneMin.seekTo(0);
            }
    }


}
