/*
 * Draws a verification-code image. Each character of the given text gets a random colour, boldness
 * and skew, and two random lines and five dots are then drawn over a white background. One shared
 * instance comes from getInstance. The colour table is built from the context held by ToastUtil,
 * which must be set when that first instance is made.
 */
package com.peldevio.knowledgerace.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;

import com.peldevio.peldevio_lib.util.ToastUtil;
import com.peldevio.knowledgerace.database.AppUtil;
import com.peldevio.knowledgerace.hb.R;

import java.util.Random;

/**
 * 验证码
 */
public class RandomBitmap {
	private static RandomBitmap bmpCode;

	private Random random;
	private int width, height;
	/**
	 * Palette sampled by each drawing helper; icon_color_2 appears twice, so it is picked twice as
	 * often as each other entry.
	 */
	private int[] colors = new int[]{ContextCompat.getColor(ToastUtil.mContext, R.color.icon_color_1),
			ContextCompat.getColor(ToastUtil.mContext, R.color.icon_color_2),
			ContextCompat.getColor(ToastUtil.mContext, R.color.icon_color_3),
			ContextCompat.getColor(ToastUtil.mContext, R.color.head_bg),
			ContextCompat.getColor(ToastUtil.mContext, R.color.icon_color_2),
			ContextCompat.getColor(ToastUtil.mContext, R.color.icon_color_4),
			ContextCompat.getColor(ToastUtil.mContext, R.color.icon_color_5),
			ContextCompat.getColor(ToastUtil.mContext, R.color.icon_color_6),
			ContextCompat.getColor(ToastUtil.mContext, R.color.icon_color_7),
			ContextCompat.getColor(ToastUtil.mContext, R.color.icon_color_8),
			ContextCompat.getColor(ToastUtil.mContext, R.color.icon_color_9),
			ContextCompat.getColor(ToastUtil.mContext, R.color.icon_color_10)};

	public RandomBitmap() {
		random = new Random();
	}

	public static RandomBitmap getInstance() {
		if(bmpCode == null)
			bmpCode = new RandomBitmap();
		return bmpCode;
	}


	public Bitmap createBitmap(Context mContext, String text) {
		// Width is dp2px of 10 plus 12 per character, so "ab12" asks for 58 by 40, and the width
		// and height fields keep the last size made. Null text throws NullPointerException here,
		// and empty text gives a blank image of width dp2px(10).
		Bitmap bitmap = Bitmap.createBitmap(width = AppUtil.dp2px(mContext , 10 + text.length() * 12),
				height = AppUtil.dp2px(mContext, 40), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);


		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(AppUtil.sp2px(mContext, 14));
		for(int i = 0 ; i < text.length() ; i ++) {
			randomTextStyle(paint, mContext);
			// Characters step dp2px(12) apart from a dp2px(5) left inset, and each one gets a
			// baseline of dp2px of 22 to 27.
			canvas.drawText(text.charAt(i) + "", i * AppUtil.dp2px(mContext, 12) +AppUtil.dp2px(mContext, 5) , AppUtil.dp2px(mContext, random.nextInt(6) + 22), paint);
		}

		//x线条
		for(int k = 0 ; k < 2 ;k ++) {
			drawLine(canvas, paint, mContext);
		}
		//圆点
		for(int i = 0 ;i < 5 ;i ++ ){
			drawDot(canvas, paint, mContext);
		}


		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();

		return bitmap;
	}

	private void drawLine(Canvas canvas, Paint paint,Context context) {
		int wid = canvas.getWidth();

		int color = colors[random.nextInt(colors.length)];

		// Lines start within the first dp2px(12) and end within the last dp2px(12) of the width,
		// and both ends lie between dp2px(10) and dp2px(30) down.
		int startX = random.nextInt(AppUtil.dp2px(context,12));
		int startY = random.nextInt(AppUtil.dp2px(context,20)) + AppUtil.dp2px(context,10);
		int stopX  = wid - random.nextInt(AppUtil.dp2px(context,12));
		int stopY  = random.nextInt(AppUtil.dp2px(context,20)) + AppUtil.dp2px(context,10);

		paint.setStrokeWidth(1);
		paint.setColor(color);
		canvas.drawLine(startX, startY, stopX, stopY, paint);
	}

	private void drawDot(Canvas canvas, Paint paint,Context context) {
		int wid = canvas.getWidth();

		int color = colors[random.nextInt(colors.length)];

		// Dots keep at least dp2px(5) from the left and top edges, and the radius is under 2.5 px.
		float cx = random.nextInt(wid - AppUtil.dp2px(context,5)) + AppUtil.dp2px(context,5);
		float cy = random.nextInt(AppUtil.dp2px(context,30)) + AppUtil.dp2px(context,5);
		float radius = random.nextFloat() * 2.5f ;
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(cx, cy, radius, paint);
	}

	private void randomTextStyle(Paint paint, Context context) {

		int color = colors[random.nextInt(colors.length)];

		paint.setColor(color);
		paint.setFakeBoldText(random.nextBoolean());

		// Skew is one of 0.0 to 1.0 in steps of 0.1, and is negated half of the time.
		float skewX = random.nextInt(11) / 10f;
		skewX = random.nextBoolean() ? skewX : -skewX;
		paint.setTextSkewX(skewX);
	}
}
