package io.belledex.telematica.utils;

import android.content.Context;

import androidx.annotation.ColorInt;

/**
 * Colours of a 0..100 score, with the same bands and hues as the score circle of ScoreView: red
 * below 40, orange below 60, light green below 80, green from 80.
 */
public final class Colors {

    private Colors() {
    }

    @ColorInt
    public static int scoreColor(Context context, int score) {
        if (score < 40) {
            return 0xFFFC250E;
        } else if (score < 60) {
            return 0xFFFC8834;
        } else if (score < 80) {
            return 0xFF8AD719;
        }
        return 0xFF00DCAD;
    }
}
