/*
 * Records a single touch gesture on a view: handleTouchEvent stores screen coordinates and a
 * timestamp on press, then screen and view-local coordinates, a timestamp and a call-path summary
 * on release. Duration and distance are worked out from the stored press and release values, so
 * they mean something only once both have been set. snapshotAndReset copies every field into a new
 * instance and clears this one, so a caller can hand off a finished gesture while the same object
 * collects the next.
 */
package com.vivo.mobilead.model;

import android.text.TextUtils;
import android.view.MotionEvent;

import com.vivo.mobilead.lookup.LookupTable;

import app.imageloader.util.Logger;
import app.ad.view.AdTouchHelper;
import app.text.codec.runtime.decode.StringDecoder;
import app.text.codec.runtime.decode.TextDecoder;

public class ViewClickInfo {
   /**
    * Coordinates start at -999 so an unset press or release point can be told apart from a real
    * one at the origin.
    */
   private float downX = -999.0F;
   private float downY = -999.0F;
   private float upX = -999.0F;
   private float upY = -999.0F;
   private float localUpX = -999.0F;
   private float localUpY = -999.0F;
   private long downTime = 0L;
   private long upTime = 0L;
   private String info = "";
   private boolean stackValid = false;
   private boolean touchEnded = false;

   public void setDownX(float downX) {
      this.downX = downX;
   }

   public void setDownY(float downY) {
      this.downY = downY;
   }

   public void setUpX(float upX) {
      this.upX = upX;
   }

   public void setUpY(float upY) {
      this.upY = upY;
   }

   /**
    * Up time minus down time in milliseconds; e.g. down at 1000 and up at 1180 gives 180.
    */
   public long getDuration() {
      return this.upTime - this.downTime;
   }

   public long getDownTime() {
      return this.downTime;
   }

   public float getDownX() {
      return this.downX;
   }

   public float getDownY() {
      return this.downY;
   }

   public long getUpTime() {
      return this.upTime;
   }

   public float getUpX() {
      return this.upX;
   }

   public float getUpY() {
      return this.upY;
   }

   public float getLocalUpX() {
      return this.localUpX;
   }

   public float getLocalUpY() {
      return this.localUpY;
   }

   public boolean isStackValid() {
      return this.stackValid;
   }

   public boolean isTouchEnded() {
      return this.touchEnded;
   }

   public void setDownTime(long downTime) {
      this.downTime = downTime;
   }

   public void setUpTime(long upTime) {
      this.upTime = upTime;
   }

   public String getInfo() {
      return this.info;
   }

   /**
    * Straight-line distance in pixels between the press and release screen points; e.g. down
    * (10,20) and up (13,24) gives sqrt(9+16) = 5.
    */
   public double getDistance() {
      return Math.sqrt(Math.pow((double)(this.upX - this.downX), 2.0D) + Math.pow((double)(this.upY - this.downY), 2.0D));
   }

   public void setLocalUpX(float localUpX) {
      this.localUpX = localUpX;
   }

   public void setLocalUpY(float localUpY) {
      this.localUpY = localUpY;
   }

   public void setInfo(String info) {
      this.info = info;
   }

   public void setTouchEnded(boolean touchEnded) {
      this.touchEnded = touchEnded;
   }

   public void setStackValid(boolean stackValid) {
      this.stackValid = stackValid;
   }

   /**
    * The copy is built before any field is cleared, so it holds the state as it was at the moment
    * of the call.
    */
   public ViewClickInfo snapshotAndReset() {
      ViewClickInfo copy = new ViewClickInfo();
      copy.setDownX(this.downX);
      copy.setDownY(this.downY);
      copy.setUpX(this.upX);
      copy.setUpY(this.upY);
      copy.setDownTime(this.downTime);
      copy.setUpTime(this.upTime);
      copy.setInfo(this.info);
      copy.setStackValid(this.stackValid);
      copy.setTouchEnded(this.touchEnded);
      copy.setLocalUpX(this.localUpX);
      copy.setLocalUpY(this.localUpY);
      this.downX = 0.0F;
      this.downY = 0.0F;
      this.upX = 0.0F;
      this.upY = 0.0F;
      this.localUpX = 0.0F;
      this.localUpY = 0.0F;
      this.downTime = 0L;
      this.upTime = 0L;
      this.info = null;
      this.stackValid = false;
      this.touchEnded = false;
      return copy;
   }

   /**
    * Action codes match MotionEvent: 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL, and
    * moves and all other actions are ignored. getRawX/getRawY give screen coordinates, while
    * getX/getY are relative to the view.
    */
   public void handleTouchEvent(MotionEvent event) {
      int action = event.getAction();
      if (action != 0) {
         if (action != 1) {
            // A cancel marks the gesture ended without recording a release point, a release time
            // or a call path.
            if (action == 3) {
               this.touchEnded = true;
            }
         } else {
            this.upX = event.getRawX();
            this.upY = event.getRawY();
            this.localUpX = event.getX();
            this.localUpY = event.getY();
            this.upTime = System.currentTimeMillis();
            this.touchEnded = true;
            // Runs during the up event so the captured stack reflects the path that delivered the
            // release.
            this.captureCallStack();
         }
      } else {
         this.downX = event.getRawX();
         this.downY = event.getRawY();
         this.downTime = System.currentTimeMillis();
      }

   }

   // Builds a summary of the call path that led to the click from the current stack trace.
   public void captureCallStack() {
      // target is only a placeholder until one of the unmapped-frame branches below points it at
      // trace.
      StringBuilder target = new StringBuilder();
      try {
         // A null result from the filter marks the stack invalid and leaves info unchanged.
         StackTraceElement[] elements = AdTouchHelper.filterStack(new Throwable().getStackTrace());
         if (elements == null) {
            this.stackValid = false;
            return;
         }

         StringBuilder trace = new StringBuilder();
         String ownPrefix = ViewClickInfo.class.getName() + TextDecoder.decode(new byte[0], 211);
         // Walks from the outermost frame toward the innermost; the loop stops at index 1, so
         // element 0 is never included.
         int index = elements.length - 1;
         String entry = "";
         int knownCount = 0;
         int unknownCount = 0;

         for (; index > 0; --index) {
            if (elements[index] != null) {
               String className = elements[index].getClassName();
               String methodName = elements[index].getMethodName();
               if ((!className.equals(StringDecoder.decode(new byte[0], 70)) || !methodName.equals(StringDecoder.decode(new byte[0], 156))) && className.equals(TextDecoder.decode(new byte[0], 248))) {
                  methodName.equals(TextDecoder.decode(new byte[0], 44));
               }

               // Each frame is keyed by class name, a separator and method name; a key found in
               // LookupTable contributes its mapped text instead of the raw frame.
               String key = className + StringDecoder.decode(new byte[0], 146) + methodName;
               String mapped = LookupTable.lookup.get(key);
               if (TextUtils.isEmpty(mapped)) {
                  // Among unmapped frames, a key with a specific marker adds a fixed lookup entry,
                  // a frame from this class adds its key with the class prefix removed, and any
                  // other frame is appended raw, at most 8 of them.
                  if (key.contains(StringDecoder.decode(new byte[0], 145))) {
                     entry = LookupTable.lookup.get(TextDecoder.decode(new byte[0], 204));
                     target = trace;
                  } else if (!key.contains(ownPrefix)) {
                     if (unknownCount < 8) {
                        trace.append(elements[index].toString());
                     }

                     ++unknownCount;
                  } else {
                     entry = key.replace(ownPrefix, "");
                     target = trace;
                  }

                  target.append(entry);
               } else {
                  // Mapped frames are capped at 50 entries; both counters keep counting past their
                  // caps, only appending stops.
                  if (knownCount < 50) {
                     trace.append(mapped);
                  }

                  ++knownCount;
               }

               // A separator follows each visited frame except the one at index 1, the last the
               // loop visits.
               if (index > 1) {
                  trace.append(StringDecoder.decode(new byte[0], 201));
               }
            }
         }

         // info is replaced only when something was collected; an empty trace keeps the earlier
         // value.
         if (trace.length() > 0) {
            this.info = trace.toString();
         }
      } catch (Throwable e) {
         Logger.logInfo(TextDecoder.decode(new byte[0], 122), StringDecoder.decode(new byte[0], 195) + e.getMessage());
         e.printStackTrace();
      }
   }
}
