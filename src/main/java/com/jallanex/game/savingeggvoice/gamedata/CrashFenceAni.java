package com.jallanex.game.savingeggvoice.gamedata;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.opengl.GLUtils;

import com.jallanex.game.savingeggvoice.R;
import com.jallanex.game.savingeggvoice.Util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Five-frame crash animation drawn as one textured quad at (ax, ay). It plays only after
 * setCrashStart and hides itself when the run ends.
 */
public class CrashFenceAni {

	private static final String TAG = "CrashFenceAni";

	public boolean bInitialized = false;

	int test = 0;

	private int imageWidth;
	private int imageHeight;

	// OpengL ES 텍스처정보를 저장하는 변수
	private int[] textures = new int[5];

	private int mImageIndex = 0;
	private int mCount = 0;
	private boolean mShow = false;

	private int mWidth;
	private int mHeight;

	private int ax = 0, ay = 0;

	private Context mContext;

	// 사각형을 구성하는 4각형
	private float[] vertices = {
	    1.0f, 1.0f, 0.0f,     // 0--1
	   -1.0f, 1.0f, 0.0f,     // |  |
	   -1.0f, -1.0f, 0.0f,    // |  |
	    1.0f, -1.0f, 0.0f     // 3--2
	};
	
	// 이미지를 어디서부터 시작해서 매핑할 것인가?
	private float[] texture = {
	    0.0f, 1.0f,     // 1--0
	    1.0f, 1.0f,     // |  |
	    0.0f, 0.0f,     // |  |
	    1.0f, 0.0f      // 3--2
	};

	private FloatBuffer vertexBuffer;
	private FloatBuffer textureBuffer;

	public CrashFenceAni(Context context, int width, int height, int posx,
			int posy) {

		// 사각형을 만들때 -> 정점은 4개가 필요하고 최소한 정점을 float형으로 해야 하니깐
		// float형(4 byte) * 3 좌표 * 4 정점 => 48 byte 메모리 할당
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(vertices.length * 4);
		// 메모리 할당에 있어서 시스템에 따라 바이트 순서가 다르구나..호환성을 위한 코드
		byteBuf.order(ByteOrder.nativeOrder());
		// 이 부분은 Buffer형이기 때문에 추후 OpenGL에 전달해야 하기 때문에 -> 포인터 개념
		// 앞에서 저장한 데이터를 이제 Opengl 형태로 변환하는 작업
		vertexBuffer = byteBuf.asFloatBuffer();
		// 정점 데이터를 FloatBuffer형태로 채워 넣는 코드
		vertexBuffer.put(vertices);
		// 읽기 위치를 버퍼의 처음으로 되돌린다.
		vertexBuffer.position(0);

		byteBuf = ByteBuffer.allocateDirect(texture.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		textureBuffer = byteBuf.asFloatBuffer();
		textureBuffer.put(texture);
		textureBuffer.position(0);

		mWidth = width;
		mHeight = height;
		ax = posx;
		ay = posy;

		mContext = context;
	
	}
	
	/**
	 * Restarts from frame 0 even if a run is still playing.
	 */
	public void setCrashStart(int x, int y) {
		ax = x;
		ay = y;
		mCount = 0;
		mShow = true;
	}

	public void draw(GL10 gl) {

		if (mShow) {

			// mCount % 20 runs 0..19, so dividing by 4 gives frame 0..4, each held for 4 draws.
			// The result must stay below textures.length.
			mImageIndex = (mCount%20)/4;

			Util
			.partsLog(TAG, "mCount = " + mCount + ", imageIndex = "
					+ mImageIndex);

			drawCrash(gl, ax, ay, mImageIndex);

			mCount++;
			
			// Draws happen for mCount 0 through 65, which is 66 draws: three full 20-draw cycles,
			// then frame 0 and frame 1 again.
			if (mCount > 65) {
				mShow = false;
			}
		}		
	}

	// 화면상에 해당 블록레 대한 정보를 출력해주는 함수
	public void drawCrash(GL10 gl, int x, int y, int index) {

		// Corners are in triangle-strip order, paired with the texture table. The size is
		// imageWidth x imageHeight, which stays 0 until InitTexture runs.
		float vertices[] = { x, y + imageHeight, 0.0f, x + imageWidth,
				y + imageHeight, 0.0f, x, y, 0.0f, x + imageWidth, y, 0.0f, };

		vertexBuffer.put(vertices);
		// The 12 floats fill the buffer exactly, so the position must go back to 0 before the next
		// put or the put overflows.
		vertexBuffer.position(0);

		textureBuffer.put(texture);
		textureBuffer.position(0);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[index]);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

	}

	// gl 객체를 전달하여 해당 texture생성 함수
	public void InitTexture(GL10 gl) {

		// Resource id 배열
		int[] res_id = new int[] { R.drawable._crash_fence_00,
				R.drawable._crash_fence_01, R.drawable._crash_fence_02,
				R.drawable._crash_fence_03, R.drawable._crash_fence_04 };

		// 리소스 id에 따라서 텍스처 생성
		gl.glGenTextures(res_id.length, textures, 0);

		for (int i = 0; i < res_id.length; i++) {

			// read resource
			Bitmap bitmap = BitmapFactory.decodeResource(
					this.mContext.getResources(), res_id[i]);

			Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);

			// 이 이미지 위에 맵을 붙일것이므로 맵을 얹는다.
			Canvas canvas = new Canvas(copy);
			// 일단 이 이미지 클리어
			copy.eraseColor(0);
			// 복사본을 자기 자신 위에 그린다.
			canvas.drawBitmap(copy, 0, 0, null);

			// These are overwritten on every pass, so all frames are drawn at the last resource's
			// size.
			imageWidth = bitmap.getWidth();
			imageHeight = bitmap.getHeight();

			// 텍스처정보를 생성
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[i]);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
					GL10.GL_NEAREST);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
					GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,
					GL10.GL_REPEAT);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,
					GL10.GL_REPEAT);

			// 2D 텍스처로 이미지를 입힌다.
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);

			// texImage2D has already copied the pixels into GL, so the bitmaps can be freed here.
			bitmap.recycle();
			copy.recycle();
		}

		bInitialized = true;
	}
	
	public int getAx() {
		return ax;
	}
	public void setAx(int x) {
		ax = x;
	}
	public int getAy() {
		return ay;
	}
	public void setAy(int y) {
		ay = y;
	}	
}
