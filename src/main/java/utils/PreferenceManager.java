/*
 * Holds one SharedPreferences file, named after the app's package and private to it, in a static
 * field that init fills. Every other method reads or writes a single key in that file. Writes go
 * through apply, which updates the in-memory copy at once, so a read right after a write sees the
 * new value.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The player's profile and settings, kept in the app's SharedPreferences. */
public class PreferenceManager {
    private static SharedPreferences preferences;

    /**
     * Must run before any other method, because each one dereferences this field; until then they
     * throw NullPointerException. BaseActivity_New calls it from onCreate for that reason.
     */
    public static void init(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /** True until the first run has written the profile. */
    public static boolean get_FirstTime() {
        // Only the user name key decides this, so one setUserName call ends the first run,
        // whatever the other keys hold.
        return !preferences.contains("user_name");
    }

    public static void setUserName(String name) {
        preferences.edit().putString("user_name", name).apply();
    }

    public static void setChips(long chips) {
        preferences.edit().putLong("chips", chips).apply();
    }

    public static long getChips() {
        // Reads 0 when no chips have been stored yet.
        return preferences.getLong("chips", 0L);
    }

    public static void set_id(String id) {
        preferences.edit().putString("id", id).apply();
    }

    public static void setprofilepic(int drawable) {
        preferences.edit().putInt("profile_pic", drawable).apply();
    }

    public static void setcontrol(boolean control) {
        preferences.edit().putBoolean("control", control).apply();
    }

    public static void setNotification(boolean notification) {
        preferences.edit().putBoolean("notification", notification).apply();
    }

    public static void setisshowAd(boolean showAd) {
        preferences.edit().putBoolean("show_ad", showAd).apply();
    }

    public static void setGameplayed(int games) {
        preferences.edit().putInt("games_played", games).apply();
    }

    public static void SetQuestGinClaimCountLife(int count) {
        preferences.edit().putInt("quest_gin_claims", count).apply();
    }

    public static void SetQuestKnockClaimCountLife(int count) {
        preferences.edit().putInt("quest_knock_claims", count).apply();
    }

    public static void SetQuestAutoWinClaimCountLife(int count) {
        preferences.edit().putInt("quest_auto_win_claims", count).apply();
    }

    public static void SetQuestRemoveAdsClaimCountLife(int count) {
        preferences.edit().putInt("quest_remove_ads_claims", count).apply();
    }

    public static boolean getMute() {
        // No method in this class writes the mute key, so this stays false until something else
        // stores true under "mute" in the same file.
        return preferences.getBoolean("mute", false);
    }
}
