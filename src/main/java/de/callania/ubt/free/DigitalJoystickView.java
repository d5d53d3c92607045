/*
 * Draws a round joystick and turns touches into a code for one of eight directions, or CENTER,
 * which it reports to a listener. onTouchEvent clamps the touch point onto the outer circle.
 * getDirection then sorts that point by its distance from the center and by the angle from
 * getAngle, and the knob snaps to the chosen direction's point for onDraw. If a listener is set, a
 * press starts a background thread that posts a report of the current direction to the UI thread
 * every loopInterval ms; release or cancel recenters the knob and stops it. Touch handling uses
 * the center and radii stored by the last measure and draw.
 */
package de.callania.ubt.free;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DigitalJoystickView extends View implements Runnable{

  // Constants
  public final static long DEFAULT_LOOP_INTERVAL = 100; // 100 ms
  /**
   * Direction codes passed to the listener run counterclockwise from RIGHT = 1 to RIGHT_BOTTOM =
   * 8; CENTER is 0.
   */
  public final static int FRONT = 3;
  public final static int FRONT_RIGHT = 2;
  public final static int RIGHT = 1;
  public final static int RIGHT_BOTTOM = 8;
  public final static int BOTTOM = 7;
  public final static int BOTTOM_LEFT = 6;
  public final static int LEFT = 5;
  public final static int LEFT_FRONT = 4;
  public final static int UNDEFINED = -1;
  public final static int CENTER = 0;
  /**
   * Pixel distance from the center below which the direction is CENTER. Where joystickRadius is not
   * larger, as at the 200 px default (75), the clamped knob could never reach it: half the radius,
   * the inner circle, is used instead.
   */
  public final static double DIGITAL_SELECT = 80.0;

  private final double RAD = 57.2957795;

  // Interface
  public interface OnDigitalJoystickMoveListener{
    /**
     * Called with getDirection() results, so the value is a direction code such as FRONT or
     * CENTER, not degrees. Both touch reports and loop reports arrive on the UI thread.
     */
    public void onValueChanged(int angle);
  }

  // Variables
  private Paint mainCircle;
  private Paint secondaryCircle;
  private Paint button;
  private Paint horizontalLine;
  private Paint verticalLine;
  private Paint mainCircle_de;
  private Paint secondaryCircle_de;
  private Paint button_de;
  private Paint horizontalLine_de;
  private Paint verticalLine_de;
  /**
   * Repeat-report loop, replaced by a new Thread on each press because a Thread can be started
   * only once.
   */
  private Thread thread;
  /**
   * Milliseconds the loop sleeps between reports.
   */
  private long loopInterval;
  private static final boolean D = false;
  private static final String TAG = "DJoy";

  /**
   * Set from the view size in onDraw; getAngle, getAbsolute and onTouchEvent use whatever the last
   * draw stored.
   */
  private double centerX;
  private double centerY;
  /**
   * Set in onMeasure to 75% and 25% of half the measured side.
   */
  private int joystickRadius;
  private int buttonRadius;

  /**
   * Touch point after clamping onto the outer circle; direction and angle are computed from it.
   */
  private int xPosition;
  private int yPosition;
  /**
   * Knob position snapped to the chosen direction's point on the outer circle, drawn only while
   * the direction is neither CENTER nor UNDEFINED.
   */
  private int xDigital;
  private int yDigital;
  /**
   * Last result of getDirection, read by onDraw to place the knob.
   */
  public  int lastDirection;
  /**
   * Last angle from getAngle; its sign chooses between -180 and 180 for a point straight below the
   * center.
   */
  private int lastAngle;
  private boolean isEnabled;

  private OnDigitalJoystickMoveListener onDigitalJoystickMoveListener;

  // Constructor
  public DigitalJoystickView(Context context){
    super(context);
    thread = new Thread(this);
    loopInterval 	= DEFAULT_LOOP_INTERVAL;
    // getWidth() is still 0 while the view is being constructed, so these positions start at 0
    // until the first draw stores the real center.
    centerX 		= getWidth()  / 2;
    centerY 		= getWidth()  / 2;
    xPosition 		= (int)centerX;
    yPosition 		= (int)centerY;
    xDigital 		= (int)centerX;
    yDigital 		= (int)centerY;
    lastAngle		= 0;
    lastDirection 	= 0;
    isEnabled		= true;
    initDigitalJoystickView();
  }

  public DigitalJoystickView(Context context, AttributeSet attrs){
    super(context,attrs);
    thread = new Thread(this);
    loopInterval 	= DEFAULT_LOOP_INTERVAL;
    centerX 		= getWidth()  / 2;
    centerY 		= getWidth()  / 2;
    xPosition 		= (int)centerX;
    yPosition 		= (int)centerY;
    xDigital 		= (int)centerX;
    yDigital 		= (int)centerY;
    lastAngle		= 0;
    lastDirection 	= 0;
    isEnabled		= true;
    initDigitalJoystickView();
  }

  public DigitalJoystickView(Context context, AttributeSet attrs, int defStyle){
    super(context,attrs,defStyle);
    thread = new Thread(this);
    loopInterval 	= DEFAULT_LOOP_INTERVAL;
    centerX 		= getWidth()  / 2;
    centerY 		= getWidth()  / 2;
    xPosition 		= (int)centerX;
    yPosition 		= (int)centerY;
    xDigital 		= (int)centerX;
    yDigital 		= (int)centerY;
    lastAngle		= 0;
    lastDirection 	= 0;
    isEnabled		= true;
    initDigitalJoystickView();
  }

  /**
   * Builds two paint sets: the colored one for the enabled state and a gray one that onDraw uses
   * while disabled.
   */
  protected void initDigitalJoystickView(){
		
		//Background weiss: JOYSTICK grafischer Hintergrund 		
    	mainCircle      				= 	new Paint(Paint.ANTI_ALIAS_FLAG);
    	mainCircle.setColor(Color.WHITE); 
    	mainCircle.setStyle(Paint.Style.FILL_AND_STROKE);
		
		//Intern Kreis schwarz: JOYSTICK grafischer Hintergrund 	
    	secondaryCircle     		= 	new Paint();
    	secondaryCircle.setColor(Color.BLACK); 
    	secondaryCircle.setStyle(Paint.Style.STROKE);
		
		//Vertix Linie grau: JOYSTICK grafischer Hintergrund		
    	verticalLine        		= 	new Paint();
    	verticalLine.setStrokeWidth(5);
    	verticalLine.setColor(Color.GRAY);
		
		//Horizont Linie schwarz: JOYSTICK grafischer Hintergrund		
    	horizontalLine      		= 	new Paint();
    	horizontalLine.setStrokeWidth(2);
    	horizontalLine.setColor(Color.BLACK);
		
		//Knopf entspricht der Joystick Bewegung		
    	button 						= 	new Paint(Paint.ANTI_ALIAS_FLAG);
    	button.setColor(Color.parseColor("#80cbc4")); 
    	button.setStyle(Paint.Style.FILL);
    	
		/**
		 * JOYSTICK Disabled
		 */

		//Background hellgrau: JOYSTICK grafischer Hintergrund 		
    	mainCircle_de      				= 	new Paint(Paint.ANTI_ALIAS_FLAG);
    	mainCircle_de.setColor(Color.LTGRAY); 
    	mainCircle_de.setStyle(Paint.Style.FILL_AND_STROKE);
		
		//Intern Kreis schwarz: JOYSTICK grafischer Hintergrund 	
    	secondaryCircle_de     		= 	new Paint();
    	secondaryCircle_de.setColor(Color.BLACK); 
    	secondaryCircle_de.setStyle(Paint.Style.STROKE);
		
		//Vertix Linie grau: JOYSTICK grafischer Hintergrund		
    	verticalLine_de        		= 	new Paint();
    	verticalLine_de.setStrokeWidth(5);
    	verticalLine_de.setColor(Color.GRAY);
		
		//Horizont Linie schwarz: JOYSTICK grafischer Hintergrund		
    	horizontalLine_de      		= 	new Paint();
    	horizontalLine_de.setStrokeWidth(2);
    	horizontalLine_de.setColor(Color.BLACK);
		
		//Knopf grau entspricht der Joystick Bewegung		
    	button_de 						= 	new Paint(Paint.ANTI_ALIAS_FLAG);
    	button_de.setColor(Color.GRAY); 
    	button_de.setStyle(Paint.Style.FILL);
  }

  @Override
  protected void onFinishInflate() {

  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)  {
    // The view is square, sized by the smaller offered side: 300 by 200 gives 200.
    int d = Math.min(measure(widthMeasureSpec), measure(heightMeasureSpec));

    setMeasuredDimension(d, d);
    xPosition = getWidth() / 2;
    yPosition  = getWidth() / 2;

    // d / 2 is integer division before scaling, so d = 200 and d = 201 both give 100, making
    // buttonRadius 25 and joystickRadius 75.
    buttonRadius = (int)(d / 2 * 0.25);
    joystickRadius = (int)(d / 2 * 0.75);
  }
  
  @Override
  public void setEnabled(boolean enabled){
	  this.isEnabled = enabled;
	  super.setEnabled(enabled);
  }

  private int measure(int measureSpec){
    int result = 0;
    // Decode the measurement specifications.
    int specMode = MeasureSpec.getMode(measureSpec);
    int specSize = MeasureSpec.getSize(measureSpec);
    // UNSPECIFIED gets a 200 px default; EXACTLY and AT_MOST both take the offered size.
    if (specMode == MeasureSpec.UNSPECIFIED){
      // Return default size
      result = 200;
    } else{
      // We were told how big to be
      result = specSize;
    }
    return result;
  }

  @Override
  protected void onDraw(Canvas canvas) {
	  
	  if(this.isEnabled){
		  
		  	// The center is refreshed on every draw, so a touch that arrives before the first draw
		  	// still sees a center of 0.
		  	centerX = getWidth()  / 2;
		  	centerY = getHeight() / 2;

	    	// Later shapes paint over earlier ones: the outer disk, the inner ring at half the
	    	// radius, a thicker gray line up from the center, then a full horizontal diameter and
	    	// a line down.
	    	canvas.drawCircle((int) centerX, (int) centerY ,  joystickRadius, mainCircle);
	    	canvas.drawCircle((int) centerX, (int) centerY, joystickRadius/2, secondaryCircle);
	    	canvas.drawLine((float) centerX, (float) centerY, (float) centerX,  (float) (centerY - joystickRadius), verticalLine);
	    	canvas.drawLine( (float) (centerX - joystickRadius),  (float) centerY,  (float) (centerX + joystickRadius),  (float) centerY, horizontalLine);
	    	canvas.drawLine((float) centerX, (float) (centerY + joystickRadius),  (float) centerX, (float) centerY, horizontalLine);

			// The knob moves in discrete steps, centered or at one of eight snapped points, never
			// following the finger continuously.
			if(this.lastDirection == UNDEFINED || this.lastDirection == CENTER)
			{
				canvas.drawCircle((float) centerX, (float) centerY, buttonRadius, button);
			}else{
				canvas.drawCircle( xDigital,  yDigital, buttonRadius, button);
			}
		  
	  }else{
		  
		  	centerX = getWidth()  / 2;
		  	centerY = getHeight() / 2;

	    	canvas.drawCircle((int) centerX, (int) centerY ,  joystickRadius, mainCircle_de);
	    	canvas.drawCircle((int) centerX, (int) centerY, joystickRadius/2, secondaryCircle_de);
	    	canvas.drawLine((float) centerX, (float) centerY, (float) centerX,  (float) (centerY - joystickRadius), verticalLine_de);
	    	canvas.drawLine( (float) (centerX - joystickRadius),  (float) centerY,  (float) (centerX + joystickRadius),  (float) centerY, horizontalLine_de);
	    	canvas.drawLine((float) centerX, (float) (centerY + joystickRadius),  (float) centerX, (float) centerY, horizontalLine_de);
	    	
			// While disabled the knob is always drawn centered, whatever the last direction.
			canvas.drawCircle((float) centerX, (float) centerY, buttonRadius, button_de);
	  }
	  

  }

  @Override
  public boolean onTouchEvent(MotionEvent event){
    xPosition = (int)event.getX();
    yPosition = (int)event.getY();
    double abs = getAbsolute();

    // Outside the outer circle the point is scaled back along its ray onto the circle. With center
    // (100,100), radius 75 and a touch at (250,100), abs is 150 and x = 150*75/150+100 = 175.
    if(abs > joystickRadius){
      xPosition = (int)((xPosition - centerX) * joystickRadius / abs + centerX);
      yPosition = (int)((yPosition - centerY) * joystickRadius / abs + centerY);
    }

      // The knob snaps to the direction of this event's position.
      switch(getDirection())
      {
          case CENTER:
        	  
        	  this.xDigital = (int) centerX;
        	  this.yDigital = (int) centerY;
              break;
          case FRONT:
        	  
        	  this.xDigital = (int) centerX;
        	  this.yDigital = (int) (centerY - this.joystickRadius);
              break;
          case FRONT_RIGHT:
        	  
        	  // 0.707 is about cos 45°, which puts the diagonal points on the circle. A radius of
        	  // 75 gives an offset of 53.025 before the sum is truncated to int.
        	  this.xDigital = (int) (centerX + this.joystickRadius * 0.707);
        	  this.yDigital = (int) (centerY - this.joystickRadius * 0.707);
              break;
          case RIGHT:
        	 
        	  this.xDigital = (int)  (centerX + this.joystickRadius);
        	  this.yDigital = (int) centerY;
              break;
          case RIGHT_BOTTOM:
        	  
        	  this.xDigital = (int) (centerX + this.joystickRadius * 0.707);
        	  this.yDigital = (int) (centerY + this.joystickRadius * 0.707);
              break;
          case BOTTOM:
        	 
        	  this.xDigital = (int) centerX;
        	  this.yDigital = (int) (centerY + this.joystickRadius);
              break;
          case BOTTOM_LEFT:
        	  
        	  this.xDigital = (int) (centerX - this.joystickRadius * 0.707);
        	  this.yDigital = (int) (centerY + this.joystickRadius * 0.707);
              break;
          case LEFT:
        	  
        	  this.xDigital = (int) (centerX - this.joystickRadius);
        	  this.yDigital = (int) centerY;
              break;
          case LEFT_FRONT:
        	  
        	  this.xDigital = (int) (centerX - this.joystickRadius * 0.707);
        	  this.yDigital = (int) (centerY - this.joystickRadius * 0.707);
              break;
      }
    invalidate();

    // Resetting to center first makes the release, or a cancel, report CENTER. The interrupt ends
    // the repeat loop.
    if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
      xPosition = (int)centerX;
      yPosition = (int)centerY;
      xDigital = (int)centerX;
      yDigital = (int)centerY;
      thread.interrupt();
      if(onDigitalJoystickMoveListener != null){
        onDigitalJoystickMoveListener.onValueChanged(getDirection());
      }
    }

    // A press restarts the loop, interrupting one that is still alive. It also reports at once
    // instead of waiting a full interval.
    if(onDigitalJoystickMoveListener != null && event.getAction() == MotionEvent.ACTION_DOWN){
      if(thread != null && thread.isAlive()){
        thread.interrupt();
      }
      thread = new Thread(this);
      thread.start();
      onDigitalJoystickMoveListener.onValueChanged(getDirection());
    }
    // Consuming every event, including ACTION_DOWN, keeps the rest of the gesture coming to this
    // view.
    return true;
  }

  /**
   * Returns degrees measured from straight up, the FRONT line. Through the right half the angle
   * grows clockwise from 0 to 180, and through the left half it falls from 0 to -180. Screen y
   * grows downward, so points above the center have yPosition < centerY.
   */
  private int getAngle()
  {
		int ret = 0;

		//right half
		if(xPosition > centerX)
		{
			if(yPosition < centerY)
			{
				// Upper right: dy < 0 and dx > 0 make atan negative, and adding 90 maps it into
				// (0, 90). With dx 50 and dy -50, atan is -45° and the result is 45.
				double    faktor = (Math.atan((yPosition - centerY)/(xPosition - centerX)));
				// RAD is 180/π.
				faktor = faktor * RAD; // Wabdlung von Bogenmass in Winkel
				ret = (int)(faktor + 90);
			}
			else if(yPosition > centerY)
			{
				double    faktor = (Math.atan((yPosition - centerY)/(xPosition - centerX)));
				faktor = faktor * RAD; // Wabdlung von Bogenmass in Winkel
				// Lower right: atan is positive here, so the result lies in (90, 180).
				ret = (int)(faktor) + 90;
			}
			else
			{
				ret = 90;
			}
		}

		//left half
		else if(xPosition < centerX)
		{
			if(yPosition < centerY)
			{
				// Upper left: both deltas are negative, so atan lies in (0, 90), and subtracting
				// 90 gives (-90, 0). With dx -50 and dy -50 the result is -45.
				double    faktor = (Math.atan((yPosition - centerY)/(xPosition - centerX)));
				faktor = faktor * RAD; // Wabdlung von Bogenmass in Winkel
				ret = (int)(faktor - 90);
			}
			else if(yPosition > centerY)
			{
				double    faktor = (Math.atan((yPosition - centerY)/(xPosition - centerX)));
				faktor = faktor * RAD; // Wabdlung von Bogenmass in Winkel
				// Lower left: atan is negative here, so the result lies in (-180, -90).
				ret = (int)(faktor) - 90;
			}
			else
			{
				ret = -90;
			}
		}

		//vertical axis
		else
		{
			// On the vertical axis a point at or above the center, the exact center included,
			// gives 0.
			if(yPosition <= centerY)
			{
				ret = 0;
			}
			else
			{
				//180kehrt
				if(lastAngle < 0)
				{
					// Straight down keeps the sign of the previous angle, so a drag across the
					// bottom from the left gives -180 instead of jumping to 180.
					ret = -180;
				}
				else
				{
					ret = 180;
				}
			}
		}
		//store angle
		lastAngle = ret;
		return ret;
  }

  /**
   * Distance in pixels from the stored center to the clamped touch point.
   */
  private double getAbsolute(){
    return Math.sqrt((xPosition - centerX) * (xPosition - centerX) + (yPosition - centerY) * (yPosition - centerY));
  }

  private int getDirection(){
    
	if(this.isEnabled)
	{
	    lastAngle = getAngle();
	    
	    // With radius 75 a touch at distance 30 falls inside 37.5 and gives CENTER whatever its
	    // angle.
	    if(getAbsolute() < (joystickRadius > DIGITAL_SELECT ? DIGITAL_SELECT : joystickRadius / 2.0))
	    {
	    	lastDirection = CENTER;
	    }
	    else
	    {
		     // FRONT spans [-36, 36] and BOTTOM spans the 72° around ±180, while each of the other
		     // six spans 36°. Together the sectors cover every integer from -180 to 180, so one
		     // branch always matches: 45 gives FRONT_RIGHT and -100 gives LEFT.
		     if(lastAngle >= -36 && lastAngle <= 36)
		     {
		    	 lastDirection = FRONT;
		     }
		     else if(lastAngle >= -72 && lastAngle < -36)
		     {
		    	 lastDirection = LEFT_FRONT;
		     }
		     else if(lastAngle >= -108 && lastAngle < -72)
		     {
		    	 lastDirection = LEFT;
		     }
		     else if(lastAngle >= -144 && lastAngle < -108)
		     {
		    	 lastDirection = BOTTOM_LEFT;
		     }
		     else if((lastAngle >= -180 && lastAngle < -144) || (lastAngle <= 180 && lastAngle > 144))
		     {
		    	 lastDirection = BOTTOM;
		     }
		     else if(lastAngle  > 108 && lastAngle <= 144)
		     {
		    	 lastDirection = RIGHT_BOTTOM;
		     }
		     else if(lastAngle  > 72 && lastAngle <= 108)
		     {
		    	 lastDirection = RIGHT;
		     }
		     else if(lastAngle  > 36 && lastAngle <= 72)
		     {
		    	 lastDirection = FRONT_RIGHT;
		     }
	    }
	}
	else
	{
		// While disabled every report, from the loop or on release, is CENTER, and lastAngle is
		// left untouched.
		lastDirection = CENTER;
	}
    return lastDirection;
  }

  /**
   * Sets the listener and the repeat interval in ms. With a null listener the next press reports
   * nothing and starts no loop.
   */
  public void setOnDigitalJoystickMoveListener(OnDigitalJoystickMoveListener listener, long loopInterval){
    this.onDigitalJoystickMoveListener = listener;
    this.loopInterval = loopInterval;
  }

  @Override
  public void run(){
    // Each pass posts one report and then sleeps, so the same direction repeats every interval
    // while the finger is down. An interrupt during the sleep throws and breaks the loop; one
    // arriving between sleeps is caught by Thread.interrupted().
    while (!Thread.interrupted()){
      post(new Runnable(){
        public void run(){
        	// Runs on the UI thread, so getDirection reads the same state that onTouchEvent
        	// writes.
        	onDigitalJoystickMoveListener.onValueChanged(getDirection());
        }
      });
      try{
        Thread.sleep(loopInterval);
      } catch (InterruptedException e){
        break;
      }
    }
  }
}
