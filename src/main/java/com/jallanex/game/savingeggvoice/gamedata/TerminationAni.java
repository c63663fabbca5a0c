/*
 * Plays a short five-frame sprite animation with OpenGL ES 1.0 at a chosen point. InitTexture must
 * run first on the GL thread: it loads five drawables into textures and records the image size.
 * setTerminationStart sets the position, resets the frame counter and turns the animation on. Each
 * later draw call picks a frame from the counter and passes it to drawCrash, which rebuilds and
 * draws one textured quad, until the counter runs out.
 */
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

public class TerminationAni {
	public boolean bInitialized = false;
	int test = 0;
	private static final String TAG = "CrashFenceAni";
	private int [] textures = new int[5];
	private int mWidth, mHeight;

	private Context mContext;
	private int mImageIndex = 0;
	private int mCount = 0;
	private boolean mShow = false;

	private int ax = 0, ay = 0;

	/**
	 * These starting values only fill the direct buffer once; drawCrash overwrites all twelve
	 * floats before every draw.
	 */
	private float vertices[] = {
		    1.0f, 1.0f,  0.0f,
		    -1.0f,  1.0f,  0.0f,
		    -1.0f, -1.0f,  0.0f,
		     1.0f, -1.0f,  0.0f
		};
	/**
	 * Each (s,t) pair matches the corner at the same position in drawCrash's vertex list, with t =
	 * 1 on the top edge at y + imageHeight.
	 */
	private float texture[] = {
		    0.0f, 1.0f,
		    1.0f,  1.0f,
		    0.0f, 0.0f,
		    1.0f,  0.0f
		};
		 
	private FloatBuffer vertexBuffer;
	private FloatBuffer textureBuffer;

	private int imageWidth;
	private int imageHeight;

	public TerminationAni(Context context, int cx, int cy, int x, int y)
	{
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(vertices.length * 4);
	    byteBuf.order(ByteOrder.nativeOrder());
	    vertexBuffer = byteBuf.asFloatBuffer();
	    vertexBuffer.put(vertices);
	    vertexBuffer.position(0);
	    byteBuf = ByteBuffer.allocateDirect(texture.length * 4);
	    byteBuf.order(ByteOrder.nativeOrder());
	    textureBuffer = byteBuf.asFloatBuffer();
	    textureBuffer.put(texture);
	    textureBuffer.position(0);

	    mWidth = cx;
	    mHeight = cy;
	    ax = x;
	    ay = y;
	    
	    mContext = context;
	}
	
	public void setTerminationStart(int x, int y){
		ax = x;ay = y;
		mCount = 0;
		mShow = true;
	}
	public void draw(GL10 gl) {
		if(mShow == true) {
			// Each of the frames 0..4 is shown for four calls, and the cycle repeats every 20
			// calls; for example, mCount 27 gives 27 % 20 = 7 and 7 / 4 = 1.
			mImageIndex = (mCount%20)/4;
	        Util.partsLog(TAG, "mCount = " + mCount + ", imageIndex = " + mImageIndex);
	        drawCrash(gl, ax, ay, mImageIndex);
			mCount++;
			// The animation stops once mCount reaches 66, so one start shows 66 calls, which is
			// three full cycles plus part of a fourth.
			if(mCount > 65)
				mShow = false;
		}
	}

	public void drawCrash(GL10 gl, int x, int y, int index) {
        // The quad's lower-left corner is (x, y), and it uses the size of the last loaded bitmap.
        // The corners are ordered top-left, top-right, bottom-left, bottom-right so that a
        // four-vertex triangle strip covers the rectangle.
        float vertices[] = {
        	    x, imageHeight + y,  0.0f,
        	    imageWidth + x,  imageHeight + y,  0.0f,
        	    x, y,  0.0f,
        	    imageWidth + x, y,  0.0f
        	};
        // The shared buffer is overwritten and then rewound to position 0, because GL reads the
        // pointer from the buffer's current position.
        vertexBuffer.put(vertices);
        vertexBuffer.position(0);
        textureBuffer.put(texture);
        textureBuffer.position(0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[index]);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		// Resetting the modelview matrix stops earlier transforms from shifting this quad.
		gl.glLoadIdentity();
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	 public void InitTexture(GL10 gl) {
		 	int [] draw_id = {
		 			R.drawable._termination_00,			
		 			R.drawable._termination_01,
		 			R.drawable._termination_02,	
		 			R.drawable._termination_03,	
		 			R.drawable._termination_04,	
		 	};
			// Five texture names are made, one for each entry in draw_id and each slot in
			// textures.
			gl.glGenTextures(5, textures, 0);
	    	Bitmap bitmap;
		    for(int i = 0; i < draw_id.length; i++) {
			    bitmap = BitmapFactory.decodeResource(mContext.getResources(), draw_id[i]);
		    	Bitmap bmp = bitmap.copy(Bitmap.Config.ARGB_8888, true); // 32bit
		    	Canvas bitmapCanvas = new Canvas(bmp);
		    	bmp.eraseColor(0);
		   		bitmapCanvas.drawBitmap(bmp, 0, 0, null);
	  	   		// These fields are overwritten on each pass, so every frame is drawn at the size
	  	   		// of the last bitmap.
	  	   		imageWidth = bitmap.getWidth();
		   		imageHeight = bitmap.getHeight();
		   		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[i]);
		   		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_NEAREST);
		   		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
		   		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		   		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
				// The decoded bitmap is uploaded to the bound texture. GL keeps its own copy, so
				// both bitmaps can be recycled straight after.
				GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
				bitmap.recycle();
				bmp.recycle();	    
		    }
		    
            // The flag is set only after all five textures are uploaded.
            bInitialized = true;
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
}
