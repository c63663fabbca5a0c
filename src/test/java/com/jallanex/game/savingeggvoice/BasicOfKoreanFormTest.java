/*
 * Checks the word-forming screen, a preference list of example rows that each play their own clip.
 * The test finds the preference fragment placed in the activity's content and checks two titles by
 * key. It then clicks each list row in order and reads the fragment's private media player to
 * confirm which clip started.
 */
package com.jallanex.game.savingeggvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.media.MediaPlayer;
import android.preference.PreferenceFragment;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BasicOfKoreanFormTest {

    @Test
    public void rowsShowLettersAndWordAndPlayTheirOwnClip() {
        // Lets the shadow media player open any clip with a 500 ms duration and no prepare delay,
        // so starting playback works.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        BasicOfKoreanForm activity = Robolectric.setupActivity(BasicOfKoreanForm.class);
        Fragment fragment = activity.getFragmentManager().findFragmentById(android.R.id.content);
        PreferenceFragment prefs = (PreferenceFragment) fragment;
        // Rows are looked up by key, so these checks do not depend on row order.
        assertEquals("ㅈ + ㅏ → 자", prefs.findPreference("example_01").getTitle().toString());
        assertEquals("ㅇ + ㅜ + ㅓ + ㄴ → 원", prefs.findPreference("example_11").getTitle().toString());

        int[] clips = { R.raw.snd_ruler, R.raw.example_ra, R.raw.snd_sheep, R.raw.snd_bread,
                R.raw.snd_radish, R.raw.example_no, R.raw.snd_bear, R.raw.snd_bell,
                R.raw.example_hwe, R.raw.example_we, R.raw.example_won, R.raw.example_kwin };
        ListView list = fragment.getView().findViewById(android.R.id.list);
        // The row count must match the twelve expected clips, so an added or missing row fails
        // before the loop.
        assertEquals(clips.length, list.getCount());
        for (int i = 0; i < clips.length; i++) {
            // The position doubles as the id. Each click must switch the player's source to that
            // row's clip, as checked against clips[i].
            list.performItemClick(null, i, i);
            MediaPlayer player = ReflectionHelpers.getField(fragment, "mediaPlayer");
            assertTrue(player.isPlaying());
            assertEquals(clips[i], shadowOf(player).getSourceResId());
        }
    }
}
