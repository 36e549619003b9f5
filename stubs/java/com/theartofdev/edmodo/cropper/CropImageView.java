/*
 * A small stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo.cropper),
 * written for this project: only the members the app calls. It loads an image from a uri (file,
 * content or http), shows it rotated by a multiple of 90 degrees, and keeps a crop window over it
 * that can be moved and resized by its corners (with a fixed aspect ratio when one is set).
 * Crop rectangles are in pixels of the image as shown, i.e. after the rotation; getOriBitmap()
 * is the image as loaded, before any rotation.
 */
package com.theartofdev.edmodo.cropper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CropImageView extends View {

    /**
     * The real library's Guidelines also has ON_TOUCH, which shows the grid only while the crop
     * window is being dragged; this stub offers only OFF and ON.
     */
    public enum Guidelines {
        OFF,
        ON
    }

    /**
     * The real library's ScaleType also has CENTER and CENTER_CROP; this stub has only FIT_CENTER
     * and CENTER_INSIDE, and imageToView handles just those two.
     */
    public enum ScaleType {
        FIT_CENTER,
        CENTER_INSIDE
    }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /**
     * Unlike the real CropResult, which also carries the cropped picture (getBitmap, or getUri
     * when saved), this one holds only the crop rectangle, rotation and error. A listener has to
     * cut the picture itself, for example from getOriBitmap turned by getRotation.
     */
    public static class CropResult {
        private final Rect mCropRect;
        private final int mRotation;
        private final Exception mError;

        CropResult(Rect cropRect, int rotation, Exception error) {
            mCropRect = cropRect;
            mRotation = rotation;
            mError = error;
        }

        public Rect getCropRect() {
            return mCropRect;
        }

        public int getRotation() {
            return mRotation;
        }

        public Exception getError() {
            return mError;
        }
    }

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint mShadePaint = new Paint();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGuidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private OnSetImageUriCompleteListener mOnSetImageUriCompleteListener;
    private OnCropImageCompleteListener mOnCropImageCompleteListener;
    private Guidelines mGuidelines = Guidelines.OFF;
    private ScaleType mScaleType = ScaleType.FIT_CENTER;
    private int mAspectRatioX = 0;
    private int mAspectRatioY = 0;

    private Bitmap mBitmap;
    private int mRotation = 0;
    /** The crop window, in pixels of the rotated image. */
    private RectF mCropRect;

    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_MOVE = 1;
    private static final int TOUCH_CORNER = 2;
    private int mTouchMode = TOUCH_NONE;
    /** For a corner drag: the opposite corner, which stays put (image pixels). */
    private float mAnchorX;
    private float mAnchorY;
    private float mLastX;
    private float mLastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mShadePaint.setColor(Color.argb(140, 0, 0, 0));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStrokeWidth(2 * density);
        mGuidelinePaint.setStyle(Paint.Style.STROKE);
        mGuidelinePaint.setColor(Color.argb(170, 255, 255, 255));
        mGuidelinePaint.setStrokeWidth(density);
    }

    public void setGuidelines(Guidelines guidelines) {
        mGuidelines = guidelines;
        invalidate();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        mAspectRatioX = aspectRatioX;
        mAspectRatioY = aspectRatioY;
        if (mBitmap != null) {
            mCropRect = defaultCropRect();
        }
        invalidate();
    }

    public void setScaleType(ScaleType scaleType) {
        mScaleType = scaleType;
        invalidate();
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        mOnSetImageUriCompleteListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        mOnCropImageCompleteListener = listener;
    }

    public Bitmap getOriBitmap() {
        return mBitmap;
    }

    /**
     * Loads the image off the main thread; the listener hears the outcome on the main thread.
     */
    public void setImageUriAsync(final Uri uri) {
        final Context context = getContext().getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Exception error = null;
                try {
                    bitmap = decode(context, uri);
                } catch (Exception e) {
                    error = e;
                }
                final Bitmap result = bitmap;
                final Exception failure = error;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            mBitmap = result;
                            mRotation = 0;
                            mCropRect = defaultCropRect();
                            invalidate();
                        }
                        if (mOnSetImageUriCompleteListener != null) {
                            mOnSetImageUriCompleteListener.onSetImageUriComplete(CropImageView.this, uri, failure);
                        }
                    }
                });
            }
        }, "CropImageView-load").start();
    }

    private static Bitmap decode(Context context, Uri uri) throws IOException {
        String scheme = uri.getScheme();
        InputStream in;
        HttpURLConnection connection = null;
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            in = connection.getInputStream();
        } else {
            in = context.getContentResolver().openInputStream(uri);
        }
        if (in == null) {
            throw new IOException("Cannot read " + uri);
        }
        try (InputStream input = in) {
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            if (bitmap == null) {
                throw new IOException("Not an image: " + uri);
            }
            return bitmap;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Turns the image clockwise; the crop window starts over.
     */
    public void rotateImage(int degrees) {
        if (mBitmap == null) {
            return;
        }
        mRotation = ((mRotation + degrees) % 360 + 360) % 360;
        mCropRect = defaultCropRect();
        invalidate();
    }

    /**
     * Sets the crop window, in pixels of the image as shown, kept inside the image.
     */
    public void setCropRect(Rect rect) {
        if (mBitmap == null || rect == null) {
            return;
        }
        RectF crop = new RectF(rect);
        if (!crop.intersect(0, 0, imageWidth(), imageHeight()) || crop.isEmpty()) {
            return;
        }
        mCropRect = crop;
        invalidate();
    }

    /**
     * Reports the crop window and rotation to the listener, after this call returns.
     */
    public void getCroppedImageAsync() {
        final CropResult result;
        if (mBitmap == null || mCropRect == null) {
            result = new CropResult(null, mRotation, new IllegalStateException("No image loaded"));
        } else {
            Rect rect = new Rect();
            mCropRect.round(rect);
            result = new CropResult(rect, mRotation, null);
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnCropImageCompleteListener != null) {
                    mOnCropImageCompleteListener.onCropImageComplete(CropImageView.this, result);
                }
            }
        });
    }

    private int imageWidth() {
        return mRotation % 180 == 0 ? mBitmap.getWidth() : mBitmap.getHeight();
    }

    private int imageHeight() {
        return mRotation % 180 == 0 ? mBitmap.getHeight() : mBitmap.getWidth();
    }

    /** The largest centred window with the aspect ratio (the whole image without one). */
    private RectF defaultCropRect() {
        float width = imageWidth();
        float height = imageHeight();
        if (mAspectRatioX > 0 && mAspectRatioY > 0) {
            float ratio = (float) mAspectRatioX / mAspectRatioY;
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        float left = (imageWidth() - width) / 2f;
        float top = (imageHeight() - height) / 2f;
        return new RectF(left, top, left + width, top + height);
    }

    /** Image pixels to view pixels. */
    private Matrix imageToView() {
        Matrix matrix = new Matrix();
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = Math.min(viewWidth / imageWidth(), viewHeight / imageHeight());
        if (mScaleType == ScaleType.CENTER_INSIDE) {
            scale = Math.min(1f, scale);
        }
        matrix.setScale(scale, scale);
        matrix.postTranslate(getPaddingLeft() + (viewWidth - imageWidth() * scale) / 2f,
                getPaddingTop() + (viewHeight - imageHeight() * scale) / 2f);
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Matrix toView = imageToView();

        // The bitmap turned about its centre into the rotated image's frame, then onto the view.
        Matrix bitmapMatrix = new Matrix();
        bitmapMatrix.setRotate(mRotation, mBitmap.getWidth() / 2f, mBitmap.getHeight() / 2f);
        bitmapMatrix.postTranslate((imageWidth() - mBitmap.getWidth()) / 2f, (imageHeight() - mBitmap.getHeight()) / 2f);
        bitmapMatrix.postConcat(toView);
        canvas.drawBitmap(mBitmap, bitmapMatrix, mBitmapPaint);

        RectF image = new RectF(0, 0, imageWidth(), imageHeight());
        toView.mapRect(image);
        RectF crop = new RectF(mCropRect);
        toView.mapRect(crop);
        canvas.drawRect(image.left, image.top, image.right, crop.top, mShadePaint);
        canvas.drawRect(image.left, crop.bottom, image.right, image.bottom, mShadePaint);
        canvas.drawRect(image.left, crop.top, crop.left, crop.bottom, mShadePaint);
        canvas.drawRect(crop.right, crop.top, image.right, crop.bottom, mShadePaint);
        if (mGuidelines == Guidelines.ON) {
            for (int i = 1; i < 3; i++) {
                float x = crop.left + crop.width() * i / 3f;
                float y = crop.top + crop.height() * i / 3f;
                canvas.drawLine(x, crop.top, x, crop.bottom, mGuidelinePaint);
                canvas.drawLine(crop.left, y, crop.right, y, mGuidelinePaint);
            }
        }
        canvas.drawRect(crop, mBorderPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null || mCropRect == null) {
            return false;
        }
        Matrix toImage = new Matrix();
        imageToView().invert(toImage);
        float[] point = {event.getX(), event.getY()};
        toImage.mapPoints(point);
        float x = point[0];
        float y = point[1];

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float[] touchSize = {48 * getResources().getDisplayMetrics().density, 0};
                toImage.mapVectors(touchSize);
                float slop = Math.abs(touchSize[0]);
                mTouchMode = TOUCH_NONE;
                // Only the four corners and the inside of the window can be grabbed here. The real
                // library's crop overlay also lets each edge be dragged on its own.
                float[][] corners = {
                        {mCropRect.left, mCropRect.top, mCropRect.right, mCropRect.bottom},
                        {mCropRect.right, mCropRect.top, mCropRect.left, mCropRect.bottom},
                        {mCropRect.left, mCropRect.bottom, mCropRect.right, mCropRect.top},
                        {mCropRect.right, mCropRect.bottom, mCropRect.left, mCropRect.top}};
                for (float[] corner : corners) {
                    if (Math.abs(x - corner[0]) < slop && Math.abs(y - corner[1]) < slop) {
                        mTouchMode = TOUCH_CORNER;
                        mAnchorX = corner[2];
                        mAnchorY = corner[3];
                        break;
                    }
                }
                if (mTouchMode == TOUCH_NONE && mCropRect.contains(x, y)) {
                    mTouchMode = TOUCH_MOVE;
                }
                mLastX = x;
                mLastY = y;
                if (mTouchMode != TOUCH_NONE && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return mTouchMode != TOUCH_NONE;
            }
            case MotionEvent.ACTION_MOVE:
                if (mTouchMode == TOUCH_MOVE) {
                    float dx = Math.max(-mCropRect.left, Math.min(imageWidth() - mCropRect.right, x - mLastX));
                    float dy = Math.max(-mCropRect.top, Math.min(imageHeight() - mCropRect.bottom, y - mLastY));
                    mCropRect.offset(dx, dy);
                } else if (mTouchMode == TOUCH_CORNER) {
                    resizeTo(x, y);
                }
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchMode = TOUCH_NONE;
                return true;
        }
        return true;
    }

    /**
     * Moves the dragged corner to (x, y), kept inside the image, at least 40 image pixels from the
     * anchor corner, and on the aspect ratio when one is set.
     */
    private void resizeTo(float x, float y) {
        float minSize = 40;
        x = Math.max(0, Math.min(imageWidth(), x));
        y = Math.max(0, Math.min(imageHeight(), y));
        float width = Math.max(minSize, Math.abs(x - mAnchorX));
        float height = Math.max(minSize, Math.abs(y - mAnchorY));
        float signX = x < mAnchorX ? -1 : 1;
        float signY = y < mAnchorY ? -1 : 1;
        // Room between the anchor and the image edge on the dragged side.
        float roomX = signX < 0 ? mAnchorX : imageWidth() - mAnchorX;
        float roomY = signY < 0 ? mAnchorY : imageHeight() - mAnchorY;
        width = Math.min(width, roomX);
        height = Math.min(height, roomY);
        if (mAspectRatioX > 0 && mAspectRatioY > 0) {
            float ratio = (float) mAspectRatioX / mAspectRatioY;
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        float otherX = mAnchorX + signX * width;
        float otherY = mAnchorY + signY * height;
        mCropRect.set(Math.min(mAnchorX, otherX), Math.min(mAnchorY, otherY), Math.max(mAnchorX, otherX), Math.max(mAnchorY, otherY));
    }
}
