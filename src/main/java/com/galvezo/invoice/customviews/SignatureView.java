/*
 * Collects finger strokes into one Path and paints it with a black, 5-pixel, round-ended stroke,
 * both on screen and in the exported bitmap. Touch events extend the path and mark it drawn, and
 * clear empties both the path and the flag.
 */
package com.galvezo.invoice.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A pad the user signs on with a finger. It keeps the strokes drawn since the last clear and gives
 * them back as a bitmap on a white ground.
 */
public class SignatureView extends View {

  private final Path path = new Path();
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private boolean drawn;

  public SignatureView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setColor(Color.BLACK);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeJoin(Paint.Join.ROUND);
    paint.setStrokeCap(Paint.Cap.ROUND);
    paint.setStrokeWidth(5f);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    canvas.drawPath(path, paint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Only the latest point of each move is added, so points batched into the event's history are
    // skipped. A tap alone, down then up, still sets drawn.
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        path.moveTo(event.getX(), event.getY());
        return true;
      case MotionEvent.ACTION_MOVE:
      case MotionEvent.ACTION_UP:
        path.lineTo(event.getX(), event.getY());
        drawn = true;
        invalidate();
        return true;
      default:
        return false;
    }
  }

  public Bitmap getSignatureBitmap() {
    // The bitmap takes the view's current size, so this must be called after layout; a zero width
    // or height makes createBitmap throw.
    Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.WHITE);
    canvas.drawPath(path, paint);
    return bitmap;
  }

  public boolean hasSignature() {
    return drawn;
  }

  public boolean isSignatureDrawn() {
    return drawn;
  }

  public void clear() {
    path.reset();
    drawn = false;
    invalidate();
  }
}
