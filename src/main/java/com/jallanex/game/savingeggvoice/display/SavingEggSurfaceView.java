package com.jallanex.game.savingeggvoice.display;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * The game's GL surface, inflated from saving_egg_layout. SavingEggVoice sets its renderer.
 */
public class SavingEggSurfaceView extends GLSurfaceView {

	public SavingEggSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
