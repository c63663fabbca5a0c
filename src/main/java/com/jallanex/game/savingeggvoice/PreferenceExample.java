package com.jallanex.game.savingeggvoice;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

/**
 * One example row of form_pref. BasicOfKoreanForm sets its title and click listener.
 */
public class PreferenceExample extends Preference {

    public PreferenceExample(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
