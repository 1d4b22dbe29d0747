package com.vivo.unionsdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the SDK keeps about the signed-in player between runs: the account name (which the
 * vivo app also takes as the user id), where the player left the floating assist view, the
 * source the account came from and when the player last paid.
 */
public class UserSettings {
    static final String PREFS = "union_user_settings";
    static final String KEY_USER_NAME = "userName";
    static final String KEY_SOURCE = "source";
    static final String KEY_ASSIST_X = "assistX";
    static final String KEY_ASSIST_Y = "assistY";
    static final String KEY_LAST_PAY_TIME = "lastPayTime";

    /** Assist-view coordinate while the player has not placed the view yet. */
    public static final int NO_POSITION = -1;

    private final SharedPreferences prefs;

    private UserSettings(Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The framework keeps one SharedPreferences per name, so each wrapper sees the same store. */
    public static UserSettings getInstance(Context context) {
        return new UserSettings(context.getApplicationContext());
    }

    public String getSource() {
        return prefs.getString(KEY_SOURCE, "");
    }

    /** @return {x, y} of the assist view, {@link #NO_POSITION} for a coordinate never saved */
    public int[] getAssistPosition() {
        return new int[]{prefs.getInt(KEY_ASSIST_X, NO_POSITION), prefs.getInt(KEY_ASSIST_Y, NO_POSITION)};
    }

    public void setAssistPosition(int x, int y) {
        prefs.edit().putInt(KEY_ASSIST_X, x).putInt(KEY_ASSIST_Y, y).apply();
    }

    /** @return the signed-in account's name ("" before the first login) */
    public String getUserId() {
        return prefs.getString(KEY_USER_NAME, "");
    }

    public void setUserName(String name) {
        prefs.edit().putString(KEY_USER_NAME, name).apply();
    }

    public void setLastPayTime(long time) {
        prefs.edit().putLong(KEY_LAST_PAY_TIME, time).apply();
    }
}
