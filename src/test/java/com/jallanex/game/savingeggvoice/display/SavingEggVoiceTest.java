/*
 * Drives the game screen under Robolectric. The test builds the activity, makes its own renderer
 * and calls onSurfaceCreated, onSurfaceChanged and onDrawFrame itself. It feeds recognition
 * results to the latest shadow speech recognizer. Time moves only when the main looper is idled,
 * so delayed steps such as the round start and the next listening run when a test asks. Game state
 * is read from private fields of the activity and its GameManager by reflection. Each test opens
 * the screen with open and starts play with startRound, and closeScreen tears it down afterward.
 */
package com.jallanex.game.savingeggvoice.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.SoundPool;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jallanex.game.savingeggvoice.R;
import com.jallanex.game.savingeggvoice.Util;
import com.jallanex.game.savingeggvoice.gamedata.DropBlock;
import com.jallanex.game.savingeggvoice.gamedata.EggFarm;
import com.jallanex.game.savingeggvoice.gamedata.GameManager;
import com.jallanex.game.savingeggvoice.gamedata.Thing;
import com.jallanex.game.savingeggvoice.gamedata.ThingList;
import com.jallanex.game.savingeggvoice.provider.GameData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * The game screen as the phone runs it: Robolectric plays the host, the test plays the GL thread
 * (the renderer's calls with a stand-in GL10) and the speech recognizer (recognized phrases).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavingEggVoiceTest {

	/**
	 * Portrait surface size passed to onSurfaceChanged.
	 */
	private static final int WIDTH = 320, HEIGHT = 480;

	/**
	 * Texture name counter: it starts at 0, so the first texture generated gets name 1, and names
	 * only grow within a test.
	 */
	private int textureNames;

	/** Hands out a new name for each glGenTextures call. */
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (proxy, method, args) -> {
				// glGenTextures(n, textures, offset) gets the next name written at
				// textures[offset]; only that one slot is filled per call.
				if (method.getName().equals("glGenTextures")) {
					((int[]) args[1])[(int) args[2]] = ++textureNames;
				}
				// Every other GL call does nothing; calls returning int get 0 and the rest get
				// null, which void calls ignore.
				return method.getReturnType() == int.class ? 0 : null;
			});

	/**
	 * Kept so that closeScreen can take the activity through pause, stop and destroy.
	 */
	private ActivityController<SavingEggVoice> controller;
	private SavingEggVoice activity;
	/**
	 * Built by the test rather than taken from the surface view, so a frame is drawn only when the
	 * test calls frames.
	 */
	private SavingEggVoice.SavingEggRenderer renderer;

	@After
	public void closeScreen() {
		// Null when a test stopped before open ran.
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	/** Opens the screen; as on the phone, its GL surface comes up before the start dialog is answered. */
	private void open(int dropType, int thingType) {
		Intent intent = new Intent().putExtra(Util.DROP_TYPE, dropType)
				.putExtra(Util.THING_TYPE, thingType).putExtra(Util.INPUT_TYPE, Util.INPUT_TYPE_VOICE);
		// setup runs create, start and resume, after which the start dialog is up and the round is
		// not yet running.
		controller = Robolectric.buildActivity(SavingEggVoice.class, intent).setup();
		activity = controller.get();
		// The renderer is an inner class, so it is created through the activity instance.
		renderer = activity.new SavingEggRenderer(activity);
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, WIDTH, HEIGHT);
	}

	/**
	 * Clicks OK on the start dialog, then gives the looper 1100 ms so the round's delayed start
	 * has run before the test goes on.
	 */
	private void startRound() {
		click(DialogInterface.BUTTON_POSITIVE);
		idle(1100);
	}

	private void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// idle(0) runs the click's posted work at the current time without moving the clock.
		idle(0);
	}

	private void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private void frames(int count) {
		for (int i = 0; i < count; i++) {
			renderer.onDrawFrame(gl);
		}
	}

	/** The recognizer hears these phrases; the next one starts listening 200 ms later. */
	private void say(String... phrases) {
		hear(phrases);
		// The 250 ms covers the 200 ms delay before listening restarts, so the next call finds the
		// new recognizer.
		idle(250);
	}

	private void hear(String... phrases) {
		Bundle results = new Bundle();
		results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(phrases)));
		// Results go to the most recently created recognizer.
		shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
	}

	private void pressBack() {
		// Calls onKeyDown directly, so only the activity's own back handling runs.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private GameManager game() {
		return ReflectionHelpers.getField(activity, "gameManager");
	}

	private List<DropBlock> blocks() {
		return ReflectionHelpers.getField(game(), "mDropBlockList");
	}

	private SoundPool sounds() {
		return ReflectionHelpers.getField(game(), "mSoundPool");
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private int picture(int id) {
		// Returns the drawable's source resource id, so tests compare against R.drawable values.
		return shadowOf(((ImageButton) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void startDialogOkStartsTheRoundListeningInKorean() {
		open(Util.DROP_TYPE_IMAGE, Util.THING_TYPE_ANIMAL);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.game_start_message), shadowOf(dialog).getMessage().toString());
		// The round does not run until the start dialog is answered.
		assertFalse(game().isGameRunning);

		startRound();

		assertFalse(dialog.isShowing());
		assertTrue(game().isGameRunning);
		Intent listening = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent();
		assertEquals("ko-KR", listening.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
		assertEquals(R.drawable._game_pause, picture(R.id.image_btn_game));
	}

	@Test
	public void namingAFallingPictureRemovesItAndScores() {
		open(Util.DROP_TYPE_IMAGE, Util.THING_TYPE_ANIMAL);
		startRound();
		frames(3);
		DropBlock block = blocks().get(0);
		// The first animal block is the ant picture, and three frames are enough for getAy to rise
		// above 0.
		assertEquals(R.drawable.ant, block.getAnimalId());
		assertTrue(block.getAy() > 0);

		String name = activity.getString(R.string.ant);
		// The name is split after its first character, so the match must ignore spaces. It is said
		// after a wrong name, so a later phrase in the same results still counts.
		String spaced = name.charAt(0) + " " + name.substring(1);
		say(activity.getString(R.string.tiger), spaced);

		assertTrue(blocks().isEmpty());
		assertEquals("1", text(R.id.score_point));
		// The score line shows the phrase that matched, spaced as it was heard.
		assertEquals(spaced, text(R.id.score_bats));
		assertTrue(shadowOf(sounds()).wasResourcePlayed(R.raw.point));

		frames(2);
		// Neither part is the full name, so no block is removed and the score stays 1; the first
		// phrase is what gets shown.
		say("호랑", "이");
		assertEquals(1, blocks().size());
		assertEquals("호랑", text(R.id.score_bats));
		assertEquals("1", text(R.id.score_point));
	}

	@Test
	public void textGameDropsTheWordsOfTheChosenCategory() {
		open(Util.DROP_TYPE_TEXT, Util.THING_TYPE_THING);
		startRound();
		frames(3);
		DropBlock block = blocks().get(0);
		// In the text game the block carries a string resource id instead of a drawable.
		assertEquals(R.string.abacus, block.getAnimalId());
		assertTrue(block.getAy() > 0);

		say(activity.getString(R.string.abacus));
		assertTrue(blocks().isEmpty());
		assertEquals("1", text(R.id.score_point));
	}

	@Test
	public void eleventhHitEndsTheRoundWithTheResult() {
		open(Util.DROP_TYPE_IMAGE, Util.THING_TYPE_ALL);
		startRound();
		frames(1);
		EggFarm farm = ReflectionHelpers.getField(game(), "mEggFarm");
		// Fences plus eggs are the lives. Any frame that lowers that sum is counted as one hit.
		int lives = farm.getFenceCount() + farm.getEggCount();
		int hits = 0;
		// 20000 frames cap the loop if the round never ends; mCrashRemain turning false stops it
		// sooner.
		for (int i = 0; i < 20000 && game().mCrashRemain; i++) {
			frames(1);
			int left = farm.getFenceCount() + farm.getEggCount();
			if (left < lives) {
				hits++;
				lives = left;
				// Fences go first; the eggs only once every fence is broken.
				assertTrue(farm.getFenceCount() == 0 || farm.getEggCount() == 3);
			}
		}
		// The loop checks mCrashRemain only after counting a frame, so the frame that ends the
		// round did not lower the sum. That leaves 10 counted hits and one egg standing.
		assertEquals(10, hits);
		assertEquals(1, farm.getEggCount());
		assertFalse(game().mCrashRemain);
		assertTrue(shadowOf(sounds()).wasResourcePlayed(R.raw.boom));
		assertTrue(shadowOf(sounds()).wasResourcePlayed(R.raw.ending));

		idle(1000);
		AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(result).getMessage().toString();
		// No phrase is said in this test, so the points stay 0 while every dropped block is
		// counted.
		assertTrue(message, message.contains(activity.getString(R.string.result_points) + ": 0"));
		assertTrue(message, message.contains(activity.getString(R.string.result_blocks) + ": " + game().getTotalBoxs()));
		assertTrue(game().getTotalBoxs() >= 11);

		click(DialogInterface.BUTTON_POSITIVE);
		// The OK click, plus 200 ms of looper time, is what finishes the screen.
		idle(200);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void oneCategoryEndsWhenEveryThingHasFallen() {
		open(Util.DROP_TYPE_IMAGE, Util.THING_TYPE_PLANT);
		startRound();
		List<String> names = new ArrayList<>();
		// Names come from a new ThingList of the same category, so each pass names the things of
		// the plant list.
		for (Thing thing : new ThingList(Util.THING_TYPE_PLANT).getAllList()) {
			names.add(activity.getString(thing.text));
		}
		// Each pass says every name at once and draws two frames so more blocks can appear; 100
		// passes cap the loop.
		for (int i = 0; i < 100 && !blocks().isEmpty(); i++) {
			say(names.toArray(new String[0]));
			frames(2);
		}
		// noMoreBlocks is set and mCrashRemain is still true, so the round ran out of things
		// rather than lives.
		assertTrue(game().noMoreBlocks);
		assertTrue(game().mCrashRemain);
		// Each name scored once, so the points equal the number of plants.
		assertEquals(String.valueOf(names.size()), text(R.id.score_point));

		idle(1000);
		String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertTrue(message, message.contains(activity.getString(R.string.result_blocks) + ": " + names.size()));
	}

	@Test
	public void gameButtonPausesAndResumesPastThePause() throws InterruptedException {
		open(Util.DROP_TYPE_IMAGE, Util.THING_TYPE_ANIMAL);
		startRound();
		frames(2);
		// Texture names only grow, so a larger first name after the pause shows the texture was
		// generated again.
		int[] texture = ReflectionHelpers.getField(blocks().get(0), "textures");
		int loaded = texture[0];
		SpeechRecognizer listening = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
		// On resume, startTime must move forward by at least the time spent paused.
		long startTime = game().startTime;
		SavingEggSurfaceView surface = activity.findViewById(R.id.surface_view);

		activity.findViewById(R.id.image_btn_game).performClick();
		assertFalse(game().isGameRunning);
		assertTrue(shadowOf(listening).isDestroyed());
		assertEquals(GLSurfaceView.RENDERMODE_WHEN_DIRTY, surface.getRenderMode());
		assertEquals(R.drawable._game_play, picture(R.id.image_btn_game));
		frames(1);
		assertTrue(texture[0] > loaded);

		// These 50 ms are what the startTime check below expects to be added.
		Thread.sleep(50);
		activity.findViewById(R.id.image_btn_game).performClick();
		idle(200);
		assertTrue(game().isGameRunning);
		assertTrue(game().startTime >= startTime + 50);
		assertEquals(GLSurfaceView.RENDERMODE_CONTINUOUSLY, surface.getRenderMode());
		assertEquals(R.drawable._game_pause, picture(R.id.image_btn_game));
		assertNotSame(listening, ShadowSpeechRecognizer.getLatestSpeechRecognizer());

		// A result just before leaving queues the next listening; leaving drops it.
		hear("");
		// Pausing before the 250 ms run out means the queued listening would fire after the pause.
		controller.pause();
		idle(250);
		assertFalse(game().isGameRunning);
		// The latest recognizer being destroyed shows that no listening began after the pause.
		assertTrue(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).isDestroyed());
	}

	@Test
	public void backKeyAsksCancelResumesAndOkQuits() {
		open(Util.DROP_TYPE_IMAGE, Util.THING_TYPE_ANIMAL);
		startRound();

		pressBack();
		assertFalse(game().isGameRunning);
		assertEquals(activity.getString(R.string.game_pause_message),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Cancel on the pause dialog resumes the round without finishing the screen.
		click(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(game().isGameRunning);
		assertFalse(activity.isFinishing());

		pressBack();
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		assertFalse(game().isGameRunning);
		// Quitting counts the round, so the game count goes from 0 to 1.
		assertEquals(1, new GameData(activity).getGameCount());
	}

	@Test
	public void quitAfterManyRoundsShowsTheInterstitialAndCountsAgain() {
		// The count starts at DISPLAY_ADS_COUNT, so this quit reaches the interstitial; afterward
		// the count reads 0 instead of rising.
		new GameData(RuntimeEnvironment.getApplication()).setGameCount(Util.DISPLAY_ADS_COUNT);
		open(Util.DROP_TYPE_IMAGE, Util.THING_TYPE_ANIMAL);
		startRound();

		pressBack();
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		assertEquals(0, new GameData(activity).getGameCount());
	}

	@Test
	public void soundButtonIsRememberedAndMutesTheEffects() {
		open(Util.DROP_TYPE_IMAGE, Util.THING_TYPE_ANIMAL);
		assertEquals(R.drawable._sound_play, picture(R.id.image_btn_sound));
		// The sound setting is stored as soon as the button is clicked, before any round starts.
		activity.findViewById(R.id.image_btn_sound).performClick();
		assertEquals(R.drawable._sound_stop, picture(R.id.image_btn_sound));
		assertFalse(new GameData(activity).getSoundOnOff());

		startRound();
		frames(3);
		say(activity.getString(R.string.ant));
		assertEquals("1", text(R.id.score_point));
		// The score still rises; only the point sound is silent.
		assertFalse(shadowOf(sounds()).wasResourcePlayed(R.raw.point));

		// closeScreen then open makes a new activity, which must read the stored setting back.
		closeScreen();
		open(Util.DROP_TYPE_IMAGE, Util.THING_TYPE_ANIMAL);
		assertEquals(R.drawable._sound_stop, picture(R.id.image_btn_sound));
	}

	@Test
	public void showTextPutsTheNameUnderEachPicture() {
		open(Util.DROP_TYPE_IMAGE, Util.THING_TYPE_ANIMAL);
		startRound();
		frames(2);
		// Block height with the default setting, which shows the name under the picture.
		int withName = blocks().get(0).getHeight();
		closeScreen();

		// Written through GameData before the next open, so the new screen reads it.
		new GameData(activity).setShowText(false);
		open(Util.DROP_TYPE_IMAGE, Util.THING_TYPE_ANIMAL);
		startRound();
		frames(2);
		int picture = blocks().get(0).getHeight();
		assertTrue(withName + " > " + picture, withName > picture);
	}

	@Test
	public void higherLevelMakesBlocksFallFaster() {
		open(Util.DROP_TYPE_IMAGE, Util.THING_TYPE_ANIMAL);
		startRound();
		frames(100);
		float base = blocks().get(0).getAy();
		closeScreen();

		// Level 4 is the default, so level 8 should give a larger getAy after the same 100 frames.
		new GameData(activity).setLevel(8);
		open(Util.DROP_TYPE_IMAGE, Util.THING_TYPE_ANIMAL);
		startRound();
		frames(100);
		assertTrue(blocks().get(0).getAy() > base);
	}
}
