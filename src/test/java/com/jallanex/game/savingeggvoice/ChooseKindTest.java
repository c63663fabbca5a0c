/*
 * Checks the category chooser: its title follows the drop-type extra, and each category button
 * starts the game screen with its own kind. Robolectric records every started intent in order.
 * Each loop pass takes the next one, so the intents line up with the buttons.
 */
package com.jallanex.game.savingeggvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.jallanex.game.savingeggvoice.display.SavingEggVoice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseKindTest {

    @Test
    public void titleNamesTheImageGameUnlessTheTextGameIsAsked() {
        ChooseKind image = Robolectric.setupActivity(ChooseKind.class);
        // setupActivity passes no extras, so this is the title that a missing drop type gives.
        assertEquals("Image game - Choose a kind", image.getTitle().toString());

        ChooseKind text = Robolectric.buildActivity(ChooseKind.class,
                new Intent().putExtra(Util.DROP_TYPE, Util.DROP_TYPE_TEXT)).setup().get();
        assertEquals("Text game - Choose a kind", text.getTitle().toString());
    }

    @Test
    public void eachButtonStartsTheGameWithItsKind() {
        ChooseKind activity = Robolectric.buildActivity(ChooseKind.class,
                new Intent().putExtra(Util.DROP_TYPE, Util.DROP_TYPE_TEXT)).setup().get();
        LinearLayout ads = activity.findViewById(R.id.ads_layout);
        // The banner view must be the first child of the ads layout.
        assertTrue(ads.getChildAt(0) instanceof AdView);

        int[] buttons = { R.id.btn_animal, R.id.btn_thing, R.id.btn_plant, R.id.btn_all };
        int[] kinds = { Util.THING_TYPE_ANIMAL, Util.THING_TYPE_THING, Util.THING_TYPE_PLANT, Util.THING_TYPE_ALL };
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // start made by its own click.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(SavingEggVoice.class.getName(), started.getComponent().getClassName());
            // -1 is the fallback when an extra is missing, so a missing extra fails instead of
            // matching a kind.
            assertEquals(kinds[i], started.getIntExtra(Util.THING_TYPE, -1));
            // The drop type is carried over from the chooser's own intent, and the input type is
            // voice for every button.
            assertEquals(Util.DROP_TYPE_TEXT, started.getIntExtra(Util.DROP_TYPE, -1));
            assertEquals(Util.INPUT_TYPE_VOICE, started.getIntExtra(Util.INPUT_TYPE, -1));
        }
    }
}
