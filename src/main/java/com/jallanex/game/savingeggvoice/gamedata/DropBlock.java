/*
 * Builds one falling block as an OpenGL ES textured quad: either a drawable picture scaled to 240
 * pixels wide, optionally with its name as a caption underneath, or a name string drawn as
 * outlined text. The constructor fills direct float buffers and picks a resource id from the Thing
 * by drop type; no bitmap or GL work happens there. InitTexture, called with a current GL context,
 * rasterizes the bitmap, uploads it as a texture, records its pixel size and chooses a random x.
 * draw then places a quad of that size at the stored or given position, and resumeTexture rebuilds
 * the texture from the same resources. Callers move and test the block through the getters and
 * setters.
 */
package com.jallanex.game.savingeggvoice.gamedata;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.opengl.GLUtils;

import com.jallanex.game.savingeggvoice.Util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class DropBlock {

	private static final String TAG = "eggvoice:DropBlock";
	
	/**
	 * Set to true when InitTexture, or the text branch of resumeTexture, has uploaded a texture;
	 * draw does not check it.
	 */
	public boolean bInitialized = false;
	/**
	 * Public flags that this class only stores; bCallChild is also reachable through getCallChild
	 * and setCallChild.
	 */
	public boolean bBoom = false;	
	public boolean bCallChild = false;

	/**
	 * count goes up once per draw call; isShowText decides whether an image block gets its name
	 * drawn as a caption below the picture.
	 */
	int count = 0;	
	boolean isShowText = false;

	/**
	 * When true, the letters of a text block are filled red instead of black.
	 */
	private boolean mPower = false;

	/**
	 * Pixel size of the final bitmap, used both as the quad size in draw and as the width
	 * subtracted in setRandomXPos; both stay 0 until a texture is built, so drawing earlier gives
	 * an empty quad.
	 */
	private int imgWidth;
	private int imgHeight;

	// OpengL ES 텍스처정보를 저장하는 변수
	private int[] textures = new int[1];

	private int mScreenWidth = 0;
	/**
	 * Holds a string resource id or a drawable id depending on the constructor's type; maxWidth
	 * and mScreenWidth both receive the constructor's width.
	 */
	private int mAnimal;
	private int maxWidth;
	private String mAnimalName;

	/**
	 * Position used by draw(gl); ax is set randomly when the texture is built, and ay stays 0
	 * until setAy is called.
	 */
	private float ax = 0, ay = 0;

	private Context mContext;

	/**
	 * Compared with Util.DROP_TYPE_IMAGE when building textures to choose between a picture bitmap
	 * and a text bitmap.
	 */
	private int mDropType = 0;

	// 사각형을 구성하는 4각형(아마도 두 개의 삼각형을 이용해서 하나의 사각형으로 구성해도 될것같은디?)
	private float[] vertices = {
	    1.0f, 1.0f, 0.0f,     // 0--1
	   -1.0f, 1.0f, 0.0f,     // |  |
	   -1.0f, -1.0f, 0.0f,    // |  |
	    1.0f, -1.0f, 0.0f     // 3--2
	};	// x, y 축, z

	// 어떤 이미지를 어디서부터 매핑해서 시작해야 하는가
	// 이미지를 어디서부터 시작해서 매핑할 것인가?
	private float[] texture = {
	    0.0f, 1.0f,     // 1--0
	    1.0f, 1.0f,     // |  |
	    0.0f, 0.0f,     // |  |
	    1.0f, 0.0f      // 3--2
	};	// x, y

	/**
	 * Direct, native-order buffers passed to OpenGL; the vertex buffer holds exactly 12 floats and
	 * the texture buffer 8, matching what draw rewrites every frame.
	 */
	private FloatBuffer vertexBuffer;
	private FloatBuffer textureBuffer;

	/**
	 * Only buffers and resource choice happen here. getString on thing.text needs a valid string
	 * resource id even for image blocks, because the name is resolved for every type.
	 */
	public DropBlock(Context context, int type, Thing thing, boolean power, int width, int height, boolean isShowAnimalName) {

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
		
		// Type 0 keeps a string resource id and any other type keeps a drawable id. mAnimalName
		// always comes from thing.text.
		if (type == Util.DROP_TYPE_TEXT) {
			mAnimal = thing.text;
		}
		else {
			mAnimal = thing.image;
		}

		maxWidth = width;
		mContext = context;
		mDropType = type;

		// Resolved once here for the image caption and for getAnimalName, whatever the drop type.
		mAnimalName = mContext.getString(thing.text);

		mScreenWidth = width;

		mPower = power;
		isShowText = isShowAnimalName;
	}

	// 화면상에 해당 블록레 대한 정보를 출력해주는 함수
	public void draw(GL10 gl) {

		this.draw(gl, ax, ay);
	}

	// 화면상에 해당 블록레 대한 정보를 출력해주는 함수
	public void draw(GL10 gl, float x, float y) {

		// Corners in the order (x, y+h), (x+w, y+h), (x, y), (x+w, y) pair with the texture array,
		// so the strip's two triangles cover the rectangle; x = 100, y = 50 with a 240x160 texture
		// gives corners from 100..340 by 50..210.
		float vertices[] = { x, y + imgHeight, 0.0f, 
							 x + imgWidth, y + imgHeight, 0.0f, 
							 x, y, 0.0f, 
							 x + imgWidth, y, 0.0f, };

		// put fills all 12 floats and leaves the position at the limit, so rewinding to 0 is
		// needed both for glVertexPointer to read from the start and for the next frame's put not
		// to overflow.
		vertexBuffer.put(vertices);
		vertexBuffer.position(0);

		textureBuffer.put(texture);
		textureBuffer.position(0);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		// Resetting the modelview means the vertices are taken directly in the projection's space,
		// with no transform left over from other objects.
		gl.glLoadIdentity();

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		
		count++;
	}

	/**
	 * Must run with a current GL context before draw, because it sets the texture and the size
	 * that draw and setRandomXPos depend on.
	 */
	public void InitTexture(GL10 gl) {

		// 이미지 블록
		if (mDropType == Util.DROP_TYPE_IMAGE) {

			Bitmap orgBitmap = BitmapFactory.decodeResource(this.mContext.getResources(), mAnimal);
			float aspectRatio = orgBitmap.getWidth() / 
							 (float) orgBitmap.getHeight();
			
			// The picture is always scaled to 240 pixels wide, keeping its aspect ratio: a 480x320
			// drawable gives aspectRatio 1.5 and a 240x160 bitmap.
			int width = 240;
			int height = Math.round(width / aspectRatio);
			
			Bitmap bitmap = Bitmap.createScaledBitmap(orgBitmap, 
											 width, height, false);
			
			// getConfig can return null for formats Bitmap does not describe, in which case
			// ARGB_8888 is used for the copy.
			Bitmap.Config config = bitmap.getConfig();
			if(config == null){
			    config = Bitmap.Config.ARGB_8888;
			}
			
			Bitmap copy;
			
			// Without a caption, the scaled picture is copied onto a transparent bitmap of the
			// same size.
			if (isShowText == false) {
			
				copy = Bitmap
				.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
						config);			
	
				Canvas canvas = new Canvas(copy);
				copy.eraseColor(0);	
				canvas.drawBitmap(bitmap, 0, 0, null);

			}
			else {
	        	// Caption size follows screen width: a 1080-pixel screen gives 1080 / 26.0 = 41.5,
	        	// truncated to a 41-pixel font.
	        	int textsize = (int)(mScreenWidth/26.0f);
		    	int calcHeight = (int)(mScreenWidth/93.6f);		        
		        		        	
		        Paint textPaint = new Paint();
		        textPaint.setTextSize(textsize);
		        textPaint.setAntiAlias(true);
		        textPaint.setARGB(255, 0, 0, 0);
		        textPaint.setTextAlign(Paint.Align.LEFT);
		        textPaint.setStyle(Paint.Style.FILL);
		    	textPaint.setTextScaleX(1.0f);
		    	
		        // Outline		        
		        Paint textPaintOutline = new Paint();
		        textPaintOutline.setTextSize(textsize);
		        textPaintOutline.setAntiAlias(true);
		        textPaintOutline.setARGB(255, 255, 255, 255);
		        textPaintOutline.setTextAlign(Paint.Align.LEFT);
		        textPaintOutline.setStyle(Paint.Style.STROKE);
		        textPaintOutline.setStrokeWidth(5);
		        
		        
		        // 제대로 된 문자 길이를 얻는다.
		    	int measuredTextWidth = (int) Math.ceil(textPaint.measureText(mAnimalName));
		    	
		    	// Rounding the width up to even makes measuredTextWidth/2 exact: 121 becomes 122,
		    	// so the caption starts 61 pixels left of centre.
		    	if (measuredTextWidth % 2 > 0) {
		    		measuredTextWidth++;
		    	}
		    	
		    	Paint.FontMetrics metrics = textPaint.getFontMetrics();
		    	// Ascent is negative in FontMetrics, so adding the absolute values gives the full
		    	// line height from the top of ascenders to the bottom of descenders.
		    	int measuredTextHeight = (int) (Math.abs(metrics.ascent) + Math.abs(metrics.descent));
		    				    		 		    	
				// The bitmap grows by one text line below the picture to hold the caption.
				copy = Bitmap
					.createBitmap(bitmap.getWidth(), bitmap.getHeight() + measuredTextHeight,
							config);			
		
				Canvas canvas = new Canvas(copy);
				copy.eraseColor(0);	
				canvas.drawBitmap(bitmap, 0, 0, null);
				
				// Centred horizontally: a 240-pixel picture and a 122-pixel caption start at x =
				// 120 - 61 = 59, and the baseline sits half a text line below the picture.
				canvas.drawText(mAnimalName, 
						(bitmap.getWidth()/2) - measuredTextWidth/2, 
						bitmap.getHeight() + measuredTextHeight/2, 
						textPaintOutline);
				
				// The white 5-pixel stroke is drawn first and the fill over it, so the letters
				// keep a white border; in the other order the stroke would cover the fill.
				canvas.drawText(mAnimalName, 
						(bitmap.getWidth()/2) - measuredTextWidth/2, 
						bitmap.getHeight() + measuredTextHeight/2, 
						textPaint);				
			}

			// Size is read from the final bitmap, so a captioned block is taller than the scaled
			// picture.
			imgWidth = copy.getWidth();
			imgHeight = copy.getHeight();			

			// 텍스처 ID 생성
			gl.glGenTextures(1, textures, 0);

			// bind
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);

			// texture configuration
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
					GL10.GL_NEAREST);
			// Only level 0 is uploaded, so the minification filter must be one that needs no
			// mipmaps; the coordinates stay within 0..1, so REPEAT wrapping has no visible effect.
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
					GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,
					GL10.GL_REPEAT);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,
					GL10.GL_REPEAT);

			// texture image upload
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, copy, 0);

			// texImage2D copies the pixels into GL, so all three bitmaps can be recycled right
			// after the upload.
			bitmap.recycle();		
			copy.recycle();
			orgBitmap.recycle();

			// The random x is picked only after imgWidth is known, so the block's width is taken
			// off the range.
			setRandomXPos(imgWidth);

			bInitialized = true;
			
		} else {
			
        	// Text blocks use a larger font: on a 1080-pixel screen it is 54 pixels, and
        	// calcHeight 15 lifts the baseline off the bitmap bottom so descenders stay inside.
        	int textsize = mScreenWidth/20;
	    	// 글자 아래쪽 여백을 고려한 보정값
	    	int calcHeight = mScreenWidth/72;
	        
	        Paint textPaint = new Paint();
	        textPaint.setTextSize(textsize);
	        textPaint.setAntiAlias(true);
	        if (mPower) {
	        	textPaint.setARGB(255, 255, 0, 0);
	        }
	        else {
	            textPaint.setARGB(255, 0, 0, 0);
	        }
	        textPaint.setTextAlign(Paint.Align.LEFT);
	        textPaint.setStyle(Paint.Style.FILL);
	    	textPaint.setTextScaleX(1.0f);
	    	
	        
	        // Outline	        
	        Paint textPaintOutline = new Paint();
	        textPaintOutline.setTextSize(textsize);
	        textPaintOutline.setAntiAlias(true);
	        textPaintOutline.setARGB(255, 255, 255, 255);
	        textPaintOutline.setTextAlign(Paint.Align.LEFT);
	        textPaintOutline.setStyle(Paint.Style.STROKE);
	        textPaintOutline.setStrokeWidth(5);
	        
	        
	        // 제대로 된 문자 길이를 얻는다.
	    	int measuredTextWidth = (int) Math.ceil(textPaint.measureText(mContext.getString(mAnimal)));
	    	
	    	if (measuredTextWidth % 2 > 0) {
	    		measuredTextWidth++;
	    	}
	    	
	    	Paint.FontMetrics metrics = textPaint.getFontMetrics();
	    	int measuredTextHeight = (int) (Math.abs(metrics.ascent) + Math.abs(metrics.descent));
	        
	        // 실제 이미지 생성 시작
			Bitmap bitmap = Bitmap.createBitmap(measuredTextWidth, measuredTextHeight, Bitmap.Config.ARGB_4444);
				
			Canvas canvas = new Canvas(bitmap);
	    	
	    	// Cleared to fully transparent, so only the drawn letters show in the texture.
	    	bitmap.eraseColor(0);
			canvas.drawText(mContext.getString(mAnimal), 0f,
					measuredTextHeight - calcHeight, textPaintOutline);
			canvas.drawText(mContext.getString(mAnimal), 0f,
					measuredTextHeight - calcHeight, textPaint);
			
			
			imgWidth = bitmap.getWidth();
			imgHeight = bitmap.getHeight();
			
			// 텍스처 ID 생성
			gl.glGenTextures(1, textures, 0);

			// bind
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);

			// texture configuration
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
					GL10.GL_NEAREST);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
					GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,
					GL10.GL_REPEAT);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,
					GL10.GL_REPEAT);

			// texture image upload
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);

			bitmap.recycle();
			
			setRandomXPos(imgWidth);

			bInitialized = true;
		}
	}

	/**
	 * Rebuilds the texture from the same resources and stores a newly generated name in
	 * textures[0]. The image branch keeps the existing imgWidth, imgHeight, position and
	 * bInitialized; the text branch measures again and sets the size and bInitialized.
	 */
	public void resumeTexture(GL10 gl) {

		// 이미지 블록
		if (mDropType == Util.DROP_TYPE_IMAGE) {

			// Here the drawable is used at its decoded size, with no 240-pixel scaling.
			Bitmap orgBitmap = BitmapFactory.decodeResource(this.mContext.getResources(), mAnimal);
			
			Bitmap.Config config = orgBitmap.getConfig();
			if(config == null){
			    config = Bitmap.Config.ARGB_8888;
			}
			
			Bitmap copy;

			if (isShowText == false) {
			
				copy = Bitmap
				.createBitmap(orgBitmap.getWidth(), orgBitmap.getHeight(),
						config);			
	
				Canvas canvas = new Canvas(copy);
				copy.eraseColor(0);	
				canvas.drawBitmap(orgBitmap, 0, 0, null);

			}
			else {
	        	int textsize = (int)(mScreenWidth/26.0f);
		    	int calcHeight = (int)(mScreenWidth/93.6f);		        
		        		        	
		        Paint textPaint = new Paint();
		        textPaint.setTextSize(textsize);
		        textPaint.setAntiAlias(true);
		        textPaint.setARGB(255, 0, 0, 0);
		        textPaint.setTextAlign(Paint.Align.LEFT);
		        textPaint.setStyle(Paint.Style.FILL);
		    	textPaint.setTextScaleX(1.0f);
		    	
		        // Outline		        
		        Paint textPaintOutline = new Paint();
		        textPaintOutline.setTextSize(textsize);
		        textPaintOutline.setAntiAlias(true);
		        textPaintOutline.setARGB(255, 255, 255, 255);
		        textPaintOutline.setTextAlign(Paint.Align.LEFT);
		        textPaintOutline.setStyle(Paint.Style.STROKE);
		        textPaintOutline.setStrokeWidth(5);
		        
		        
		        // 제대로 된 문자 길이를 얻는다.
		    	int measuredTextWidth = (int) Math.ceil(textPaint.measureText(mAnimalName));
		    	
		    	if (measuredTextWidth % 2 > 0) {
		    		measuredTextWidth++;
		    	}
		    	
		    	Paint.FontMetrics metrics = textPaint.getFontMetrics();
		    	int measuredTextHeight = (int) (Math.abs(metrics.ascent) + Math.abs(metrics.descent));
		    				    		 		    	
				copy = Bitmap
					.createBitmap(orgBitmap.getWidth(), orgBitmap.getHeight() + measuredTextHeight,
							config);			
		
				Canvas canvas = new Canvas(copy);
				copy.eraseColor(0);	
				canvas.drawBitmap(orgBitmap, 0, 0, null);
				
				canvas.drawText(mAnimalName, 
						(orgBitmap.getWidth()/2) - measuredTextWidth/2, 
						orgBitmap.getHeight() + measuredTextHeight/2, 
						textPaintOutline);
				
				canvas.drawText(mAnimalName, 
						(orgBitmap.getWidth()/2) - measuredTextWidth/2, 
						orgBitmap.getHeight() + measuredTextHeight/2, 
						textPaint);				
			}

			gl.glGenTextures(1, textures, 0);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
					GL10.GL_NEAREST);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
					GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,
					GL10.GL_REPEAT);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,
					GL10.GL_REPEAT);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, copy, 0);

			copy.recycle();
			orgBitmap.recycle();
		}
		else {
        	int textsize = mScreenWidth/20;
	    	// 글자 아래쪽 여백을 고려한 보정값
	    	int calcHeight = mScreenWidth/72;
	        
	        Paint textPaint = new Paint();
	        textPaint.setTextSize(textsize);
	        textPaint.setAntiAlias(true);
	        if (mPower) {
	        	textPaint.setARGB(255, 255, 0, 0);
	        }
	        else {
	            textPaint.setARGB(255, 0, 0, 0);
	        }
	        textPaint.setTextAlign(Paint.Align.LEFT);
	        textPaint.setStyle(Paint.Style.FILL);
	    	textPaint.setTextScaleX(1.0f);
	    	
	        // Outline	        
	        Paint textPaintOutline = new Paint();
	        textPaintOutline.setTextSize(textsize);
	        textPaintOutline.setAntiAlias(true);
	        textPaintOutline.setARGB(255, 255, 255, 255);
	        textPaintOutline.setTextAlign(Paint.Align.LEFT);
	        textPaintOutline.setStyle(Paint.Style.STROKE);
	        textPaintOutline.setStrokeWidth(5);
	        
	        
	        // 제대로 된 문자 길이를 얻는다.
	    	int measuredTextWidth = (int) Math.ceil(textPaint.measureText(mContext.getString(mAnimal)));
	    	// This branch widens the text bitmap by one pixel per character: a 5-character name
	    	// measured at 200 becomes 205, then 206 after rounding to even.
	    	measuredTextWidth += mContext.getString(mAnimal).length();
	    	
	    	if (measuredTextWidth % 2 > 0) {
	    		measuredTextWidth++;
	    	}
	    	
	    	Paint.FontMetrics metrics = textPaint.getFontMetrics();
	    	int measuredTextHeight = (int) (Math.abs(metrics.ascent) + Math.abs(metrics.descent));
	        
	        // 실제 이미지 생성 시작
			Bitmap bitmap = Bitmap.createBitmap(measuredTextWidth, measuredTextHeight, Bitmap.Config.ARGB_4444);
				
			Canvas canvas = new Canvas(bitmap);
	    	
	    	bitmap.eraseColor(0);
			canvas.drawText(mContext.getString(mAnimal), 0f,
					measuredTextHeight - calcHeight, textPaintOutline);
			canvas.drawText(mContext.getString(mAnimal), 0f,
					measuredTextHeight - calcHeight, textPaint);
			
			
			imgWidth = bitmap.getWidth();
			imgHeight = bitmap.getHeight();
			
			// 텍스처 ID 생성
			gl.glGenTextures(1, textures, 0);

			// bind
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);

			// texture configuration
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
					GL10.GL_NEAREST);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
					GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,
					GL10.GL_REPEAT);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,
					GL10.GL_REPEAT);

			// texture image upload
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);

			bitmap.recycle();

			bInitialized = true;
		}		
	}

	/**
	 * Picks ax uniformly from 0 up to maxWidth - imgWidth - 1, with the bound taken from the field
	 * imgWidth: a 1080-pixel width and a 240-pixel block give 0..839.
	 */
	public void setRandomXPos(int width) {
		Random rand = new Random();

		int randnumber = maxWidth - imgWidth;

		// When the block is wider than maxWidth, the bound falls back to 200, so ax lands in
		// 0..199.
		if (randnumber < 0) {
			randnumber = 200;
		}

		ax = rand.nextInt(randnumber);
		
	}

	public float getAx() {
		return ax;
	}

	public void setAx(float x) {
		ax = x;
	}

	public float getAy() {
		return ay;
	}

	public void setAy(float y) {
		ay = y;
	}
	
	public int getHeight() {
		return imgHeight;
	}
	
	public int getWidth() {
		return imgWidth;
	}
	
	/**
	 * Resolved in the constructor from thing.text, for image blocks as well as text blocks.
	 */
	public String getAnimalName() {
		return mAnimalName;
	}
	
	/**
	 * A string id for text blocks and a drawable id for image blocks.
	 */
	public int getAnimalId() {
		return mAnimal;
	}
	
	public boolean getCallChild() {
		return bCallChild;
	}
	
	public void setCallChild(boolean set) {
		bCallChild = set;
	}
	
	public boolean getPower() {
		return mPower;
	}
}
