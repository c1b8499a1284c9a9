/*
 * Draws an image view with a separate radius per corner and an optional border. When every radius
 * and the border width are zero it draws as a plain ImageView. Otherwise onDraw fills a rounded
 * background path, turns the current drawable into a bitmap, scales it to the view size, and
 * paints it through a bitmap shader one quadrant at a time so each quadrant uses its own corner
 * radius. Radii and border come from XML attributes or setters, and the setters invalidate so the
 * next draw picks up changes.
 */
package com.alvador.campus.android.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.alvador.campus.android.utils.LogHelper;

import app.common.AppStyleable;

public class RoundedImageView extends AppCompatImageView {

	/**
	 * Corner radii in pixels; all four stay zero unless set from attributes or setters.
	 */
	private int cornerTopLeft;

	private int cornerTopRight;

	private int cornerBottomLeft;

	private int cornerBottomRight;

	/**
	 * Created once by initPaints during construction, so border width and color are fixed from
	 * then on.
	 */
	private Paint borderPaint;

	private Paint fillPaint;

	private int borderWidth;

	private int borderColor;

	/**
	 * Transparent by default, so the rounded background path shows nothing until setBgColor is
	 * called.
	 */
	private int bgColor = Color.TRANSPARENT;

	private Paint bgPaint;

	public RoundedImageView(Context context) {
		super(context);
		// Even without attributes, readAttributes runs so that the paints onDraw needs exist.
		readAttributes(null);
	}

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs);
	}

	private void drawRoundedClip(Canvas canvas) {
		try {
			// A zero-sized view is skipped because scaleBitmapToView would ask createBitmap for a
			// zero dimension, which it rejects.
			if (getWidth() == 0 || getHeight() == 0) {
				return;
			}
			RectF rect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());

			// 先按四个圆角绘制背景区域
			Path path = new Path();
			path.addRoundRect(rect, new float[]{
					this.cornerTopLeft, this.cornerTopLeft,
					this.cornerTopRight, this.cornerTopRight,
					this.cornerBottomRight, this.cornerBottomRight,
					this.cornerBottomLeft, this.cornerBottomLeft
			}, Path.Direction.CW);
			// The background is painted before the image so transparent parts of the image show
			// bgColor inside the rounded shape.
			canvas.drawPath(path, bgPaint);

			Drawable drawable = getDrawable();
			if (drawable == null) {
				return;
			}
			Bitmap bitmap = scaleBitmapToView(toBitmap(drawable));
			// The drawable is rasterized and rescaled into a view-sized bitmap on every draw. The
			// border rectangle is inset by half the stroke width because a stroke is centered on
			// its path; a 4 px border gives a 2 px inset, keeping the whole stroke on the canvas.
			fillPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
			// handle border
			RectF borderRect = new RectF(borderWidth >> 1, borderWidth >> 1,
					canvas.getWidth() - (borderWidth >> 1), canvas.getHeight() - (borderWidth >> 1));

			// 左上角
			float leftTopRadius = cornerTopLeft;
			// Each quadrant clips to its quarter of the canvas and draws the full rounded
			// rectangle with that corner's radius, so only that corner's curve shows; on a 100 by
			// 100 canvas the top-left clip is 0,0 to 50,50. save and restore drop the clip before
			// the next quadrant.
			canvas.save();
			canvas.clipRect(0, 0, canvas.getWidth() / 2, canvas.getHeight() / 2);
			canvas.drawRoundRect(rect, leftTopRadius, leftTopRadius, fillPaint);
			if (borderWidth > 0) {
				canvas.drawRoundRect(borderRect, leftTopRadius, leftTopRadius, borderPaint);
			}
			canvas.restore();

			// 右上角
			float rightTopRadius = cornerTopRight;
			canvas.save();
			canvas.clipRect(canvas.getWidth() / 2, 0, canvas.getWidth(), canvas.getHeight() / 2);
			canvas.drawRoundRect(rect, rightTopRadius, rightTopRadius, fillPaint);
			if (borderWidth > 0) {
				canvas.drawRoundRect(borderRect, rightTopRadius, rightTopRadius, borderPaint);
			}
			canvas.restore();

			// 右下角
			float rightBottomRadius = cornerBottomRight;
			canvas.save();
			canvas.clipRect(canvas.getWidth() / 2, canvas.getHeight() / 2, canvas.getWidth(), canvas.getHeight());
			canvas.drawRoundRect(rect, rightBottomRadius, rightBottomRadius, fillPaint);
			if (borderWidth > 0) {
				canvas.drawRoundRect(borderRect, rightBottomRadius, rightBottomRadius, borderPaint);
			}
			canvas.restore();

			// 左下角
			float leftBottomRadius = cornerBottomLeft;
			canvas.save();
			canvas.clipRect(0, canvas.getHeight() / 2, canvas.getWidth() / 2, canvas.getHeight());
			canvas.drawRoundRect(rect, leftBottomRadius, leftBottomRadius, fillPaint);
			if (borderWidth > 0) {
				canvas.drawRoundRect(borderRect, leftBottomRadius, leftBottomRadius, borderPaint);
			}
			canvas.restore();
		} catch (Exception e) {
			// Any exception is logged and ends drawing for this frame, leaving whatever was
			// already painted.
			LogHelper.logException(e);
		}
	}

	/**
	 * Returns the drawable's own bitmap when it wraps one; otherwise renders it into a new ARGB
	 * bitmap at its intrinsic size, or 1 by 1 when it reports no positive size, as a plain color
	 * drawable does.
	 */
	private Bitmap toBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			Bitmap bitmap = bitmapDrawable.getBitmap();
			if (bitmap != null) {
				return bitmapDrawable.getBitmap();
			}
		}
		Bitmap bitmap;
		if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
			bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		} else {
			bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		}
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	private void initPaints() {
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setAntiAlias(true);

		// border
		borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		borderPaint.setAntiAlias(true);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderWidth);
		borderPaint.setColor(borderColor);

		// bg color
		bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bgPaint.setAntiAlias(true);
		bgPaint.setColor(bgColor);
	}

	private void readAttributes(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray ta = getContext().obtainStyledAttributes(attrs, AppStyleable.ROUNDED_IMAGE_VIEW);
			// A positive shared radius overrides all four per-corner attributes; the border
			// defaults to black with zero width, so nothing is stroked unless a width is given.
			int radius = ta.getDimensionPixelSize(AppStyleable.RIV_RADIUS, 0);
			if (radius > 0) {
				cornerTopLeft = radius;
				cornerTopRight = radius;
				cornerBottomLeft = radius;
				cornerBottomRight = radius;
			} else {
				cornerTopLeft = ta.getDimensionPixelSize(AppStyleable.RIV_RADIUS_TOP_LEFT, 0);
				cornerTopRight = ta.getDimensionPixelSize(AppStyleable.RIV_RADIUS_TOP_RIGHT, 0);
				cornerBottomRight = ta.getDimensionPixelSize(AppStyleable.RIV_RADIUS_BOTTOM_RIGHT, 0);
				cornerBottomLeft = ta.getDimensionPixelSize(AppStyleable.RIV_RADIUS_BOTTOM_LEFT, 0);
			}
			borderColor = ta.getColor(AppStyleable.RIV_BORDER_COLOR, Color.BLACK);
			borderWidth = ta.getDimensionPixelSize(AppStyleable.RIV_BORDER_WIDTH, 0);
			ta.recycle();
		}
		initPaints();
	}

	/**
	 * 处理CenterCrop，其他缩放类型直接拉伸到控件大小
	 */
	private Bitmap scaleBitmapToView(Bitmap b) {
		Matrix matrix = new Matrix();
		if (getScaleType() == ScaleType.CENTER_CROP) {
			// Center crop example: a 200 by 100 bitmap in a 100 by 100 view has 200 * 100 > 100 *
			// 100, so scale = 100 / 100 = 1 and xMove = (100 - 200) * 0.5 = -50, cutting 50 px
			// from each side.
			int w = b.getWidth();
			int h = b.getHeight();
			int vH = getHeight();
			int vW = getWidth();
			float xMove = 0;
			float yMove = 0;
			float scale;

			// Scale to crop
			if ((w * vH) > (vW * h)) {
				scale = (float) vH / (float) h;
				xMove = (vW - (w * scale)) * 0.5f;
			} else {
				scale = (float) vW / (float) w;
				yMove = (vH - (h * scale)) * 0.5f;
			}
			matrix.setScale(scale, scale);
			matrix.postTranslate(Math.round(xMove), Math.round(yMove));

		} else {
			// Other scale types stretch each axis separately, so the image's aspect ratio is not
			// kept.
			matrix.postScale((float) getWidth() / (float) b.getWidth(), (float) getHeight() / (float) b.getHeight());
		}

		// A software canvas cannot draw a hardware bitmap, which Glide may decode on Android 8+.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && b.getConfig() == Bitmap.Config.HARDWARE) {
			b = b.copy(Bitmap.Config.ARGB_8888, false);
		}
		// The result always matches the view's size, which is what the shader in drawRoundedClip
		// paints at the origin.
		Bitmap result = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		new Canvas(result).drawBitmap(b, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
		return result;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Only when no corner is rounded and there is no border does the superclass draw, honoring
		// every scale type; the custom path handles center crop and stretching only.
		if (cornerTopLeft == 0 && cornerTopRight == 0 && cornerBottomLeft == 0
				&& cornerBottomRight == 0 && borderWidth == 0) {
			super.onDraw(canvas);
		} else {
			drawRoundedClip(canvas);
		}
	}

	/**
	 * 设置背景色
	 *
	 * @param bgColor 背景色
	 */
	public void setBgColor(int bgColor) {
		this.bgColor = bgColor;
		bgPaint.setColor(bgColor);
		invalidate();
	}

	/**
	 * 四个角都需要圆角的场景直接调用它来统一设置，负数忽略
	 *
	 * @param cornerRadius 圆角半径
	 */
	public void setCornerRadius(int cornerRadius) {
		if (cornerRadius < 0) {
			return;
		}
		this.cornerTopLeft = cornerRadius;
		this.cornerTopRight = cornerRadius;
		this.cornerBottomLeft = cornerRadius;
		this.cornerBottomRight = cornerRadius;
		invalidate();
	}

	/**
	 * Per-corner setters store the value as given; any nonzero corner switches onDraw to the
	 * rounded path.
	 */
	public void setCornerRadiusBottomLeft(int cornerRadius) {
		this.cornerBottomLeft = cornerRadius;
		invalidate();
	}

	public void setCornerRadiusBottomRight(int cornerRadius) {
		this.cornerBottomRight = cornerRadius;
		invalidate();
	}

	public void setCornerRadiusTopLeft(int cornerRadius) {
		this.cornerTopLeft = cornerRadius;
		invalidate();
	}

	public void setCornerRadiusTopRight(int cornerRadius) {
		this.cornerTopRight = cornerRadius;
		invalidate();
	}
}
