/*
 * Drawing helpers for an OpenGL ES 1.x (GL10) 2D renderer: colored and textured quads, circles,
 * digit strips, and textures built from image resources or from wrapped text. Every quad method
 * treats its left and bottom arguments as the quad's center and builds a four-vertex triangle
 * strip around that point. Vertex, color and texture-coordinate data pass through size-keyed pools
 * of float arrays and direct FloatBuffers, so each draw call overwrites shared storage instead of
 * allocating. The StringTexture overloads split text with splitLines, clip it to a character
 * count, paint the lines onto a square bitmap and upload it as a texture. They then pass the new
 * id to TextureManager.addTexture, as loadTexture does for decoded resources, and leave the last
 * text and bitmap sizes in static fields.
 */
package jp.torvario.battleshiplite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Hashtable;

import javax.microedition.khronos.opengles.GL10;

/**
 * The pooled arrays and buffers are static, so every caller shares them. Data written into one
 * stays valid only until the next call that asks for the same size.
 */
public class GraphicUtil {
	
	/**
	 * Float arrays keyed by their length. getVertices, getColors and getCoords hand out the same
	 * array for the same length every time, so values from one draw are overwritten by the next.
	 */
	static private Hashtable<Integer, float[]> verticesPool = new Hashtable<Integer, float[]>();
    static private Hashtable<Integer, float[]> colorsPool = new Hashtable<Integer, float[]>();
    static private Hashtable<Integer, float[]> coordsPool = new Hashtable<Integer, float[]>();
	/**
	 * Direct FloatBuffers keyed by the length of the array they were first filled from. The
	 * make*Buffer methods refill and rewind these rather than allocating a new native buffer per
	 * draw.
	 */
	private static Hashtable<Integer, FloatBuffer> polygonVerticesPool = new Hashtable<Integer, FloatBuffer>();
	private static Hashtable<Integer, FloatBuffer> polygonColorsPool = new Hashtable<Integer, FloatBuffer>();
	private static Hashtable<Integer, FloatBuffer> texCoordsPool = new Hashtable<Integer, FloatBuffer>();
	
	/**
	 * Holds the str of the latest StringTexture call, whichever overload made it.
	 */
	static String message;
	
	// 文字描画用
    static float stringWidth = 0;                                        // 描画文字列の幅
    float rotateZ = 0.0f;                                    // Z軸を中心とした回転角度
    /**
     * Overwritten by every StringTexture call with the side of that call's square bitmap.
     */
    static int bmpWidth, bmpHeight;                                         // ビットマップの幅／高さ
    /**
     * Half of bmpWidth and bmpHeight as of the last StringTexture call, for example 256 for a 512
     * bitmap.
     */
    static float drawX, drawY;                                        // 描画の際の座標オフセット

	/**
	 * Returns the pooled array for this length, creating it on the first request. The array still
	 * holds whatever the previous caller wrote, so callers must fill every slot they use.
	 */
	public static float[] getVertices(int size) {
        float[] vertices = null;
        if (verticesPool.containsKey(size)) {
            vertices = verticesPool.get(size);
        } else {
            vertices = new float[size];
            verticesPool.put(size, vertices);
        }
        return vertices;
    }
    
    /**
     * Same pooling as getVertices, but in a separate table, so a color array and a vertex array of
     * equal length are distinct objects.
     */
    public static float[] getColors(int size) {
        float[] colors = null;
        if (colorsPool.containsKey(size)) {
            colors = colorsPool.get(size);
        } else {
            colors = new float[size];
            colorsPool.put(size, colors);
        }
        return colors;
    }

    /**
     * Pool for texture-coordinate arrays, kept apart from the vertex and color pools for the same
     * reason.
     */
    public static float[] getCoords(int size) {
        float[] coords = null;
        if (coordsPool.containsKey(size)) {
            coords = coordsPool.get(size);
        } else {
            coords = new float[size];
            coordsPool.put(size, coords);
        }
        return coords;
    }
    
    /**
     * Copies array into a pooled direct buffer of matching length and returns it rewound to
     * position 0, ready for a GL pointer call. The same buffer object comes back for every array
     * of that length.
     */
    public static final FloatBuffer makeVerticesBuffer(float[] array) {
        FloatBuffer fb = null;
        if (polygonVerticesPool.containsKey(array.length)) {
            fb = polygonVerticesPool.get(array.length);
            // clear resets the position to 0 and the limit to capacity, and the capacity equals
            // array.length. So put writes exactly the whole array, and position(0) lets GL read
            // from the first float.
            fb.clear();
            fb.put(array);
            fb.position(0);
        } else {
            fb = makeFloatBuffer(array);
            polygonVerticesPool.put(array.length, fb);
        }
        return fb;
    }
    
    /**
     * Same refill-or-create logic as makeVerticesBuffer, using the color pool.
     */
    public static final FloatBuffer makeColorsBuffer(float[] array) {
        FloatBuffer fb = null;
        if (polygonColorsPool.containsKey(array.length)) {
            fb = polygonColorsPool.get(array.length);
            fb.clear();
            fb.put(array);
            fb.position(0);
        } else {
            fb = makeFloatBuffer(array);
            polygonColorsPool.put(array.length, fb);
        }
        return fb;
    }
    
    /**
     * Same refill-or-create logic, using the texture-coordinate pool.
     */
    public static final FloatBuffer makeTexCoordsBuffer(float[] array) {
        FloatBuffer fb = null;
        if (texCoordsPool.containsKey(array.length)) {
            fb = texCoordsPool.get(array.length);
            fb.clear();
            fb.put(array);
            fb.position(0);
        } else {
            fb = makeFloatBuffer(array);
            texCoordsPool.put(array.length, fb);
        }
        return fb;
    }
	
    /**
     * Draws the lowest digits decimal digits of number as adjacent cells of a digit texture,
     * working right to left, with the whole strip centered on (left, bottom). width and height
     * give the size of one digit. Missing high digits come out as 0, and digits beyond the count
     * are dropped.
     */
    public static final void drawNumbers(GL10 gl, float left, float bottom,
	        float width, float height, int texture, int number, int digits,
	        float r, float g, float b, float alpha) {
	    float right, x;

	    // From here on, width is the width of the whole strip.
	    width = width * digits;

	    right = left + 0.5f * width;
	    // x is the center of the rightmost digit. With left 0, a digit width of 10 and 3 digits:
	    // width becomes 30, right 15 and x 10. The digits are then centered at 10, 0 and -10,
	    // spanning -15 to 15.
	    x = right - 0.5f * width / digits;
	    for (int i = 0; i < digits; ++i) {
	        int drawNum;
	        // Peels off the last decimal digit. For 123 with 3 digits the loop draws 3, then 2,
	        // then 1, each one digit width further left.
	        drawNum = number % 10;
	        number = number / 10;
	        drawNumber(gl, x - i * width / digits, bottom, width / digits, height, texture, drawNum,
	                r, g, b, alpha);
	    }
	}
	
	/**
	* バッファを作成する.
	* @param array 作成するバッファの元となる配列.
	* @return 作成したバッファ.
	*/
    public static final FloatBuffer makeFloatBuffer( float[] array ) {
		// GL10 pointer calls such as glVertexPointer need a direct buffer in native byte order;
		// each float takes 4 bytes.
		ByteBuffer bb = ByteBuffer.allocateDirect( array.length * 4 );
		bb.order( ByteOrder.nativeOrder() );
		FloatBuffer fb = bb.asFloatBuffer();
		fb.put( array );
		fb.position( 0 );

		return fb;
	}
	
	/**
	 * Draws one cell of a texture laid out as a 4 by 4 grid of equal cells, counted row by row
	 * from u, v = 0. The quad is centered on (left, bottom).
	 */
	public static final void drawNumber(GL10 gl, float left, float bottom,
	        float width, float height, int texture, int number,
	        float r, float g, float b, float alpha) {
	    float u, v, tex_w, tex_h;

	    // For number 6, u = 2 * 0.25 = 0.5 and v = 1 * 0.25 = 0.25, the third cell of the second
	    // row. Values 0 to 15 stay inside the grid.
	    u = (number % 4) * 0.25f;
	    v = (number / 4) * 0.25f;
	    tex_w = 0.25f;
	    tex_h = 0.25f;
	    drawTexture(gl, left, bottom, width, height, texture, u, v, tex_w,
	            tex_h, r, g, b, alpha);
	}
    
    // 文字列を改行または40文字ごとに行へ分割する
    public static String[] splitLines(String string) {
        int index = 0;
        int i, j;
        // Fixed at 100 slots, all preset to empty strings so callers can read any slot without a
        // null check. Text that produces more than 100 segments would index past the array.
        String[] message = new String[100];
        
        // 文字列の初期化
        for (i = 0; i < message.length; i++) {
            message[i] = "";
        }
        
        // Maximum number of characters per segment.
        int max_s = 40;
        // A full line leaves the inner loop with j at max_s + 1, so the step is max_s.
        for ( i = 0; i < string.length(); i += Math.min(j, max_s)) {
            for ( j = 0; j <= max_s; j++) {
                // Past the end of the text, the segment is everything left from i. This branch
                // repeats for each remaining j with the same value until the inner loop ends.
                if (i + j > string.length()) {
                    message[index] = string.substring(i, string.length());
                } else {
                    // Only j from 2 to 40 tests the character just before the cut. A newline
                    // sitting at the very start of a segment is therefore not a break point and
                    // stays in that segment.
                    if ((j - 1 > 0) && (j - 1 < max_s)) {
                        if (string.charAt(i + j - 1) == '\n') {
                            break;
                        }
                    }
                    // Grows the segment by one character per j. On a newline break, the segment
                    // set at the previous j is kept, so the newline is left out, and the outer
                    // step of j skips past it. For ab, newline, cd: j = 3 finds the newline,
                    // segment 0 is ab, i moves to 3 and segment 1 is cd.
                    message[index] = string.substring(i, i + j);
                }
            }
            // Each pass of the outer loop fills exactly one slot. An empty string skips the loop
            // and returns 100 empty slots.
            index++;
        }
        
        return message;
    }
    
    /*
     * ＜使い方＞
     *
     * GraphicUtil.StringTexture(gl, //glコンテキスト
     *							 TEXT_SIZE * 4,               // 作成するテクスチャイメージの大きさ
     *						 	 0xFFFFFFFF,          //色
     *							 30,
     *						 	 100,
     *						 	 str,
     *							 0);
     * 
     * int TEXT_NONE = GraphicUtil.StringTexture(gl, 0x00000000, 1,  1, " ", RES_TEXT_NONE); // 文字なし
     * int TEXT_A    = GraphicUtil.StringTexture(gl, 0xffffffff, 20, 1, "A", RES_TEXT_A); // 文字Aテクスチャ
     * int TEXT_B    = GraphicUtil.StringTexture(gl, 0xffffffff, 20, 1, "B", RES_TEXT_B); // 文字Bテクスチャ
     * int TEXT_C    = GraphicUtil.StringTexture(gl, 0xffffffff, 20, 1, "C", RES_TEXT_C); // 文字Cテクスチャ
     * 色は 0xAARRGGBB
     */
	 public static final int StringTexture(
			GL10 gl,
			int  Width,                 // 画像作成時の横サイズ
			final int TEXT_COLOR,
			float TEXT_SIZE,
			int Count,
			String str,
			int resID) {
        
        // Renders up to the first eight segments of str, cut to Count characters in total, onto a
        // Width by Width bitmap and returns the new texture id. index counts the characters kept
        // so far across segments.
        int index = 0;
        boolean flg;

        message = str;
        
        int[] textures = new int[1];

        // Segments come from splitLines, so the newlines that ended lines are neither drawn nor
        // counted against Count.
        String[] mess = splitLines(str);
        flg = true;
        for (int i = 0; i < mess.length; i++) {
            if (flg == true) {
                // The first segment longer than what is left of Count is cut to the remainder, and
                // every later segment is blanked. With segments of 5 and 3 characters and Count 6,
                // the first is kept whole, index becomes 5, and the second is cut to 1 character.
                // Calls with a rising Count thus reveal the text one character at a time.
                if (mess[i].length() > Count - index && Count - index >= 0) {
                    mess[i] = mess[i].substring(0, Count - index);
                    flg = false;
                }
                index += mess[i].length();
            } else {
                mess[i] = "";
            }
        }
        // Needed for a negative Count: Count - index is then below 0, the cutting branch never
        // runs, and every segment would stay whole. Count 0 is already blanked above.
        if (Count <= 0) {
            for (int i = 0; i < mess.length; i++) {
                mess[i] = "";
            }
        }
        
        StringBuffer text  = new StringBuffer(32);
        StringBuffer text1 = new StringBuffer(32);
        StringBuffer text2 = new StringBuffer(32);
        StringBuffer text3 = new StringBuffer(32);
        StringBuffer text4 = new StringBuffer(32);
        StringBuffer text5 = new StringBuffer(32);
        StringBuffer text6 = new StringBuffer(32);
        StringBuffer text7 = new StringBuffer(32);
        
        // テキスト描画用の変数
        Paint paint = new Paint();
        paint.setTextSize(TEXT_SIZE);
        
        // 背景塗りつぶし用の変数
        Paint backPaint = new Paint();


        backPaint.setColor(0x00000000);
        backPaint.setStyle(Paint.Style.FILL); // 塗りつぶし

        // 描画する文字列ごとの幅を求める配列
        text.append(str);
        // One width per char of the whole str; their total plus 1 is left in the static
        // stringWidth.
        float widths[] = new float[text.length()];
        paint.getTextWidths(text.toString(), widths); // テキスト幅を各文字ごとに計測

        // 描画に用いるテクスチャのサイズを文字列の幅から求める
        stringWidth = 0;
        
        // 文字幅を格納した配列を全面分加算する
        for (int i=0; i<widths.length; i++)
            stringWidth += widths[i];
        
        // 左端のスペースを考慮して、その分も加算
        stringWidth += 1;
        
        // 幅を2の乗数の大きかなく、2の公乗に
        bmpWidth = 2;
        while (stringWidth > bmpWidth)
            bmpWidth *= 2;
        
        
        // The bitmap side comes from the Width argument. Text wider than Width minus the 10-pixel
        // left margin used by drawText below is clipped at the bitmap's edge.
        bmpWidth = Width;
        bmpHeight = bmpWidth;
        // 描画の際に位置のオフセットとして用いる値を求める
        drawX = bmpWidth / 2f;
        drawY = bmpHeight / 2f;
        
        // Reserves one texture name, which is filled from the bitmap once bound below.
        gl.glGenTextures(1, textures, 0);           // creating an object

        int textureId = textures[0];
        // ARGB_4444 keeps an alpha channel, so the text's anti-aliased edges carry alpha into the
        // texture.
        Bitmap bitmap = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_4444); // 描画する画像情報を格納するオブジェクトImage_bmpを作成
        Canvas image_canvas = new Canvas(bitmap); // Image_bmpに画像を描画するためのcanvasを生成
        
        // 画像生成時に用いる変数の初期化
                text.delete(0, text.length());
        // Before this point only text held anything: the whole str, appended for measuring.
        // Clearing it keeps str from being drawn ahead of mess[0]; the other buffers are still
        // empty here.
        text1.delete(0, text1.length());
        text2.delete(0, text2.length());
        text3.delete(0, text3.length());
        text4.delete(0, text4.length());
        text5.delete(0, text5.length());
        text6.delete(0, text6.length());
        text7.delete(0, text7.length());
        
        // 現在の文字列を格納
    	text.append(mess[0]);
    	text1.append(mess[1]);
    	text2.append(mess[2]);
    	text3.append(mess[3]);
    	text4.append(mess[4]);
    	text5.append(mess[5]);
    	text6.append(mess[6]);
    	// Only segments 0 to 7 are drawn; anything past the eighth segment of str is not shown.
    	text7.append(mess[7]);
        
        // テキスト描画用の変数の初期化
        paint.setAntiAlias(true);
        paint.setColor(TEXT_COLOR);
        
        // テキストを描画するImageの背景塗りつぶし
        image_canvas.drawRect(0, 0, 100, 100, backPaint);
        
        // 各行の文字列をbitmapに描画
        // 縦方向に並べて描画
    	image_canvas.drawText(text.toString(),  10, TEXT_SIZE, paint);// dx, dyは表示位置
    	// Baselines step by TEXT_SIZE from x = 10. With TEXT_SIZE 30 the eight lines sit at y =
    	// 30, 60 and so on up to 240, so showing every line needs a bitmap at least 8 * TEXT_SIZE
    	// tall plus descenders.
    	image_canvas.drawText(text1.toString(), 10, 2 * TEXT_SIZE, paint);
    	image_canvas.drawText(text2.toString(), 10, 3 * TEXT_SIZE, paint);
    	image_canvas.drawText(text3.toString(), 10, 4 * TEXT_SIZE, paint);
    	image_canvas.drawText(text4.toString(), 10, 5 * TEXT_SIZE, paint);
    	image_canvas.drawText(text5.toString(), 10, 6 * TEXT_SIZE, paint);
    	image_canvas.drawText(text6.toString(), 10, 7 * TEXT_SIZE, paint);
    	image_canvas.drawText(text7.toString(), 10, 8 * TEXT_SIZE, paint);
        
        image_canvas.drawBitmap(bitmap, 0, 0, new Paint()); // bitmapに描画

        // 補間方法を指定
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
                GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
                GL10.GL_LINEAR);
        // テクスチャのアクセス先の指定
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
        
        // テクスチャ画像を関連付け
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        
        // テクスチャユニット内の補間方法を指定
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        // These filter settings are applied while textureId is bound, so they belong to the new
        // texture.
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        
        // Leaves no texture bound; drawTexture binds the id it is given before each draw.
        gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
        
        // 画像bitmapはもう使わないので、開放する
        bitmap.recycle();
        // After texImage2D the pixel data lives in GL, which is why the bitmap is freed just
        // above. The id is handed to TextureManager under resID and also returned.
        TextureManager.addTexture(resID, textures[0]);
        return textures[0];
	}

	/**
	 * Same steps as the Width overload, but the bitmap side is size and twenty segments are drawn,
	 * at baselines TEXT_SIZE through 20 * TEXT_SIZE.
	 */
	public static final int StringTexture(
			GL10 gl,
			final int TEXT_COLOR,
			float TEXT_SIZE,
			int Count,
			String str,
			int size,
			int resID) {
        
        int index = 0;
        boolean flg;

        message = str;
        
        int[] textures = new int[1];

        // Count clipping works as in the first overload.
        String[] mess = splitLines(str);
        flg = true;
        for (int i = 0; i < mess.length; i++) {
            if (flg == true) {
                if (mess[i].length() > Count - index && Count - index >= 0) {
                    mess[i] = mess[i].substring(0, Count - index);
                    flg = false;
                }
                index += mess[i].length();
            } else {
                mess[i] = "";
            }
        }
        if (Count <= 0) {
            for (int i = 0; i < mess.length; i++) {
                mess[i] = "";
            }
        }
        
        // Twenty buffers, one per drawn segment: text through text19 map to segments 0 through 19.
        StringBuffer text  = new StringBuffer(32);
        StringBuffer text1 = new StringBuffer(32);
        StringBuffer text2 = new StringBuffer(32);
        StringBuffer text3 = new StringBuffer(32);
        StringBuffer text4 = new StringBuffer(32);
        StringBuffer text5 = new StringBuffer(32);
        StringBuffer text6 = new StringBuffer(32);
        StringBuffer text7 = new StringBuffer(32);
        StringBuffer text8 = new StringBuffer(32);
        StringBuffer text9 = new StringBuffer(32);
        StringBuffer text10 = new StringBuffer(32);
        StringBuffer text11 = new StringBuffer(32);
        StringBuffer text12 = new StringBuffer(32);
        StringBuffer text13 = new StringBuffer(32);
        StringBuffer text14 = new StringBuffer(32);
        StringBuffer text15 = new StringBuffer(32);
        StringBuffer text16 = new StringBuffer(32);
        StringBuffer text17 = new StringBuffer(32);
        StringBuffer text18 = new StringBuffer(32);
        StringBuffer text19 = new StringBuffer(32);
        
        // テキスト描画用の変数
        Paint paint = new Paint();
        paint.setTextSize(TEXT_SIZE);
        
        // 背景塗りつぶし用の変数
        Paint backPaint = new Paint();


        backPaint.setColor(0x00000000);
        backPaint.setStyle(Paint.Style.FILL); // 塗りつぶし

        // 描画する文字列ごとの幅を求める配列
        text.append(str);
        float widths[] = new float[text.length()];
        paint.getTextWidths(text.toString(), widths); // テキスト幅を各文字ごとに計測

        // 描画に用いるテクスチャのサイズを文字列の幅から求める
        stringWidth = 0;
        
        // 文字幅を格納した配列を全面分加算する
        for (int i=0; i<widths.length; i++)
            stringWidth += widths[i];
        
        // 左端のスペースを考慮して、その分も加算
        stringWidth += 1;
        
        // 幅を2の乗数の大きかなく、2の公乗に
        bmpWidth = 2;
        while (stringWidth > bmpWidth)
            bmpWidth *= 2;
        
        
        // The side is taken from size. With size 512 and TEXT_SIZE 24, the twentieth baseline is
        // at 480, inside the bitmap.
        bmpWidth = size;
        bmpHeight = bmpWidth;
        // 描画の際に位置のオフセットとして用いる値を求める
        drawX = bmpWidth / 2f;
        drawY = bmpHeight / 2f;
        
        gl.glGenTextures(1, textures, 0);           // creating an object

        int textureId = textures[0];
        Bitmap bitmap = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_4444); // 描画する画像情報を格納するオブジェクトImage_bmpを作成
        Canvas image_canvas = new Canvas(bitmap); // Image_bmpに画像を描画するためのcanvasを生成
        
        // 画像生成時に用いる変数の初期化
                text.delete(0, text.length());
        text1.delete(0, text1.length());
        text2.delete(0, text2.length());
        text3.delete(0, text3.length());
        text4.delete(0, text4.length());
        text5.delete(0, text5.length());
        text6.delete(0, text6.length());
        text7.delete(0, text7.length());
        text8.delete(0, text.length());
        text9.delete(0, text1.length());
        text10.delete(0, text2.length());
        text11.delete(0, text3.length());
        text12.delete(0, text4.length());
        text13.delete(0, text5.length());
        text14.delete(0, text6.length());
        text15.delete(0, text7.length());
        text16.delete(0, text.length());
        text17.delete(0, text1.length());
        text18.delete(0, text2.length());
        text19.delete(0, text3.length());
        
        // 現在の文字列を格納
    	text.append(mess[0]);
    	text1.append(mess[1]);
    	text2.append(mess[2]);
    	text3.append(mess[3]);
    	text4.append(mess[4]);
    	text5.append(mess[5]);
    	text6.append(mess[6]);
    	text7.append(mess[7]);
    	text8.append(mess[8]);
    	text9.append(mess[9]);
    	text10.append(mess[10]);
    	text11.append(mess[11]);
    	text12.append(mess[12]);
    	text13.append(mess[13]);
    	text14.append(mess[14]);
    	text15.append(mess[15]);
    	text16.append(mess[16]);
    	text17.append(mess[17]);
    	text18.append(mess[18]);
    	text19.append(mess[19]);
        
        // テキスト描画用の変数の初期化
        paint.setAntiAlias(true);
        paint.setColor(TEXT_COLOR);
        
        // テキストを描画するImageの背景塗りつぶし
        image_canvas.drawRect(0, 0, 100, 100, backPaint);
        
        // 各行の文字列をbitmapに描画
        // 縦方向に並べて描画
    	image_canvas.drawText(text.toString(),  10, TEXT_SIZE, paint);// dx, dyは表示位置
    	image_canvas.drawText(text1.toString(), 10, 2 * TEXT_SIZE, paint);
    	image_canvas.drawText(text2.toString(), 10, 3 * TEXT_SIZE, paint);
    	image_canvas.drawText(text3.toString(), 10, 4 * TEXT_SIZE, paint);
    	image_canvas.drawText(text4.toString(), 10, 5 * TEXT_SIZE, paint);
    	image_canvas.drawText(text5.toString(), 10, 6 * TEXT_SIZE, paint);
    	image_canvas.drawText(text6.toString(), 10, 7 * TEXT_SIZE, paint);
    	image_canvas.drawText(text7.toString(), 10, 8 * TEXT_SIZE, paint);
    	image_canvas.drawText(text8.toString(), 10, 9 * TEXT_SIZE, paint);
    	image_canvas.drawText(text9.toString(), 10, 10 * TEXT_SIZE, paint);
    	image_canvas.drawText(text10.toString(), 10, 11 * TEXT_SIZE, paint);
    	image_canvas.drawText(text11.toString(), 10, 12 * TEXT_SIZE, paint);
    	image_canvas.drawText(text12.toString(), 10, 13 * TEXT_SIZE, paint);
    	image_canvas.drawText(text13.toString(), 10, 14 * TEXT_SIZE, paint);
    	image_canvas.drawText(text14.toString(), 10, 15 * TEXT_SIZE, paint);
    	image_canvas.drawText(text15.toString(), 10, 16 * TEXT_SIZE, paint);
    	image_canvas.drawText(text16.toString(), 10, 17 * TEXT_SIZE, paint);
    	image_canvas.drawText(text17.toString(), 10, 18 * TEXT_SIZE, paint);
    	image_canvas.drawText(text18.toString(), 10, 19 * TEXT_SIZE, paint);
    	// Last line drawn; segments past index 19 are dropped.
    	image_canvas.drawText(text19.toString(), 10, 20 * TEXT_SIZE, paint);
        
        image_canvas.drawBitmap(bitmap, 0, 0, new Paint()); // bitmapに描画

        // 補間方法を指定
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
                GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
                GL10.GL_LINEAR);
        // テクスチャのアクセス先の指定
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
        
        // テクスチャ画像を関連付け
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        
        // テクスチャユニット内の補間方法を指定
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        
        gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
        
        // 画像bitmapはもう使わないので、開放する
        bitmap.recycle();
        // Registered and returned the same way as in the other overloads.
        TextureManager.addTexture(resID, textures[0]);

        return textures[0];
	}
	
	/**
	 * Eight-segment variant with a fixed 512 by 512 bitmap; otherwise the steps match the Width
	 * overload.
	 */
	public static final int StringTexture(
			GL10 gl,
			final int TEXT_COLOR,
			float TEXT_SIZE,
			int Count,
			String str,
			int resID) {
        
        int index = 0;
        boolean flg;

        message = str;
        
        int[] textures = new int[1];

        String[] mess = splitLines(str);
        flg = true;
        for (int i = 0; i < mess.length; i++) {
            if (flg == true) {
                if (mess[i].length() > Count - index && Count - index >= 0) {
                    mess[i] = mess[i].substring(0, Count - index);
                    flg = false;
                }
                index += mess[i].length();
            } else {
                mess[i] = "";
            }
        }
        if (Count <= 0) {
            for (int i = 0; i < mess.length; i++) {
                mess[i] = "";
            }
        }
        
        StringBuffer text  = new StringBuffer(32);
        StringBuffer text1 = new StringBuffer(32);
        StringBuffer text2 = new StringBuffer(32);
        StringBuffer text3 = new StringBuffer(32);
        StringBuffer text4 = new StringBuffer(32);
        StringBuffer text5 = new StringBuffer(32);
        StringBuffer text6 = new StringBuffer(32);
        StringBuffer text7 = new StringBuffer(32);
        
        // テキスト描画用の変数
        Paint paint = new Paint();
        paint.setTextSize(TEXT_SIZE);
        
        // 背景塗りつぶし用の変数
        Paint backPaint = new Paint();


        backPaint.setColor(0x00000000);
        backPaint.setStyle(Paint.Style.FILL); // 塗りつぶし

        // 描画する文字列ごとの幅を求める配列
        text.append(str);
        float widths[] = new float[text.length()];
        paint.getTextWidths(text.toString(), widths); // テキスト幅を各文字ごとに計測

        // 描画に用いるテクスチャのサイズを文字列の幅から求める
        stringWidth = 0;
        
        // 文字幅を格納した配列を全面分加算する
        for (int i=0; i<widths.length; i++)
            stringWidth += widths[i];
        
        // 左端のスペースを考慮して、その分も加算
        stringWidth += 1;
        
        // 幅を2の乗数の大きかなく、2の公乗に
        bmpWidth = 2;
        while (stringWidth > bmpWidth)
            bmpWidth *= 2;
        
        
        // Fixed side of 512 pixels, so drawX and drawY become 256.
        bmpWidth = 512;
        bmpHeight = bmpWidth;
        // 描画の際に位置のオフセットとして用いる値を求める
        drawX = bmpWidth / 2f;
        drawY = bmpHeight / 2f;
        
        gl.glGenTextures(1, textures, 0);           // creating an object

        int textureId = textures[0];
        Bitmap bitmap = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_4444); // 描画する画像情報を格納するオブジェクトImage_bmpを作成
        Canvas image_canvas = new Canvas(bitmap); // Image_bmpに画像を描画するためのcanvasを生成
        
        // 画像生成時に用いる変数の初期化
                text.delete(0, text.length());
        text1.delete(0, text1.length());
        text2.delete(0, text2.length());
        text3.delete(0, text3.length());
        text4.delete(0, text4.length());
        text5.delete(0, text5.length());
        text6.delete(0, text6.length());
        text7.delete(0, text7.length());
        
        // 現在の文字列を格納
    	text.append(mess[0]);
    	text1.append(mess[1]);
    	text2.append(mess[2]);
    	text3.append(mess[3]);
    	text4.append(mess[4]);
    	text5.append(mess[5]);
    	text6.append(mess[6]);
    	text7.append(mess[7]);
        
        // テキスト描画用の変数の初期化
        paint.setAntiAlias(true);
        paint.setColor(TEXT_COLOR);
        
        // テキストを描画するImageの背景塗りつぶし
        image_canvas.drawRect(0, 0, 100, 100, backPaint);
        
        // 各行の文字列をbitmapに描画
        // 縦方向に並べて描画
    	image_canvas.drawText(text.toString(),  10, TEXT_SIZE, paint);// dx, dyは表示位置
    	image_canvas.drawText(text1.toString(), 10, 2 * TEXT_SIZE, paint);
    	image_canvas.drawText(text2.toString(), 10, 3 * TEXT_SIZE, paint);
    	image_canvas.drawText(text3.toString(), 10, 4 * TEXT_SIZE, paint);
    	image_canvas.drawText(text4.toString(), 10, 5 * TEXT_SIZE, paint);
    	image_canvas.drawText(text5.toString(), 10, 6 * TEXT_SIZE, paint);
    	image_canvas.drawText(text6.toString(), 10, 7 * TEXT_SIZE, paint);
    	image_canvas.drawText(text7.toString(), 10, 8 * TEXT_SIZE, paint);
        
        image_canvas.drawBitmap(bitmap, 0, 0, new Paint()); // bitmapに描画

        // 補間方法を指定
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
                GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
                GL10.GL_LINEAR);
        // テクスチャのアクセス先の指定
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
        
        // テクスチャ画像を関連付け
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        
        // テクスチャユニット内の補間方法を指定
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        
        gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
        
        // 画像bitmapはもう使わないので、開放する
        bitmap.recycle();
        TextureManager.addTexture(resID, textures[0]);
        return textures[0];
	}
	
	/**
	 * Decode settings shared by every loadTexture call.
	 */
	private static final BitmapFactory.Options options = new BitmapFactory.Options();
    static {
        // inScaled false decodes the resource at its stored pixel size instead of scaling it for
        // screen density, so the texture dimensions match the image.
        options.inScaled = false;
        // RGB_565 has no alpha channel, so when the decoder honours this preference, loaded
        // textures are opaque.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
    }
	
    /**
     * Draws a textured quad centered on (left, bottom) that samples texture space from (u, v) to
     * (u + tex_w, v + tex_h). One vertex color is applied to all four corners.
     */
    public static final void drawTexture(
                       GL10 gl,
            float left, float bottom,
            float width, float height,
            int texture,
            float u, float v, float tex_w, float tex_h,
            float r, float g, float b, float alpha) {
        float right, top;
        // Pooled array of 8 floats, x and y for four vertices, shared with drawRectangle and the
        // RectF overload.
        final float[] vertices = getVertices(8);
        float[] vtmp;

        right = left + width;
        top = bottom + height;

        vtmp = vertices;
        
        // Subtracting half the size centers the quad on (left, bottom). With left 100, bottom 50,
        // width 20 and height 10, the corners span x 90 to 110 and y 45 to 55. The order
        // bottom-left, bottom-right, top-left, top-right is what a four-vertex triangle strip
        // needs to form the two triangles of a rectangle.
        vtmp[0/**/] = left - 0.5f * width;
        vtmp[1/**/] = bottom - 0.5f * height;
        
        vtmp[2/**/] = right - 0.5f * width;
        vtmp[3/**/] = bottom - 0.5f * height;
        
        vtmp[4/**/] = left - 0.5f * width;
        vtmp[5/**/] = top - 0.5f * height;
        
        vtmp[6/**/] = right - 0.5f * width;
        vtmp[7/**/] = top - 0.5f * height;

        // Four vertices of RGBA make 16 floats, all set to the same color. Under GL's default
        // modulate texture environment this color multiplies each texel.
        float[] colors = getColors(16);
        for(int l = 0; l < 16; ) {
        	colors[l++] = r;
        	colors[l++] = g;
        	colors[l++] = b;
        	colors[l++] = alpha;
        }       

     // TexCoordのサイズはverticesと同じ
        final float TexCoords[] = getCoords(8);
        // The vertex with the smaller y gets the larger v. texImage2D places the bitmap's first
        // row at v = 0, so the image's top row lands on the quad's top edge when y grows upward.
        TexCoords[0/**/] = u;
        TexCoords[1/**/] = v + tex_h;
        // (u,v)      (u+1, v)   
        // 0 2
        // 1 3 
        //  
        // (u, v+1)  (u+1,v+1)
        TexCoords[2/**/] = u + tex_w;
        TexCoords[3/**/] = v + tex_h;
        
        TexCoords[4/**/] = u;
        TexCoords[5/**/] = v; 
        
        TexCoords[6/**/] = u + tex_w;
        TexCoords[7/**/] = v;

        // GL reads these pooled buffers at glDrawArrays, which happens before this method returns,
        // so the next call may refill them.
        final FloatBuffer polygonVertices = makeVerticesBuffer(vertices);
        final FloatBuffer polygonColors = makeColorsBuffer(colors);
        final FloatBuffer texCoords = makeTexCoordsBuffer(TexCoords);

        // Binding here lets drawTexture work with any id from loadTexture or StringTexture.
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);

        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, polygonVertices);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

        gl.glColorPointer(4, GL10.GL_FLOAT, 0, polygonColors);
        gl.glEnableClientState(GL10.GL_COLOR_ARRAY);

        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY); // テクスチャ座標を有効化

        // Four strip vertices give two triangles.
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

        // Only the texture-coordinate array and texturing are switched off afterwards. The vertex
        // and color arrays stay enabled and the texture stays bound.
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisable(GL10.GL_TEXTURE_2D);
    }

    /**
     * Draws the whole texture, with u and v at 0 and tex_w and tex_h at 1.
     */
    public static final void drawTexture(
                       GL10 gl,
            float left, float bottom,
            float width, float height,
            int texture,
            float r, float g, float b, float alpha) {
        drawTexture(gl, left, bottom, width, height, texture, 0f, 0f, 1f, 1f, r, g, b,
                alpha);
    }
    
    /**
     * RectF variant whose fields are not edges. dest.left and dest.top are the quad's center x and
     * y, and dest.right and dest.bottom its width and height; tex likewise carries u, v, tex_w and
     * tex_h. RectF(100, 50, 20, 10) as dest gives a 20 by 10 quad centered on (100, 50).
     */
    public static final void drawTexture(
    					   GL10 gl,
    		RectF dest, 
            int texture, RectF tex,
            float r, float g, float b, float alpha) {
        float right, top;
        float width, height;
        float left, bottom;
        float u, v, tex_w, tex_h;

        left = dest.left;
        bottom = dest.top;
        width = dest.right;
        height = dest.bottom;
        
        u = tex.left;
        v = tex.top;
        tex_w = tex.right;
        tex_h = tex.bottom;

        // From here the steps match the main drawTexture overload.
        final float[] vertices = getVertices(8);
        float[] vtmp;

        right = left + width;
        top = bottom + height;

        vtmp = vertices;
        
        vtmp[0/**/] = left - 0.5f * width;
        vtmp[1/**/] = bottom - 0.5f * height;
        
        vtmp[2/**/] = right - 0.5f * width;
        vtmp[3/**/] = bottom - 0.5f * height;
        
        vtmp[4/**/] = left - 0.5f * width;
        vtmp[5/**/] = top - 0.5f * height;
        
        vtmp[6/**/] = right - 0.5f * width;
        vtmp[7/**/] = top - 0.5f * height;

        float[] colors = getColors(16);
        for(int l = 0; l < 16; ) {
        	colors[l++] = r;
        	colors[l++] = g;
        	colors[l++] = b;
        	colors[l++] = alpha;
        }       

     // TexCoordのサイズはverticesと同じ
        final float TexCoords[] = getCoords(8);
        TexCoords[0/**/] = u;
        TexCoords[1/**/] = v + tex_h;
        // (u,v)      (u+1, v)   
        // 0 2
        // 1 3 
        //  
        // (u, v+1)  (u+1,v+1)
        TexCoords[2/**/] = u + tex_w;
        TexCoords[3/**/] = v + tex_h;
        
        TexCoords[4/**/] = u;
        TexCoords[5/**/] = v; 
        
        TexCoords[6/**/] = u + tex_w;
        TexCoords[7/**/] = v;

        final FloatBuffer polygonVertices = makeVerticesBuffer(vertices);
        final FloatBuffer polygonColors = makeColorsBuffer(colors);
        final FloatBuffer texCoords = makeTexCoordsBuffer(TexCoords);

        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);

        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, polygonVertices);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

        gl.glColorPointer(4, GL10.GL_FLOAT, 0, polygonColors);
        gl.glEnableClientState(GL10.GL_COLOR_ARRAY);

        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY); // テクスチャ座標を有効化

        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

        // Leaves the same GL state as the main overload.
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisable(GL10.GL_TEXTURE_2D);
    }
    
	// 画像を読み込みテクスチャを返す
    public static final int loadTexture(GL10 gl, Resources res, int resID) {

		// Decodes resource resID, uploads it as a texture with linear filtering and returns the
		// new id, or 0 when decoding fails. glGenTextures never hands out 0, so callers can test
		// for it.
		int[] textures = new int[1];
		
		Bitmap bmp = BitmapFactory.decodeResource(res, resID, options);

		if (bmp != null) {
			gl.glGenTextures(1, textures, 0);
			// Bound before the upload and filter settings so that both apply to the new texture.
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
	
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmp, 0);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D,
					GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D,
					GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
	
			gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
			// The pixel data lives in GL after the upload, so the decoded bitmap can be freed.
			bmp.recycle();
	
			// Registered under resID only on success.
			TextureManager.addTexture(resID, textures[0]);

			return textures[0];
		} else {
			// When decoding returns null, no texture name is generated and nothing is registered.
			return 0;
		}
	}
    

	/**
	 * Draws a filled circle as samples separate triangles, each running from the center (x, y) to
	 * two neighbouring rim points, in one flat color. More samples give a rounder outline, and
	 * samples 0 draws nothing.
	 */
	public static final void drawCircle(GL10 gl, float x, float y, int samples, float radius, float r, float g, float b, float alpha) {
		
		// Each triangle needs three vertices of two floats. With samples 8 that is 48 floats drawn
		// as 24 vertices.
		final float vertices[] = getVertices(samples * 3 * 2);
		
		int i = 0;
		for (int divs = 0; divs < samples; divs++) {
			// Each triangle spans an angle of 2 pi / samples. With samples 4 the rim points sit at
			// 0, pi/2, pi and 3 pi/2, and the last triangle ends at 2 pi, closing the circle.
			float theta = 2.0f / samples * divs * (float) Math.PI;
			float theta2 = 2.0f / samples * (divs+1) * (float) Math.PI;
			vertices[i++] = x;
			vertices[i++] = y;
		    vertices[i++] = (float) Math.cos(theta) * radius + x;
		    vertices[i++] = (float) Math.sin(theta) * radius + y;
		    vertices[i++] = (float) Math.cos(theta2) * radius + x;
		    vertices[i++] = (float) Math.sin(theta2) * radius + y;
		}
		
	    final FloatBuffer polygonVertices = makeVerticesBuffer(vertices);
	    
	    // The color comes from the current GL color rather than an array, so the color array left
	    // enabled by the quad methods is switched off. The current color stays set after return.
	    gl.glColor4f(r, g, b, alpha);
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, polygonVertices);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		
	    // The vertex count samples * 3 matches the number of x, y pairs written above.
	    gl.glDrawArrays(GL10.GL_TRIANGLES, 0, samples * 3);
	}
	
	/**
	 * Draws an untextured quad in one color, centered on (left, bottom) with the same corner math
	 * as drawTexture. It does not touch GL_TEXTURE_2D, which drawTexture disables before
	 * returning.
	 */
	public static final void drawRectangle(GL10 gl, float left, float bottom,
            float width, float height, float r, float g, float b, float alpha) {
		float right, top;
		final float[] vertices = getVertices(8);
		float[] vtmp;

		right = left + width;
		top = bottom + height;
		
		vtmp = vertices;
		vtmp[0/**/] = left - 0.5f * width;
		vtmp[1/**/] = bottom - 0.5f * height;
		vtmp[2/**/] = right - 0.5f * width;
		vtmp[3/**/] = bottom - 0.5f * height;
		vtmp[4/**/] = left - 0.5f * width;
		vtmp[5/**/] = top - 0.5f * height;
		vtmp[6/**/] = right - 0.5f * width;
		vtmp[7/**/] = top - 0.5f * height;
		
		// Per-vertex colors supplied through the color array, which drawCircle later turns off.
		float[] colors = getColors(16);
		for(int l = 0; l < 16; ) {
			colors[l++] = r;
			colors[l++] = g;
			colors[l++] = b;
			colors[l++] = alpha;
		}
		
		final FloatBuffer polygonVertices = makeVerticesBuffer(vertices);
		final FloatBuffer polygonColors = makeColorsBuffer(colors);
		
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, polygonVertices);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, polygonColors);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		
		// Leaves the vertex and color arrays enabled.
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	/**
	 * Unit square centered at the origin in the given color.
	 */
	public static final void drawSquare(GL10 gl, float r, float g, float b, float alpha) {
		drawSquare(gl, 0.0f, 0.0f, r, g, b, alpha);
	}

	/**
	 * Square of side 1.0 centered on (x, y).
	 */
	public static final void drawSquare(GL10 gl, float x, float y, float r, float g, float b, float alpha) {
		drawRectangle(gl, x, y, 1.0f, 1.0f, r, g, b, alpha);
	}

    /**
     * Opaque red unit square at the origin: r 1, g 0, b 0, alpha 1.
     */
    public static final void drawSquare(GL10 gl) {
        drawSquare(gl, 1.0f, 0.0f, 0.0f, 1.0f);
    }

}
