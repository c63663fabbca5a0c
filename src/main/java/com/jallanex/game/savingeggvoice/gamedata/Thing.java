/*
 * Bundles four int fields for one item, text, image, text_ipa and sound, all set by the
 * constructor.
 */
package com.jallanex.game.savingeggvoice.gamedata;

public class Thing {
	public int text;
	public int image;
	public int text_ipa;
	public int sound;
	
	public Thing(int str, int img, int ipa, int wav) {
		text = str;
		image = img;
		text_ipa = ipa;
		sound = wav;
	}
}
