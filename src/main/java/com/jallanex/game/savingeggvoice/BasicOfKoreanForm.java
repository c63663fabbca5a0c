/*
 * Shows twelve Korean syllable-building examples as a preference screen and plays a recorded word
 * when one is tapped. The activity only places PrefsFragment in the content area. The fragment
 * loads form_pref, finds each example by its key, gives it a title built by makeTitle from letter
 * and word strings, and registers itself as the click listener. onPreferenceClick maps the tapped
 * key to a raw sound and plays it through a single MediaPlayer, which is released before each new
 * clip and in onDestroy.
 */
package com.jallanex.game.savingeggvoice;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

public class BasicOfKoreanForm extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Replacing android.R.id.content fills the whole window with the fragment, so no layout
        // file is set.
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new PrefsFragment()).commit();

    }

    /**
     * Declared public static so the framework can recreate the fragment without an outer activity
     * instance.
     */
    public static class PrefsFragment extends PreferenceFragment
            implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
        /**
         * These keys must match the keys in form_pref; they are used both to find the preferences
         * and to pick the sound on click.
         */
        public static String EXAMPLE_01 = "example_01";
        public static String EXAMPLE_02 = "example_02";
        public static String EXAMPLE_03 = "example_03";
        public static String EXAMPLE_04 = "example_04";
        public static String EXAMPLE_05 = "example_05";
        public static String EXAMPLE_06 = "example_06";
        public static String EXAMPLE_07 = "example_07";
        public static String EXAMPLE_08 = "example_08";
        public static String EXAMPLE_09 = "example_09";
        public static String EXAMPLE_10 = "example_10";
        public static String EXAMPLE_11 = "example_11";
        public static String EXAMPLE_12 = "example_12";

        private PreferenceExample prefExample_01, prefExample_02,prefExample_03,prefExample_04,
                prefExample_05,prefExample_06,prefExample_07,prefExample_08,
                prefExample_09,prefExample_10,prefExample_11,prefExample_12;

        /**
         * Holds only the most recently started clip.
         */
        private MediaPlayer mediaPlayer;
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Must run before findPreference, which searches the hierarchy loaded here.
            addPreferencesFromResource(R.xml.form_pref);

            // Each key must exist in form_pref as a PreferenceExample, because the result is cast
            // and then used without a null check.
            prefExample_01 = (PreferenceExample) findPreference(EXAMPLE_01);
            prefExample_02 = (PreferenceExample) findPreference(EXAMPLE_02);
            prefExample_03 = (PreferenceExample) findPreference(EXAMPLE_03);
            prefExample_04 = (PreferenceExample) findPreference(EXAMPLE_04);
            prefExample_05 = (PreferenceExample) findPreference(EXAMPLE_05);
            prefExample_06 = (PreferenceExample) findPreference(EXAMPLE_06);
            prefExample_07 = (PreferenceExample) findPreference(EXAMPLE_07);
            prefExample_08 = (PreferenceExample) findPreference(EXAMPLE_08);
            prefExample_09 = (PreferenceExample) findPreference(EXAMPLE_09);
            prefExample_10 = (PreferenceExample) findPreference(EXAMPLE_10);
            prefExample_11 = (PreferenceExample) findPreference(EXAMPLE_11);
            prefExample_12 = (PreferenceExample) findPreference(EXAMPLE_12);


            // All twelve preferences share this fragment as listener and are told apart by key in
            // onPreferenceClick.
            prefExample_01.setOnPreferenceClickListener(this);
            prefExample_02.setOnPreferenceClickListener(this);
            prefExample_03.setOnPreferenceClickListener(this);
            prefExample_04.setOnPreferenceClickListener(this);
            prefExample_05.setOnPreferenceClickListener(this);
            prefExample_06.setOnPreferenceClickListener(this);
            prefExample_07.setOnPreferenceClickListener(this);
            prefExample_08.setOnPreferenceClickListener(this);
            prefExample_09.setOnPreferenceClickListener(this);
            prefExample_10.setOnPreferenceClickListener(this);
            prefExample_11.setOnPreferenceClickListener(this);
            prefExample_12.setOnPreferenceClickListener(this);

            // Arguments are the letters in writing order, then the resulting word; 0 marks an
            // unused letter slot, as in the two-letter syllables here.
            prefExample_01.setTitle(makeTitle(R.string.consonants_09,R.string.vowels_01,0,0,R.string.ruler));
            prefExample_02.setTitle(makeTitle(R.string.consonants_04,R.string.vowels_01,0,0,R.string.example_ra));
            prefExample_03.setTitle(makeTitle(R.string.consonants_08,R.string.vowels_02,R.string.consonants_08,0,R.string.sheep));
            prefExample_04.setTitle(makeTitle(R.string.d_consonants_03,R.string.vowels_01,R.string.consonants_08,0,R.string.bread));
            prefExample_05.setTitle(makeTitle(R.string.consonants_05,R.string.vowels_07,0,0,R.string.radish));
            prefExample_06.setTitle(makeTitle(R.string.consonants_02,R.string.vowels_05,0,0,R.string.example_no));
            prefExample_07.setTitle(makeTitle(R.string.consonants_01,R.string.vowels_05,R.string.consonants_05,0,R.string.bear));
            prefExample_08.setTitle(makeTitle(R.string.consonants_09,R.string.vowels_05,R.string.consonants_08,0,R.string.bell));
            prefExample_09.setTitle(makeTitle(R.string.consonants_14,R.string.vowels_05,R.string.vowels_10,0,R.string.example_hwe));
            prefExample_10.setTitle(makeTitle(R.string.consonants_08,R.string.vowels_05,R.string.diphtongs_01,0,R.string.example_we));
            prefExample_11.setTitle(makeTitle(R.string.consonants_08,R.string.vowels_07,R.string.vowels_03,R.string.consonants_02,R.string.example_won));
            prefExample_12.setTitle(makeTitle(R.string.consonants_01,R.string.vowels_07,R.string.vowels_10,R.string.consonants_02,R.string.example_kwin));

        }

        /**
         * Joins the letter strings with " + ", skips third or fourth when it is 0, then appends
         * the arrow string and the word. Example for prefExample_03: getString(consonants_08) + "
         * + " + getString(vowels_02) + " + " + getString(consonants_08) + getString(arrow) + " " +
         * getString(sheep). No space is added before the arrow, so any spacing there comes from
         * the arrow string itself.
         */
        public String makeTitle(int first, int second, int third, int fourth,int total){
            String result= getString(first)+" + "+getString(second);

            // 0 works as the "none" marker because Android never assigns 0 as a resource id.
            if(third!=0)
                result = result+ " + "+getString(third);
            if(fourth!=0)
                result = result+ " + "+getString(fourth);

            result = result +getString(R.string.arrow) +" "+ getString(total);


            return result;
    }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            // Stays 0 when the key matches none of the twelve, and then nothing is played.
            int soundid = 0;

            String key = preference.getKey();
            Log.i("test","key = "+key);
            // Preferences without a key are ignored.
            if(key != null){
                Log.i("test","key = "+key);
                if(key.equals(EXAMPLE_01)){
                    soundid = R.raw.snd_ruler;
                }
                else if(key.equals(EXAMPLE_02)){
                    soundid = R.raw.example_ra;
                }
                else if(key.equals(EXAMPLE_03)){
                    soundid = R.raw.snd_sheep;
                }
                else if(key.equals(EXAMPLE_04)){
                    soundid = R.raw.snd_bread;
                }
                else if(key.equals(EXAMPLE_05)){
                    soundid = R.raw.snd_radish;
                }
                else if(key.equals(EXAMPLE_06)){
                    soundid = R.raw.example_no;
                }
                else if(key.equals(EXAMPLE_07)){
                    soundid = R.raw.snd_bear;
                }
                else if(key.equals(EXAMPLE_08)){
                    soundid = R.raw.snd_bell;
                }
                else if(key.equals(EXAMPLE_09)){
                    soundid = R.raw.example_hwe;
                }
                else if(key.equals(EXAMPLE_10)){
                    soundid = R.raw.example_we;
                }
                else if(key.equals(EXAMPLE_11)){
                    soundid = R.raw.example_won;
                }
                else if(key.equals(EXAMPLE_12)){
                    soundid = R.raw.example_kwin;
                }
                if(soundid > 0)
                    playSound(soundid);
            }
            // True reports the click as handled whether or not a sound was found.
            return true;
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // Returning false tells the framework not to store a new value for the preference.
            return false;
        }

        public void playSound(int sound) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            // getActivity() supplies the context, so this only works while the fragment is
            // attached, as it is during a click.
            mediaPlayer = MediaPlayer.create(getActivity(), sound);
            mediaPlayer.start();
        }

        @Override
        public void onDestroy() {
            // Releases the last clip's player along with the fragment.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            super.onDestroy();
        }
    }

}
