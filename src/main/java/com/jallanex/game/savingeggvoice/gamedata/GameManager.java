/*
 * Runs one round of a speech game in which falling blocks must be named before they reach a row of
 * fences and eggs. A Handler drives the timing: start posts a game-start message, which begins
 * block spawning, a one-second score refresh and continuous rendering. updateData moves blocks,
 * detects crashes against the EggFarm and spawns the next block, while matchStrings removes a
 * block whose animal name matches a space-stripped recognition candidate, and draw renders
 * everything. The obj lock guards the block list shared by these paths. Game over is scheduled
 * once from updateData, shows a result dialog and then finishes the Activity.
 */
package com.jallanex.game.savingeggvoice.gamedata;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.jallanex.game.savingeggvoice.DialogGameResult;
import com.jallanex.game.savingeggvoice.R;
import com.jallanex.game.savingeggvoice.provider.GameData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class GameManager {

	private final static String TAG = "eggvoice:GameManager";
	/**
	 * Message codes handled by GmHandler; their values only need to differ from each other.
	 */
	private static final int EVENT_ADD_BLOCK = 100; 
	private static final int EVENT_GAME_OVER = 101; 
	private static final int EVENT_FINISH = 102; 
	private static final int EVENT_CALC_POINTS = 103; 
	private static final int EVENT_GAME_START = 104; 
	private static final int EVENT_ALL_CLEAR_SOUND = 105;
	
	/**
	 * Lock for mDropBlockList and isStarted, shared between handler messages, matchStrings, stop,
	 * updateData and draw.
	 */
	private final Object obj = new Object();
	private Context mContext;
	private int mDropType, mThingType;
	private int mWidth, mHeight;
	/**
	 * Blocks currently falling, in spawn order, so the newest block is always last.
	 */
	private ArrayList<DropBlock> mDropBlockList;
	private ThingList mThingList;
	private GLSurfaceView mGlView;
	private TextView mTextPoints, mTextBats;
	/**
	 * Becomes false once EggFarm.crash reports nothing left; after that draw hides the farm,
	 * updateData stops refilling an empty list and game over is scheduled.
	 */
	public boolean mCrashRemain = true;
	private SoundPool mSoundPool;
	int mSoundBoom, mSoundEnding, mSoundPoint;
	private EggFarm mEggFarm;
	private DropBlock mLastBlock;
	public boolean isGameRunning = false;
	public boolean noMoreBlocks = false;
	/**
	 * startTime is shifted forward by each pause's length in resume, so elapsed time measured from
	 * it leaves pauses out.
	 */
	public long startTime = 0, pauseStartTime = 0, pauseEndTime = 0;
	
	private CrashFenceAni mCrashFence = null;
	private TerminationAni mTermination = null;
	private TerminationAni [] mTerminationArray = null;
	
	/**
	 * isPaused makes the next draw reload block textures; isStopCalled keeps game over from being
	 * scheduled more than once.
	 */
	private boolean isStarted = false, isPaused = false, 
			isStopCalled = false;
	private float mSpeed = 0;
	/**
	 * Screen y a newly spawned block must pass before the next block is added; initialize sets it
	 * to half the screen height.
	 */
	private float mNextGapY = 300;
	private int mPoint = 0;
	private int mDropBlockCount  = 0;
	private DialogGameResult mResultDialog = null;
	
	private GameData mData;
	
	GmHandler mHandler = new GmHandler(this);

	/**
	 * Messages run on the Looper of the thread that created this GameManager. EVENT_CALC_POINTS
	 * reposts itself every second, so the score refresh keeps running until pause, stop or game
	 * over removes it.
	 */
	private static class GmHandler extends Handler {
		private final WeakReference<GameManager> mGmWeakReference;
        private GameManager mGm;
        
        public GmHandler(GameManager gameManager) {
        	mGmWeakReference = new WeakReference<GameManager>(gameManager);
        	mGm = mGmWeakReference.get();
        }

        @Override
        public void handleMessage(Message msg) {
        	super.handleMessage(msg);
            switch (msg.what) {
            	case EVENT_ADD_BLOCK:            		
            		// Adding under obj keeps updateData and draw from seeing the list mid-change;
            		// isStarted lets updateData add a block whenever the list runs empty.
            		synchronized (mGm.obj) {
            			mGm.addFaller();
            			mGm.isStarted = true;
					}
            		
                    break;
                case EVENT_GAME_OVER:
                	// Ends the score refresh loop before stop and the result dialog.
                	removeMessages(EVENT_CALC_POINTS);
                	mGm.stop();
                	mGm.showGameOverDialog();
                	break;
                // mContext must be an Activity; the dialog listeners post this message after the
                // game-over dialog closes.
                case EVENT_FINISH:
                	((Activity)mGm.mContext).finish();
                	break;
                case EVENT_CALC_POINTS:
                	mGm.calcPoints();
                	sendEmptyMessageDelayed(EVENT_CALC_POINTS, 1000);
                	break;
                case EVENT_GAME_START:
                	mGm.isGameRunning = true;
                	mGm.startTime = System.currentTimeMillis();
                	// The first block and the first score refresh both come one second after the
                	// game starts.
                	sendEmptyMessageDelayed(EVENT_ADD_BLOCK, 1000);
                	sendEmptyMessageDelayed(EVENT_CALC_POINTS, 1000);
                	mGm.mGlView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
                	break;
                case EVENT_ALL_CLEAR_SOUND:
                	mGm.soundPlay(mGm.mSoundPoint);
                	break;
            	default:
            		break;
            }
        }
	}

	public GameManager(Context context, int dropType, int thingType, 
			int lang,
			GLSurfaceView glview, TextView textPoints, TextView textBats) {
		mContext = context;
		mDropType = dropType;
		mThingType = thingType;
		mDropBlockList = new ArrayList<DropBlock>();
		mThingList = new ThingList(mThingType);
		mGlView = glview;
		mTextPoints = textPoints;
		mTextBats = textBats;
		mSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC,0);
		mSoundBoom = mSoundPool.load(mContext, R.raw.boom, 1);
		mSoundEnding = mSoundPool.load(mContext, R.raw.ending, 1);
		mSoundPoint = mSoundPool.load(mContext, R.raw.point, 1);
		mData = new GameData(mContext);
	}

	/**
	 * Check if any of the speech recognition results match, 
	 * With a falling animal.
	 * 
	 * @param result recognition candidates
	 */
	public void matchStrings(ArrayList<String> result) {
		synchronized (obj) {
			boolean bFound = false;
			String firstString = "";
			
			int index = 0;
			// Blocks are checked in list order and every candidate is tried against each block, so
			// only the first block matched by any candidate is removed; removal waits until after
			// the loop so the list is not changed while it is being iterated.
			for(DropBlock dropBlock : mDropBlockList) {
				
				for(String input : result) {
					String compact = input.replace(" ","");
					// firstString keeps the first non-empty space-stripped candidate, shown when
					// no block matches.
					if(0 == firstString.length())
						firstString = compact;
					if(compact.equals(dropBlock.getAnimalName())) {
						bFound = true;
						if(null != mTermination) {
							// Starts the termination animation at the matched block's position.
							mTermination.setTerminationStart((int)dropBlock.getAx(), (int)dropBlock.getAy());
						}
						mTextBats.setText(input);
						addPoints();
						soundPlay(mSoundPoint);
						break;
					}
				}
				
				if(bFound) {
					break;
				}
				index++;
			}
			
			if(bFound) {
				mDropBlockList.remove(index);
			} else {
				//Didn't find a match. So show the top string.
				mTextBats.setText(firstString);
			}
		}
	}

	public void soundPlay(int soundID) {
		// Plays at full volume, priority 0, no loop and normal rate, only while GameData has sound
		// switched on.
		if(mData.getSoundOnOff())
			mSoundPool.play(soundID, 1, 1, 0, 0, 1);
	}
	
	/**
	 * Raises the score by one and refreshes the display at once instead of waiting for the
	 * one-second refresh.
	 */
	public void addPoints() {
		mPoint++;
		calcPoints();
	}
	
	/**
	 * Points user get in the game.
	 * 
	 * @return the current points
	 */
	public int getPoints() {
		return mPoint;
	}

	/**
	 * Update score display.
	 */
	public void calcPoints() {
		mTextPoints.setText(""+getPoints());
	}
	
	/**
	 * The total number of blocks dropped in this game.
	 * @return the number of dropped blocks
	 */
	public int getTotalBoxs() {
		return mDropBlockCount;
	}

	/**
	 * The user pressed the pause button.
	 */
	public void pause() {
		// The next draw sees isPaused and reloads every block texture.
		isPaused = true;
		// Stop running
		mGlView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		// Stop timer
		mHandler.removeMessages(EVENT_CALC_POINTS);
		// Recorded so resume can shift startTime; for example, paused at 10000 ms and resumed at
		// 13000 ms moves startTime 3000 ms later.
		pauseStartTime = System.currentTimeMillis();
		isGameRunning = false;
	}

	/**
	 * The user pressed the restart button.
	 */
	public void resume() {
		mGlView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
		// Only a resume that follows a pause restarts the score refresh, here after 500 ms.
		if(pauseStartTime > 0) {
			startTime += (System.currentTimeMillis() - pauseStartTime);
			// Start timer
			mHandler.sendEmptyMessageDelayed(EVENT_CALC_POINTS, 500);
			pauseStartTime = 0;
		}
		isGameRunning = true;
	}

	/**
	 * Initialize the game
	 * 
	 * @param gl  OpenGL interface
	 * @param width LCD width
	 * @param height LCD height
	 */
	public void initialize(GL10 gl, int width, int height) {
		mWidth = width;
		mHeight = height;
		
		// Calculate speed from the screen height and the level.
		// Speed is in pixels per updateData call, scaled to screen height with level 4 as the
		// base. Example: height 1400 gives 1400/1500 ≈ 0.93 plus (level − 4) × 0.2, so level 6 is
		// about 1.33. A new block spawns once the last one passes half the height.
		float levelStep = mHeight / 7000F;
		mSpeed = mHeight / 1500F;
		mSpeed += (mData.getLevel() - 4) * levelStep;
		mNextGapY = mHeight / 2F;
	}
	
	/**
	 * Start the play. This is called after initialize.
	 */
	public void start() {
		
		// Handled as EVENT_GAME_START, which sets isGameRunning, records startTime and schedules
		// the first block.
		mHandler.sendEmptyMessageDelayed(EVENT_GAME_START, 10);
		
	}

	/**
	 * The activity ends.
	 */
	public void stop() {
		//Interrupt timer
		if (mHandler != null) {
        	mHandler.removeMessages(EVENT_ADD_BLOCK);
        }
		
        if (mDropBlockList != null) {
        	// Cleared under obj so updateData or draw never iterate a half-cleared list.
        	synchronized (obj) {
        		mDropBlockList.clear();
			}
        }
		mHandler.removeMessages(EVENT_CALC_POINTS);
		mGlView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		// Frees the pool; stop is reached from the game-over message.
		mSoundPool.release();
	}
	
	private void showGameOverDialog() {
		// From Jelly Bean MR1 onward a click dismisses the dialog and the dismiss listener posts
		// EVENT_FINISH; on older versions the click and cancel listeners each post it directly.
		// Either way the Activity finishes 100 ms later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			// Show the result dialog
			mResultDialog = new DialogGameResult(mContext, R.string.game_start_message,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							mResultDialog.dismiss();
						}
					}, 
					null,
					new DialogInterface.OnDismissListener() {
						public void onDismiss(DialogInterface dialog) {
							mHandler.sendEmptyMessageDelayed(EVENT_FINISH, 100);
							mResultDialog = null;
						}}, getPoints(),getTotalBoxs());
		} else {
			mResultDialog = new DialogGameResult(mContext, R.string.game_start_message, 
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							mHandler.sendEmptyMessageDelayed(EVENT_FINISH, 100);
							mResultDialog = null;
						}}, null, 
						new DialogInterface.OnCancelListener() {
							public void onCancel(DialogInterface dialog) {
								mHandler.sendEmptyMessageDelayed(EVENT_FINISH, 100);
								mResultDialog = null;
							}}, getPoints(),getTotalBoxs());
		}
	}
	
	public void addFaller() {
		boolean power = false;
		// Every tenth block (counts 10, 20, 30 and so on) becomes a power block; the first block,
		// at count 0, never does.
		if((mDropBlockCount > 0) && (0 == (mDropBlockCount % 10)))
			power = true;
		
		// Get a Thing from the list.
		boolean bFound = false;
		boolean bExitLoop = false;
		Thing thing = null;
		int j=0;
		// Redraws while the drawn Thing's text or image id equals the animal id of a block already
		// falling; once j passes 50 (the 52nd draw) the last Thing is accepted even if it repeats.
		// A null Thing means the list is exhausted and sets noMoreBlocks.
		do {
			bFound = false;
			thing = mThingList.getThing();
			if(null != thing) {
				for(DropBlock tmp : mDropBlockList) {
					if((tmp.getAnimalId() == thing.text) || (tmp.getAnimalId() == thing.image)) {
						bFound = true;
						break;
					}
				}
				if(false == bFound) {
					bExitLoop = true;
				}
				if(j>50) {
					bExitLoop = true;
				}
			} else {
				bExitLoop = true;
				noMoreBlocks = true;
			}
			j++;
		} while(false == bExitLoop);
		
		if(null != thing) {
			//Add the new block to the list
			DropBlock dropBlock = new DropBlock(mContext, mDropType, thing, power,
					mWidth, mHeight, mData.getShowText());
			mDropBlockList.add(dropBlock);
			mDropBlockCount++;
		} else {
			noMoreBlocks = true;
		}
	}
	
	
	
	/**
	 * Update game data.
	 * 
	 * @param gl OpenGL interface
	 */
	public void updateData(GL10 gl) {
		// The animations are created here because their textures need the GL10 passed in.
		if (null == mCrashFence) {
			mCrashFence = new CrashFenceAni(mContext, mWidth, mHeight, 0, 0);
			if(!mCrashFence.bInitialized) {
				mCrashFence.InitTexture(gl);
			}
		}

		if (null == mTermination) {
			mTermination = new TerminationAni(mContext, mWidth, mHeight, 0, 0);
			if (!mTermination.bInitialized) {
				mTermination.InitTexture(gl);
			}
		}

		synchronized (obj) {

			// mDropBlockList
			if (mDropBlockList.size() > 0) {
                int index = 0;
                int crashIndex = -1;
			    mLastBlock = null;
				for (DropBlock dropBlock : mDropBlockList) {
					// A new block only loads its texture on this pass and is not moved or counted
					// until the next one.
					if (false == dropBlock.bInitialized) {
						dropBlock.InitTexture(gl);
						continue;
					}
					dropBlock.setAy(dropBlock.getAy() + mSpeed);
					
					// Check if the faller has hit something.
					if(mEggFarm.getFenceCount() > 0) {
						if(mEggFarm.getFenceYPos() <=
								(dropBlock.getAy() + dropBlock.getHeight())) {
							crashIndex = index;
							mCrashRemain = mEggFarm.crash();
						}
					} else if(mEggFarm.getEggCount() > 0) {
						if(mEggFarm.getEggYPos() <=
								(dropBlock.getAy() + dropBlock.getHeight())) {
							crashIndex = index;
							mCrashRemain = mEggFarm.crash();
						}						
					} else {
						// Now falling outside of the screen.
						if(mHeight <= (dropBlock.getAy() + dropBlock.getHeight())) {
							crashIndex = index;
							mCrashRemain = mEggFarm.crash();
						}
					}
					mLastBlock = dropBlock;
					index++;
				}

				// mLastBlock is the newest moved block; once it passes mNextGapY, setCallChild
				// makes sure it triggers only one new block.
				if ((mLastBlock != null) && 
						(mLastBlock.getAy() > mNextGapY) && 
						(mLastBlock.getCallChild() == false)) {
					mLastBlock.setCallChild(true);
					addFaller();
				}

				// crashIndex holds the last block found crashing in this pass, and only that block
				// is removed and starts the crash animation at its position.
				if (crashIndex > -1) {
					if(null != mCrashFence) {
						mCrashFence.setCrashStart((int)mDropBlockList.get(crashIndex).getAx(),
								(int)mDropBlockList.get(crashIndex).getAy());
					}
					// Remove the crashed block
					mDropBlockList.remove(crashIndex);
					soundPlay(mSoundBoom);
				}
			} else if(true == isStarted) {
				if(mCrashRemain)
					addFaller();
			}
			
			// Init textures
			if (false == mEggFarm.bInitialized) {
				mEggFarm.InitTexture(gl);
			}
			if (!mCrashFence.bInitialized) {
				mCrashFence.InitTexture(gl);
			}
			if(!mTermination.bInitialized) {
				mTermination.InitTexture(gl);
			}
			
			// Termination Ani Array process
			if(null != mTerminationArray) {
				for(TerminationAni term : mTerminationArray) {
					if(!term.bInitialized) {
						term.InitTexture(gl);
					}
				}
			}
			
			// Two end conditions: the farm is used up, or the Thing list is exhausted and no block
			// is still falling. The one-second delay gives the ending sound time to play before
			// stop releases the sound pool.
			if (!mCrashRemain) {
				// Schedule game over
				if(!isStopCalled) {
					isStopCalled = true;
					soundPlay(mSoundEnding);
					mHandler.sendEmptyMessageDelayed(EVENT_GAME_OVER, 1000);
				}
		    } else if(noMoreBlocks && (mDropBlockList.size() <= 0)) {
		    	if(!isStopCalled) {
					isStopCalled = true;
					soundPlay(mSoundEnding);
					mHandler.sendEmptyMessageDelayed(EVENT_GAME_OVER, 1000);
				}
		    }
		}
	} // updateData

	/**
	 * Render
	 * 
	 * @param gl OpenGL interface
	 */
	public void draw(GL10 gl) {
		// Clear the color and depth buffers
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		synchronized (obj) {
			// If just resumed from the paused state,
			// The textures are reloaded by the program.
			if (isPaused) {
				for (DropBlock dropBlock : mDropBlockList) {
					dropBlock.resumeTexture(gl);
				}
				isPaused = false;
			}

			// mDropBlockList
			if (mDropBlockList.size() > 0) {
				for (DropBlock dropBlock : mDropBlockList) {
					if (true == dropBlock.bInitialized) {
						dropBlock.draw(gl);
					}
				}
			}

			if (mEggFarm != null) {
				if (true == mEggFarm.bInitialized) {
					// The farm disappears once mCrashRemain is false.
					if(mCrashRemain)
						mEggFarm.draw(gl);
				}
			} else {
				// Created with the size stored by initialize; its textures are loaded later in
				// updateData.
				mEggFarm = new EggFarm(mContext, mWidth, mHeight);
			}

			if(null != mCrashFence) {
				if(mCrashFence.bInitialized) {
					mCrashFence.draw(gl);
				}
			}

			if(null != mTermination) {
				if(mTermination.bInitialized) {
					mTermination.draw(gl);
				}
			}

			if(null != mTerminationArray) {
				for(TerminationAni term : mTerminationArray) {
					if(term.bInitialized) {
						term.draw(gl);
					}
				}
			}

		}
	}

}
