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
 * Fence row and egg row at the bottom of the screen, which also count the player's lives: crash()
 * uses up fences first, then eggs. InitTexture creates the textures on the GL thread, and
 * bInitialized is set only after both are loaded.
 */
public class EggFarm {

	private static final String TAG = "eggvoice:EggFarm";
	private FloatBuffer vertexBuffer; // buffer holding the vertices
	private FloatBuffer textureBuffer; // buffer holding the texture coordinates
	private Context mContext;
	public boolean bInitialized = false;
	int test=0;
	private int[] textures = new int[2];
	private int mWidth, mHeight;
	private int fenceWidth, fenceHeight; 
	private int eggWidth, eggHeight; 
	private int fenceYDp=50;
	private int fenceYpos, eggYpos;
	private int mFenceCount, mEggCount;

	// Start x,y position
	private int ax= 0;
	private int ay = 0;


	/**
	 * Default quad. drawFence and drawEgg overwrite these 12 floats in vertexBuffer with pixel
	 * coordinates before each draw.
	 */
	private float vertices[] = { 
			 1.0f,  1.0f,  0.0f,
			-1.0f,  1.0f,  0.0f,
			-1.0f, -1.0f,  0.0f,
			 1.0f, -1.0f,  0.0f
	};

	private float texture[] = {
			0.0f, 1.0f,
			1.0f, 1.0f,
			0.0f, 0.0f,
			1.0f, 0.0f
	};

	public EggFarm(Context context, int width, int  height) {

		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(vertices.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		vertexBuffer = byteBuffer.asFloatBuffer();
		vertexBuffer.put(vertices);
		vertexBuffer.position(0);

		byteBuffer = ByteBuffer.allocateDirect(texture.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		textureBuffer = byteBuffer.asFloatBuffer();
		textureBuffer.put(texture);
		textureBuffer.position(0);

		mWidth = width;
		mHeight = height;

		mContext = context;
		// The top of the fence row sits fenceYDp above the bottom edge, as converted by
		// Util.DpToPixel. The egg row goes at fenceYpos + fenceHeight once the fence texture is
		// loaded.
		fenceYpos = mHeight - (int)Util.DpToPixel(mContext, fenceYDp);
		mFenceCount = 8;
		mEggCount = 3;
	}

	//Render the shape
	public void draw(GL10 gl) {
		// draw fences
		for(int i = mFenceCount - 1; i >= 0; i--) {
			// Fences are laid side by side from x 1, each fenceWidth wide, so eight fences span 8
			// * fenceWidth pixels.
			drawFence(gl, 1 + fenceWidth * i, fenceYpos);
		}

		// draw egg
		int half, i;
		// eggWidth is zero until InitTextureEgg runs, so this must only run after InitTexture.
		// Example: mWidth 1080 and eggWidth 100 give rowCount 10 and half 5, so three eggs sit at
		// x 400, 500 and 600. With two eggs left they sit at 600 and 500, so the leftmost egg
		// disappears first.
		int rowCount = mWidth / eggWidth;
		half = rowCount / 2;
		for(i = mEggCount - 1; i >= 0; i--) {
			drawEgg(gl, (rowCount - half - (i-1))*eggWidth, eggYpos);
		}

	}

	public void drawFence(GL10 gl, int xPos, int yPos) {


		float vertices[] = { 
				xPos,               yPos + fenceHeight,  0.0f,
				xPos + fenceWidth,  yPos + fenceHeight,  0.0f,
				xPos,               yPos,                0.0f,
				xPos + fenceWidth,  yPos,                0.0f
		};

		//texture mapping
		vertexBuffer.put(vertices);
		// Rewind after put so glVertexPointer reads from the first vertex, and the next put writes
		// from index 0 again instead of overflowing the 12-float buffer.
		vertexBuffer.position(0);
		textureBuffer.put(texture);
		textureBuffer.position(0);

		// Bind the fence texture
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);

		// Begin drawing in GL
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();

		// Setup the arrays to populate the pointers
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);

		// The strip order top-left, top-right, bottom-left, bottom-right gives two triangles that
		// cover the rectangle.
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	public void drawEgg(GL10 gl, int xPos, int yPos) {


		float vertices[] = { 
				xPos,             yPos + eggHeight,  0.0f,
				xPos + eggWidth,  yPos + eggHeight,  0.0f,
				xPos,             yPos,              0.0f,
				xPos + eggWidth,  yPos,              0.0f
		};

		//texture mapping
		vertexBuffer.put(vertices);
		vertexBuffer.position(0);
		textureBuffer.put(texture);
		textureBuffer.position(0);

		// Bind the egg texture
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[1]);

		// Begin drawing in GL
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();

		// Setup the arrays to populate the pointers
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);

		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	//Load the textures for the fence and the egg
	public void InitTexture(GL10 gl) {
		// Names for both textures must exist before the two loaders bind textures[0] and
		// textures[1].
		gl.glGenTextures(2, textures, 0);
		// The fence must load first, because InitTextureEgg reads fenceHeight to place the egg
		// row.
		InitTextureFence(gl);
		InitTextureEgg(gl);
		bInitialized = true;
	}

	public void InitTextureFence(GL10 gl) {
		Bitmap image;

		image = BitmapFactory.decodeResource(mContext.getResources(),R.drawable._fence);
		Bitmap bitmap = image.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(bitmap);
		bitmap.eraseColor(0x00000000);
		canvas.drawBitmap(bitmap, 0,0, null);
		// The size is read before the Bitmaps are recycled below. GLUtils.texImage2D uploads image
		// into GL's own texture storage, so recycling afterwards does not affect the texture.
		// fenceWidth and fenceHeight drive both drawing and the hit tests.
		fenceWidth = image.getWidth();
		fenceHeight = image.getHeight();
		//Bind the generated texture...
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		//Nearest filter for minification, linear for magnification
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		//Different possible texture parameters, e.g. GL10.GL_CLAMP_TO_EDGE
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);

		//Use the Android GLUtils to specify a two-dimensional texture image from our bitmap 
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, image, 0);

		//Clean up
		image.recycle();
		bitmap.recycle();

	}

	public void InitTextureEgg(GL10 gl) {
		Bitmap image;

		image = BitmapFactory.decodeResource(mContext.getResources(),R.drawable._egg);
		Bitmap bitmap = image.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(bitmap);
		bitmap.eraseColor(0x00000000);
		canvas.drawBitmap(bitmap, 0,0, null);
		eggWidth = image.getWidth();
		eggHeight = image.getHeight();
		//Bind the generated texture...
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[1]);
		//Nearest filter for minification, linear for magnification
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		//Different possible texture parameters, e.g. GL10.GL_CLAMP_TO_EDGE
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);

		//Use the Android GLUtils to specify a two-dimensional texture image from our bitmap 
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, image, 0);

		//Clean up
		image.recycle();
		bitmap.recycle();

		// This depends on fenceHeight, so InitTextureFence must have run before this method.
		eggYpos = fenceYpos + fenceHeight;

	}

	public int getAx() {
		return ax;
	}

	public void setAx(int ax) {
		this.ax = ax;
	}

	public int getAy() {
		return ay;
	}

	public void setAy(int ay) {
		this.ay = ay;
	}

	public int getFenceCount() {
		return mFenceCount;
	}

	/**
	 * 
	 * @return Number of remaining eggs.
	 */
	public int getEggCount() {
		return mEggCount;
	}

	public int getFenceYPos() {
		return fenceYpos;
	}

	public int getEggYPos() {
		return eggYpos;
	}
	
	/**
	 * Returns false only when no fence remains and at most one egg is left, so mEggCount never
	 * drops below 1. Example: 8 fences and 3 eggs absorb 10 hits, and the 11th hit returns false.
	 */
	public boolean crash() {
		boolean bRemain = true;
		if(mFenceCount > 0) {
			mFenceCount--;
		} else {
			if(mEggCount > 1) {
				mEggCount--;
			} else {
				bRemain = false;
			}
		}
		return bRemain;
	}
}
