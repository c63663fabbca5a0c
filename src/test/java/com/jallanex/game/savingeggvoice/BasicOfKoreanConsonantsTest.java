/*
 * Checks the letter screen, an expandable list of four letter groups whose child rows play a raw
 * audio clip when tapped. Each test gets a fresh activity from open and taps rows by flat
 * position. It then reads the clip's resource back from the activity's private media player. Flat
 * positions count visible rows only, so a child's position depends on which group is open and how
 * many group rows come before it.
 */
package com.jallanex.game.savingeggvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BasicOfKoreanConsonantsTest {

    private BasicOfKoreanConsonants activity;
    private ExpandableListView list;

    /**
     * Runs before each test, so every test starts from its own newly set-up activity.
     */
    @Before
    public void open() {
        // The host's media player: clips can be opened.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        activity = Robolectric.setupActivity(BasicOfKoreanConsonants.class);
        list = activity.findViewById(R.id.elv_list);
    }

    /**
     * Passes no view and id 0, so the click is resolved from the flat position alone, as a tap on
     * that visible row would be.
     */
    private void tap(int flatPosition) {
        list.performItemClick(null, flatPosition, 0);
    }

    /**
     * Asserts that the player is playing before returning its source resource, so a tap that
     * started nothing fails here.
     */
    private int clip() {
        MediaPlayer player = ReflectionHelpers.getField(activity, "mediaPlayer");
        assertTrue(player.isPlaying());
        return shadowOf(player).getSourceResId();
    }

    @Test
    public void tappingALetterPlaysItsClip() {
        // Diphthongs are the fourth group; its rows follow the four group rows once it is open.
        tap(3);
        assertTrue(list.isGroupExpanded(3));
        // Child 6 of the fourth group is checked by text first, which ties the flat positions
        // below to a known letter.
        View row = list.getExpandableListAdapter().getChildView(3, 6, false, null, list);
        assertEquals("ㅚ [ø]", ((TextView) row.findViewById(R.id.tv_child)).getText().toString());

        // With only group 3 open, flat positions 0 to 3 are the four group rows and its children
        // start at 4. So 4 + 6 is child 6 and 4 + 7 is child 7.
        tap(4 + 6);
        assertEquals(R.raw.diphtongs_we, clip());
        tap(4 + 7);
        assertEquals(R.raw.diphtongs_wer, clip());
    }

    @Test
    public void eachGroupListsItsLettersInOrder() {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        String[] groups = { "Consonants", "Vowels", "Double consonants", "Diphthongs" };
        String[] firsts = { "ㄱ [k]", "ㅏ [a]", "ㄲ [k͈]", "ㅐ [ɛ]" };
        int[] counts = { 14, 10, 5, 11 };
        for (int g = 0; g < groups.length; g++) {
            View header = adapter.getGroupView(g, false, null, list);
            assertEquals(groups[g], ((TextView) header.findViewById(R.id.tv_group)).getText().toString());
            // The counts 14, 10, 5 and 11 give 40 letter rows in all.
            assertEquals(counts[g], adapter.getChildrenCount(g));
            View row = adapter.getChildView(g, 0, false, null, list);
            assertEquals(firsts[g], ((TextView) row.findViewById(R.id.tv_child)).getText().toString());
        }
        // The same header is built once collapsed and once expanded, to check that the arrow image
        // follows the isExpanded argument.
        ImageView closed = adapter.getGroupView(0, false, null, list).findViewById(R.id.iv_image);
        ImageView open = adapter.getGroupView(0, true, null, list).findViewById(R.id.iv_image);
        assertEquals(R.drawable._down_arrow, shadowOf(closed.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable._up_arrow, shadowOf(open.getDrawable()).getCreatedFromResId());

        // The group that is open decides which letter a row plays.
        tap(1);
        // Opening group 1 puts its children right after its header at flat 2, so 2 + 4 is child 4
        // of the vowels.
        tap(2 + 4);
        assertEquals(R.raw.vowels_05, clip());
    }
}
