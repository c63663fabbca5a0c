/*
 * Checks the settings store, with each test on a fresh Robolectric app. A new install reads the
 * defaults seeded when the database is made. Each setter's value is read back by a new GameData on
 * the same context. Each game screen that is set up and torn down adds one to the game count.
 */
package com.jallanex.game.savingeggvoice.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jallanex.game.savingeggvoice.display.SavingEggVoice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameDataTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void newInstallReadsWorkingDefaults() {
        // These are the rows seeded when the database is made; sound and show text are stored as 1
        // and read as true.
        GameData data = new GameData(context);
        assertEquals(0, data.getGameCount());
        assertTrue(data.getSoundOnOff());
        assertTrue(data.getShowText());
        assertEquals(4, data.getLevel());
        assertEquals(0, data.getLanguage());
        assertEquals(0, data.getHeight());
        assertEquals("", data.getUserName());
    }

    @Test
    public void eachSettingReadsBackAsStored() {
        GameData data = new GameData(context);
        data.setGameCount(12);
        data.setSoundOnOff(false);
        data.setShowText(false);
        data.setLevel(7);
        data.setLanguage(2);
        data.setHeight(640);
        // A non-ASCII name checks that text values come back unchanged.
        data.setUserName("민지");

        // A second instance shows the values reached the stored data rather than only the first
        // object.
        GameData again = new GameData(context);
        assertEquals(12, again.getGameCount());
        assertFalse(again.getSoundOnOff());
        assertFalse(again.getShowText());
        assertEquals(7, again.getLevel());
        assertEquals(2, again.getLanguage());
        assertEquals(640, again.getHeight());
        assertEquals("민지", again.getUserName());
    }

    @Test
    public void eachRoundAddsOneGame() {
        // Built without extras and torn down at once, a full screen lifecycle still counts as one
        // game.
        Robolectric.buildActivity(SavingEggVoice.class).setup().pause().stop().destroy();
        Robolectric.buildActivity(SavingEggVoice.class).setup().pause().stop().destroy();
        assertEquals(2, new GameData(context).getGameCount());
    }
}
