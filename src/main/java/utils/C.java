package utils;

import android.graphics.Typeface;

/** State shared by every screen: the landscape screen size, the game font and the chips. */
public class C {
    private static final C instance = new C();

    public int Width, Height;
    public boolean isAdsDisplayOrNot;
    public Typeface typeface;
    public long Chips;

    public static C getInstance() {
        return instance;
    }

    /** Scales a size given for the 1280x720 reference to this screen, by Width/1280. */
    public float getSize(float size) {
        return size * Width / 1280f;
    }
}
