/*
 * Constants and small helpers shared across the game: ad unit ids, dialog kinds, and the Intent
 * extra keys and values that choose the drop type, input type, practice type and thing category,
 * plus a throttled logger and dp/pixel conversion. Each helper is static and reads only its
 * arguments, the device display metrics or the logger's counter.
 */
package com.jallanex.game.savingeggvoice;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

public class Util {

	public static final boolean DBG = false;
	
	public static final String AD_BANNER_ID = "ca-app-pub-0000000000000000/0000000000";
	public static final String AD_INTERSTITIAL_ID = "ca-app-pub-0000000000000000/1111111111";
	
	/**
	 * SavingEggVoice compares the stored game count against this and loads an interstitial only
	 * when the count is above it, so from the ninth counted game on.
	 */
	public static final int DISPLAY_ADS_COUNT = 8;
	
	public static final int DIALOG_TYPE_OK = 0;
	public static final int DIALOG_TYPE_OK_CANCEL = 1;
	
	/** 드롭(떨어지는) 아이템 타입 정의 */
	public static final String DROP_TYPE = "DROP_TYPE";
	public static final int DROP_TYPE_TEXT = 0;
	public static final int DROP_TYPE_IMAGE = 1;
	
	/** 사용자 입력 타입 정의 */
	public static final String INPUT_TYPE = "INPUT_TYPE";
	public static final int INPUT_TYPE_VOICE = 0;
	public static final int INPUT_TYPE_IME = 1;
	
	/** Practice 타입 정의 */
	public static final String PRACTICE_TYPE = "PRACTICE_TYPE";
	public static final int PRACTICE_TYPE_SHORT = 0;	// 매칭처리 시 문자열의 일부분만 일치하는 경우 성공처리
	public static final int PRACTICE_TYPE_LONG = 1;		// 매칭처리 시 문자열의 전부분 일치하는 경우 성공처리
	
	/** 실행되는 드롭아이템(이미지)의 분류 정의 */
	public static final String THING_TYPE = "THING_TYPE";
	public static final int THING_TYPE_ANIMAL = 0;
	public static final int THING_TYPE_THING = 1;
	public static final int THING_TYPE_PLANT = 2;
	public static final int THING_TYPE_ALL = 3;
	
	public static final String THING_IMAGE_ID = "THING_IMAGE_ID";
	
	public static final String DISPLAY_HEIGHT = "display_height";
	
    /**
     * Logs only when the counter is a multiple of 100, so at counts 0, 100, …, 1000. The call made
     * at 1098 raises the counter to 1099 and resets it to 0, so the next call logs again. The
     * counter is static and shared by every tag.
     */
    public static void partsLog(String tag, String msg) {
        if(cnt % 100 == 0) {
            Log.w(tag, msg);
        }
        cnt++;
        if(cnt > 1098) {
            cnt = 0;
        }
    }

    private static int cnt = 0;

    /**
     * Scales by the display density, so 10 dp on a 480 dpi screen (factor 3) gives 30.0 pixels.
     */
    public static float DpToPixel(Context context, int dp) {
    	return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
    
    public static int PixelToDp(Context context, int pixel) {
    	DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    	// Divides by densityDpi/160. For example, 300 px at 480 dpi gives 100 dp, and the int cast
    	// truncates any fraction toward zero.
    	float dp = pixel / (metrics.densityDpi / 160f);
    	return (int)dp;
    }
}
