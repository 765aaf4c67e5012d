/*
 * Static helpers that load a URL into an ImageView with Glide, showing the placeholder while
 * loading and on error. They can also crop the image and round its corners. Two
 * BitmapTransformations draw rounded rectangles and bordered circles. Both convert dp to pixels
 * when constructed and draw the source through a clamped BitmapShader into a bitmap taken from
 * Glide's pool or newly created.
 */
package com.braneno.patientmaster.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.braneno.patientmaster.R;

/**
 * 图片加载（Glide），url 为空时显示占位图
 */
public class GlideImageLoader {

    private GlideImageLoader() {}

    public static void loadImage(Context context, String url, int placeholderRes, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    /**
     * 圆角图片，radius 单位 dp
     */
    public static void loadImageRoundRect(Context context, String url, int placeholderRes, float radius, ImageView imageView) {
        // CenterCrop runs first, so the corners are rounded on the already cropped bitmap.
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes)
                .transform(new CenterCrop(context), new GlideRoundTransform(context, radius))
                .into(imageView);
    }

    public static void loadImageRoundRect(Context context, String url, float radius, ImageView imageView) {
        loadImageRoundRect(context, url, R.mipmap.pic_moren_32, radius, imageView);
    }

    /**
     * 裁成 size 像素见方的圆角图片（头像），radius 单位 dp
     */
    public static void loadImageRoundSquare(Context context, String url, int radius, int size, ImageView imageView) {
        // override asks Glide for a size-by-size result, which CenterCrop fills before the corners
        // are rounded.
        Glide.with(context).load(url).placeholder(R.mipmap.pic_moren_32).error(R.mipmap.pic_moren_32)
                .override(size, size)
                .transform(new CenterCrop(context), new GlideRoundTransform(context, radius))
                .into(imageView);
    }

    /**
     * 圆角
     */
    private static class GlideRoundTransform extends BitmapTransformation {
        private final float radius;

        GlideRoundTransform(Context context, float radiusDp) {
            super(context);
            // Converted to pixels once: 4 dp at density 2.0 gives a radius of 8 px.
            radius = radiusDp * context.getResources().getDisplayMetrics().density;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The result keeps the source's own size; outWidth and outHeight are not used here.
            Bitmap result = target(pool, source.getWidth(), source.getHeight());
            Paint paint = shaderPaint(source);
            new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // The id carries the radius, so bitmaps rounded by different amounts are cached apart.
            return "GlideRoundTransform" + radius;
        }
    }

    /**
     * 圆形裁剪，外加一圈 borderWidth（dp）宽、borderColor 颜色的边
     */
    public static class GlideCircleTransform extends BitmapTransformation {
        private final float borderWidth;
        private final int borderColor;

        public GlideCircleTransform(Context context, int borderWidth, int borderColor) {
            super(context);
            this.borderWidth = borderWidth * context.getResources().getDisplayMetrics().density;
            this.borderColor = borderColor;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // The circle's diameter is the shorter side: a 200x120 source is center-cropped to
            // 120x120.
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap square = TransformationUtils.centerCrop(null, source, size, size);
            Bitmap result = target(pool, size, size);
            Canvas canvas = new Canvas(result);
            float r = size / 2f;
            // The image circle shrinks by the border width, and the stroke below is centered half
            // a border width inside the edge, so it covers the ring from r - borderWidth to r;
            // with size 100 and a 4 px border the image radius is 46 and the stroke spans 46 to
            // 50.
            canvas.drawCircle(r, r, r - borderWidth, shaderPaint(square));
            if (borderWidth > 0) {
                Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
                border.setStyle(Paint.Style.STROKE);
                border.setStrokeWidth(borderWidth);
                border.setColor(borderColor);
                canvas.drawCircle(r, r, r - borderWidth / 2, border);
            }
            return result;
        }

        @Override
        public String getId() {
            return "GlideCircleTransform" + borderWidth + borderColor;
        }
    }

    private static Bitmap target(BitmapPool pool, int width, int height) {
        // Reuses a pooled ARGB_8888 bitmap when one of this size is available.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        return result != null ? result : Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    private static Paint shaderPaint(Bitmap source) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        return paint;
    }
}
