/*
 * Runs one game session: it reads the drop, input and thing types from the launching Intent and
 * builds a GameManager over the GL surface and the two score views, and the renderer hands surface
 * setup and each frame's draw and update to that manager. With voice input, a fresh
 * SpeechRecognizer is started through a Handler message after each result or error, and every
 * result list goes to gameManager.matchStrings. setPause and setResume pair stopping or restarting
 * the recognizer with pausing or resuming the game, and mFinishing blocks any resume once the
 * player has chosen to quit. A game count kept in GameData decides whether an interstitial is
 * loaded, and closing that ad ends the activity.
 */
package com.jallanex.game.savingeggvoice.display;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jallanex.game.savingeggvoice.DialogInfo;
import com.jallanex.game.savingeggvoice.R;
import com.jallanex.game.savingeggvoice.Util;
import com.jallanex.game.savingeggvoice.gamedata.GameManager;
import com.jallanex.game.savingeggvoice.provider.GameData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class SavingEggVoice extends Activity {
	
	protected static final String TAG = "eggvoice:SavingEggVoice";
	
	/**
	 * Handler message asking for the current recognizer to be replaced by a new one that starts
	 * listening.
	 */
	private static final int HANDLE_START_RECOGNIZE = 101;
	/**
	 * Handler message that creates and requests the interstitial ad.
	 */
	private static final int HANDLE_LOAD_INTERSTITIAL = 102;
	
	private SpeechRecognizer mRecognizer = null;
	private Intent mRecognizerIntent;
	/**
	 * True only when the Intent asked for voice input. Every recognizer step is skipped when it is
	 * false.
	 */
	private boolean mUseRecognizer = false;
	
	private MyHandler mHandler;
	private Context mContext;
	
	private ImageButton mBtnSound;
	private ImageButton mBtnGame;
	
	private TextView mTextPoints;
	private TextView mTextBats;
	
	/**
	 * The start or pause dialog currently built, or null. The dialog callbacks clear it.
	 */
	private AlertDialog mInfoDialog;
	
	/**
	 * Set once the player confirms quitting from the pause dialog. From then on setResume returns
	 * at once, so closing the dialog can't restart the game or the recognizer.
	 */
	private boolean mFinishing = false;
	
	private InterstitialAd mInterstitialAd; 

	private GameData mData;
	
	/**
	 * GL그리기 관련 변수들 시작
	 */
	private SavingEggSurfaceView glView;
	private GameManager gameManager;		// 게임 매니저. 입력된 값이 존재하는 지 비교하는 로직 수행한다.
	/**
	 * GL그리기 관련 변수들 끝
	 */
	
	/** 사용자 입력 정보*/
	private RecognitionListener listener = new RecognitionListener() {
		
		@Override
		public void onRmsChanged(float rmsdB) {
		}
		
		@Override
		public void onResults(Bundle results) {
	        String key = SpeechRecognizer.RESULTS_RECOGNITION;
	        ArrayList<String> result = results.getStringArrayList(key);
	        
        	// Any pending restart is removed first, so only one restart is ever queued. Matching
        	// runs after the next session is scheduled.
        	mHandler.removeMessages(HANDLE_START_RECOGNIZE);
			mHandler.sendEmptyMessageDelayed(HANDLE_START_RECOGNIZE, 200L);
	        
        	gameManager.matchStrings(result);        	
		}
		
		@Override
		public void onReadyForSpeech(Bundle params) {
		}
		
		@Override
		public void onPartialResults(Bundle partialResults) {
		}
		
		@Override
		public void onEvent(int eventType, Bundle params) {
		}
		
		@Override
		public void onError(int error) {
			mHandler.removeMessages(HANDLE_START_RECOGNIZE);
			// After an error the retry waits 1000 ms, not the 200 ms used after a result.
			mHandler.sendEmptyMessageDelayed(HANDLE_START_RECOGNIZE, 1000L);
		}
		
		@Override
		public void onEndOfSpeech() {
		}
		
		@Override
		public void onBufferReceived(byte[] buffer) {
		}
		
		@Override
		public void onBeginningOfSpeech() {
		}
	};
	
    private static class MyHandler extends Handler {

        private final WeakReference<SavingEggVoice> mWeakReference;

        private SavingEggVoice mActivity;

        public MyHandler(SavingEggVoice activity) {
        	mWeakReference = new WeakReference<SavingEggVoice>(activity);
        	mActivity = mWeakReference.get();
        }
        
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Runs on the main thread and reaches straight into the activity's fields. Message
            // codes it doesn't list are ignored.
            switch (msg.what) {
                
            	case HANDLE_START_RECOGNIZE:
            		// With keyboard input this message does nothing.
            		if(mActivity.mUseRecognizer) {
            			// The recognize Intent is rebuilt for each session, with Korean as the
            			// language and the free-form model.
            			mActivity.mRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            			mActivity.mRecognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, mActivity.getPackageName());
            			mActivity.mRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ko-KR");
	            		mActivity.mRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
	            		mActivity.mRecognizerIntent.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, false);
	            		mActivity.mRecognizerIntent.putExtra("android.speech.extra.EXTRA_ADDITIONAL_LANGUAGES", new String[]{"ko-KR"});
	            		
	            		// The old recognizer is stopped and destroyed before a new one is created,
	            		// so at most one is listening.
	            		if(mActivity.mRecognizer != null) {
	            			mActivity.mRecognizer.stopListening();
	            			mActivity.mRecognizer.cancel();
	            			mActivity.mRecognizer.destroy();
	            			mActivity.mRecognizer = null;
	            		}
	            		
	            		mActivity.mRecognizer = SpeechRecognizer.createSpeechRecognizer(mActivity.mContext);
	            		mActivity.mRecognizer.setRecognitionListener(mActivity.listener);
	            		mActivity.mRecognizer.startListening(mActivity.mRecognizerIntent);
            		}
            		break;
            	
                case HANDLE_LOAD_INTERSTITIAL:
                	mActivity.loadInterstitialAd();
                	break;
              }
        }
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE); 

	    // The handler must exist before any dialog, button or listener can post messages to it.
	    mHandler = new MyHandler(this);
	    
	    mContext = this;
	    
	    mData = new GameData(this);
	    // Counts each launch of this screen. The check at the end of onCreate compares the count,
	    // and showInterstitialAds resets it to 0.
	    mData.addGameCount();
	    
	    // With no extras the game uses image drops, voice input and all thing categories.
	    int dropType = getIntent().getIntExtra(Util.DROP_TYPE, Util.DROP_TYPE_IMAGE);
	    int inputType = getIntent().getIntExtra(Util.INPUT_TYPE, Util.INPUT_TYPE_VOICE);
	    int thingType = getIntent().getIntExtra(Util.THING_TYPE, Util.THING_TYPE_ALL);
	    
	    // XML에서 정의된 레이아웃을 화면에 설정한다.
	    setContentView(R.layout.saving_egg_layout);

	    Point size = new Point();
	    getWindowManager().getDefaultDisplay().getSize(size);
	    
	    int x = size.x;	// 디스플레이 폭
	    int y = size.y;	// 디스플레이 높이
	    
	    int lang = mData.getLanguage();
	    	    
	    mTextPoints = (TextView) findViewById(R.id.score_point);
	    mTextBats = (TextView) findViewById(R.id.score_bats);
	    
		glView = (SavingEggSurfaceView)findViewById(R.id.surface_view);
		// gameManager is built before the renderer because every renderer callback calls into it.
		gameManager = new GameManager(mContext, dropType, thingType, lang, glView, mTextPoints, mTextBats);
		SavingEggRenderer renderer = new SavingEggRenderer(mContext);
		
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			glView.setBackgroundDrawable(getResources().getDrawable(R.drawable._background));
		} else {
			glView.setBackground(getResources().getDrawable(R.drawable._background));
		}
		// Asks for 8 bits per color channel and alpha, a 16-bit depth buffer and no stencil.
		// GLSurfaceView needs this call before setRenderer.
		glView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		// Keeps the surface above the window. Together with the translucent format set below, its
		// transparent pixels show what lies beneath.
		glView.setZOrderOnTop(true);
		glView.setRenderer(renderer);

		glView.getHolder().setFormat(PixelFormat.RGBA_8888);
		glView.getHolder().setFormat(PixelFormat.TRANSLUCENT); // TRANSLUCENT로 지정하면 투명한 surface에 그려지게 된다.
		
		if(inputType == Util.INPUT_TYPE_VOICE) {
			mUseRecognizer = true;
		} else {
			mUseRecognizer = false;
		}
		
		// Keeps the screen on, because a voice game can go without touches for a long time.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		mBtnSound = (ImageButton) findViewById(R.id.image_btn_sound);
		if(mData.getSoundOnOff()) {
			mBtnSound.setImageResource(R.drawable._sound_play);
		} else {
			mBtnSound.setImageResource(R.drawable._sound_stop);
		}
		mBtnSound.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Flips the stored sound setting, then sets the icon from the stored value rather
				// than from the local copy.
				boolean play = !mData.getSoundOnOff();
				mData.setSoundOnOff(play);
				
				if(mData.getSoundOnOff()) {
					mBtnSound.setImageResource(R.drawable._sound_play);
				} else {
					mBtnSound.setImageResource(R.drawable._sound_stop);
				}
			}
		});
		
		mBtnGame = (ImageButton)findViewById(R.id.image_btn_game);
		if(gameManager.isGameRunning) {
			mBtnGame.setImageResource(R.drawable._game_pause);
		} else {
			mBtnGame.setImageResource(R.drawable._game_play);
		}
		mBtnGame.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The icon and the action both follow gameManager.isGameRunning, so the button
				// always does the opposite of the current state.
				if(gameManager.isGameRunning) {
					setPause();
					mBtnGame.setImageResource(R.drawable._game_play);
				} else {
					setResume();
					mBtnGame.setImageResource(R.drawable._game_pause);
				}
			}
		});
		
		// The game only starts once this dialog is closed.
		showStartDialog();
		
		// For example, a stored count of 9 is above 8, so an interstitial is requested 300 ms
		// later.
		if(mData.getGameCount() > Util.DISPLAY_ADS_COUNT) {
			mHandler.sendEmptyMessageDelayed(HANDLE_LOAD_INTERSTITIAL, 300L);
		}
	 }

	 @Override
	 protected void onSaveInstanceState(Bundle outState) {
		 outState.putBoolean("GAME_STATE", gameManager.isGameRunning);
		 super.onSaveInstanceState(outState);
	 }
	 
	 private void showStartDialog() {
		 
		 // From API 17 on, one dismiss listener handles both OK and back. Older levels use a click
		 // listener and a cancel listener, each of which dismisses the dialog itself. Every path
		 // calls gameManager.start and then setResume.
		 if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			 mInfoDialog = new DialogInfo(mContext, R.string.game_start_message, Util.DIALOG_TYPE_OK, null, null, new DialogInterface.OnDismissListener() {
					
				@Override
				public void onDismiss(DialogInterface dialog) {
					gameManager.start();
					mBtnGame.setImageResource(R.drawable._game_pause);
					mInfoDialog = null;
					setResume();
				}
			});
		 } else {
			 mInfoDialog = new DialogInfo(mContext, R.string.game_start_message, Util.DIALOG_TYPE_OK, new DialogInterface.OnClickListener() {
					
				@Override
				public void onClick(DialogInterface dialog, int which) {
					gameManager.start();
					mBtnGame.setImageResource(R.drawable._game_pause);
					setResume();
					
					mInfoDialog.dismiss();
					mInfoDialog = null;
				}
			}, null, new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					gameManager.start();
					mBtnGame.setImageResource(R.drawable._game_pause);
					setResume();
					
					mInfoDialog.dismiss();
					mInfoDialog = null;
				}
			});
		 }
	 }
	
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		 boolean ret = false;

		 // Back doesn't close the screen. It pauses and shows the pause dialog, and it reports the
		 // key as consumed.
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
			 setPause();
			 showPauseDialog();
			 ret = true;
		 } else {
			 ret = super.onKeyDown(keyCode, event);
		 }
		 return ret;
	 }
		 
	 private void showPauseDialog() {
		 if(mInfoDialog != null) {
			mInfoDialog = null;
		 }
		 
		 if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			 // On API 17+, OK marks the session as finishing, then either shows the ad or
			 // finishes. The dismiss listener that follows calls setResume, which mFinishing turns
			 // into a no-op. The second listener is empty because that dismiss listener already
			 // resumes.
			 mInfoDialog = new DialogInfo(mContext, R.string.game_pause_message, Util.DIALOG_TYPE_OK, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mFinishing = true;
						
						// When the ad is shown, finishing waits until onAdClosed.
						if(!showInterstitialAds()) {
							((Activity)mContext).finish();
						}
					}
				}, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}, new DialogInterface.OnDismissListener() {
					
					@Override
					public void onDismiss(DialogInterface dialog) {
						mInfoDialog = null;
						setResume();
					}
				});
		 } else {
			 mInfoDialog = new DialogInfo(mContext, R.string.game_pause_message, Util.DIALOG_TYPE_OK, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mFinishing = true;
						
						if(!showInterstitialAds()) {
							((Activity)mContext).finish();
						}
						
						mInfoDialog.dismiss();
						mInfoDialog = null;
					}
				}, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						mInfoDialog.dismiss();
						mInfoDialog = null;
						setResume();
					}
				}, new DialogInterface.OnCancelListener() {
					
					@Override
					public void onCancel(DialogInterface dialog) {
						mInfoDialog.dismiss();
						mInfoDialog = null;
						setResume();
					}
				});
		 }
	 }
	 
	 @Override
	 protected void onPause() {
		 super.onPause();
		 
		 // Leaving the activity always pauses the game and the recognizer. onResume doesn't
		 // resume, so play continues only through a dialog or the game button.
		 setPause();
	 }
	 
	 @Override
	 protected void onResume() {
		 super.onResume();
	 }
	 
	 /**
	  * Builds the ad only on the first call, and later calls do nothing. The ad's close callback
	  * finishes the activity, which is how the quit flow ends after an ad.
	  */
	 public void loadInterstitialAd() {
		// Create an ad.
		 if(mInterstitialAd == null) {
			 mInterstitialAd = new InterstitialAd(this);
			 mInterstitialAd.setAdUnitId(Util.AD_INTERSTITIAL_ID);
			 mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
				}
				
				@Override
				public void onAdClosed() {
					finish();
				}
			});
		 
			// Create ad request.
			if(!mInterstitialAd.isLoaded()) {
				// The request marks the emulator as a test device.
				AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
				mInterstitialAd.loadAd(adRequest);
			}
	 	}
	 }
	 
	 /**
	  * Returns false when no ad was requested or it hasn't loaded yet, and the caller then
	  * finishes at once. Showing the ad resets the game count, so later ads wait until the count
	  * again passes DISPLAY_ADS_COUNT.
	  */
	 public boolean showInterstitialAds() {
		 boolean isShow = false;
		 
		 if(mInterstitialAd != null) {
			 if(mInterstitialAd.isLoaded()) {
				 mData.setGameCount(0);
				 mInterstitialAd.show();
				 isShow = true;
			 }
		 }
		 
		 return isShow;
	 }
	 
	 public void setPause() {
		// The recognizer is stopped and cancelled, then destroyed inside a try. Any throwable from
		// destroy is swallowed, and the reference is always cleared in finally.
		if(mUseRecognizer) {
			// A restart still queued from a result or error would open a new recognizer.
			mHandler.removeMessages(HANDLE_START_RECOGNIZE);
			if(mRecognizer != null) {
				mRecognizer.stopListening();
				mRecognizer.cancel();
				try {
				mRecognizer.destroy();
				} catch (Throwable ex) {
					
				} finally {
					mRecognizer = null;
				}
			}
			mRecognizer = null;
		}
		
		// The game is paused even with keyboard input. Only the recognizer part depends on
		// mUseRecognizer.
		mBtnGame.setImageResource(R.drawable._game_play);
		gameManager.pause();
	 }
	 
	 public void setResume() {
		if(mFinishing) {
			return;
		}
		
		if(mUseRecognizer) {
			// The recognizer starts 100 ms later through the handler, not here.
			mHandler.sendEmptyMessageDelayed(HANDLE_START_RECOGNIZE, 100L);
		}
		
		mBtnGame.setImageResource(R.drawable._game_pause);
		gameManager.resume();
	 }
	
	@Override
	protected void onDestroy() {
		if(mUseRecognizer) {
			if(mRecognizer != null) {
				mRecognizer.stopListening();
				mRecognizer.cancel();
				try {
					mRecognizer.destroy();
				} catch (Throwable ex) {
					
				} finally {
					mRecognizer = null;
				}
				mRecognizer = null;
			}
		}
		
		// The game manager is stopped before the dialog is closed and before super.onDestroy.
		gameManager.stop();
		
		// A dialog still showing is dismissed so that it doesn't outlive the activity's window.
		if(mInfoDialog != null) {
			mInfoDialog.dismiss();
			mInfoDialog = null;
		}
		
		int gameCnt = mData.getGameCount();
		if(gameCnt > 0) {
			if(gameCnt % 2 == 0) {
			}
		}
		
		super.onDestroy();
	}
	
	
	/**
	 * GLSurfaceView용 Renderer 정의 시작
	 */
	public class SavingEggRenderer implements GLSurfaceView.Renderer {
				
		public SavingEggRenderer(Context context) {
		}
		
		/**
		 * 최초에 한번 호출된다.
		 * 	- 불변하는 기본 값들을 설정한다.
		 */
		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			
			// Depth testing and its clear value are set once per GL context. Projection mode is
			// selected so that the orthographic matrix set in onSurfaceChanged goes into the
			// projection stack.
			gl.glClearDepthf(1.0f);
			gl.glEnable(GL10.GL_DEPTH_TEST);
			
			gl.glMatrixMode(GL10.GL_PROJECTION);
			gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
		    // This fixed viewport holds only until onSurfaceChanged sets one to the real surface
		    // size.
		    gl.glViewport(0, 0, 480, 400);
		}
		
		/**
		 * Surface크기가 변경될 때 호출된다.
		 * width, height - Surface의 새로운 폭과 높이
		 */
		@Override
		public void onSurfaceChanged(GL10 gl, int width, int height) {
			
			// 2D
			gl.glOrthof(0.0f, width, height, 0.0f, 1.0f, -1.0f);
			// The ortho call above maps pixel coordinates with the origin at the top left and y
			// growing downward. Switching to modelview afterwards keeps drawing transforms off the
			// projection.
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			gl.glViewport(0, 0 , width, height);	// 화면 전체를 뷰포트로 설정
			
			// Textured quads are drawn from client-side vertex and texture-coordinate arrays, so
			// both arrays are enabled here, before gameManager draws.
			gl.glEnable(GL10.GL_TEXTURE_2D);
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			
			gl.glEnable(GL10.GL_BLEND);
			// Source color is added unscaled and the destination is weighted by one minus source
			// alpha, which suits textures whose colors are premultiplied by alpha.
			gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
			
			// The game manager learns the surface size only here, after the GL state above is in
			// place.
			gameManager.initialize(gl, width, height);
		}
		
		@Override
		public void onDrawFrame(GL10 gl) {
			// Each frame is drawn first and the game data advanced after it, both on the GL
			// thread.
			gameManager.draw(gl);
			gameManager.updateData(gl);
		}
	}
	
	/**
	 * GLSurfaceView용 Renderer 정의 끝
	 */
}
