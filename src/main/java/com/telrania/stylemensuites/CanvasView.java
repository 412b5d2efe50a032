/*
 * Lays finger strokes over a picture. A touch down starts a path, moves extend it with smoothed
 * curves, and a touch up draws the path into an offscreen bitmap and empties it. onDraw paints the
 * picture, then that bitmap, then any stroke still in progress. setPicture must supply a bitmap
 * before the view first draws, and onSizeChanged replaces the offscreen bitmap with a blank one,
 * dropping earlier strokes.
 */
package com.telrania.stylemensuites;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CanvasView extends View {
	 public int width;
	    public int height;
	    private Bitmap picture;
	    private Bitmap mBitmap;
	    Canvas mCanvas;
	    Paint mBitmapPaint;
	    Context context;
	    private Paint mPaint;
	    private float mX, mY;
	    /**
	     * A move shorter than 5 pixels on both axes is ignored, which filters jitter.
	     */
	    private static final float TOLERANCE = 5;
		private Path mPath;
	    

		
		public CanvasView(Context context, Bitmap bitmap) {
	        this(context, (AttributeSet) null);
	        setMinimumHeight(0);
		      
		      
		    
		      // The bitmap is halved on each side, e.g. 800x600 becomes 400x300, and strokes go
		      // onto that copy until onSizeChanged replaces it.
		      mBitmap = Bitmap.createScaledBitmap(bitmap,bitmap.getWidth()/2,bitmap.getHeight()/2, true);
		        mCanvas = new Canvas(mBitmap);
		    
		}

	    public CanvasView(Context c, AttributeSet attrs) {
	        super(c, attrs);

	        context = c;
	        mPath = new Path();
	        mBitmapPaint = new Paint();
	        mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setColor(getResources().getColor(R.color.white));
	        mPaint.setStyle(Paint.Style.STROKE);
	        mPaint.setStrokeJoin(Paint.Join.ROUND);
	        mPaint.setStrokeWidth(10f);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
	    }

	    private void moveTouch(float x, float y) {
	        float dx = Math.abs(x - mX);
	        float dy = Math.abs(y - mY);

	        if (dx >= TOLERANCE || dy >= TOLERANCE) {
	            // The curve uses the last point as its control and ends midway to the new one, so
	            // segments join smoothly; from (0,0) a move to (10,4) ends this curve at (5,2).
	            mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
	            mX = x;
	            mY = y;


	        }

	    }

	    private void startTouch(float x, float y) {
	        mPath.moveTo(x, y);
	        mX = x;
	        mY = y;


	    }

	    private void upTouch() {
	        // The line finishes the stroke at the last accepted point, which the midpoint curves
	        // stop short of.
	        mPath.lineTo(mX, mY);
	        mCanvas.drawPath(mPath, mPaint);
	        // Resetting after the commit keeps onDraw from drawing the finished stroke a second
	        // time as a live path.
	        mPath.reset();
           }

	    public void clearCanvas() {
	        mPath.reset();
	        // Only committed strokes are erased; the picture set by setPicture stays.
	        mBitmap.eraseColor(Color.TRANSPARENT);
	        invalidate();
	    }

	      @Override
	    protected void onDraw(Canvas canvas) {
	        super.onDraw(canvas);

	        canvas.drawBitmap(picture, 0, 0, null);
	        canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
	        canvas.drawPath(mPath, mPaint);
	        
	        
	          }
	      @Override
	        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
	            super.onSizeChanged(w, h, oldw, oldh);

	            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
	            mCanvas = new Canvas(mBitmap);
	          
	        }
	    @Override
	    public boolean onTouchEvent(MotionEvent event) {

	        try {

	            float x = event.getX();
	            float y = event.getY();

	        	
	            switch (event.getAction()) {
	                case MotionEvent.ACTION_DOWN:
	                    startTouch(x, y);

	                    break;
	                case MotionEvent.ACTION_MOVE:
	                    moveTouch(x, y);

	                    break;
	                case MotionEvent.ACTION_UP:
	                    upTouch();
	                    break;
	                default:
	                    // other actions are consumed without redrawing
	                    return true;
	            }
	            invalidate();
	        } catch (Exception ex) {
	            ex.printStackTrace();
	        }

  			
  		
	        // Returning true for every event, even after an exception, keeps the rest of the
	        // gesture coming to this view.
	        return true;
	    }
	    public void setPicture(Bitmap picture) {
	    	this.picture = picture;
	}
	    
	    public void setStrokeColor(int colorRes){
	    	// 0 selects white; any other value is read as a color resource id, not as a color
	    	// value.
	    	if(colorRes==0)
	    	{
	    		
	    		mPaint.setColor(Color.WHITE);
	    	}
	    	else
	    		mPaint.setColor(getResources().getColor(colorRes));
	    
	    }
	    public void setStrokesize(int size){
	    	mPaint.setStrokeWidth(size);
	    }
}
