/*
 * Wraps creation and display of a small-card native ad. The constructor builds a SmallCardAd only
 * when an activity and a non-empty position id are given and the shared helper reports it is
 * initialized; otherwise it reports a basic event for the failed precondition. show displays the
 * ad at most once per controller and reports an event on repeat calls, and destroy releases the ad
 * if one was made.
 */
package com.vivo.mobilead.smallcard;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.small.VivoNativeSmallCardListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.util.AdEventReporter;
import com.vivo.mobilead.util.DigestIdUtil;
import com.vivo.mobilead.util.VOpenLog;

import app.text.codec.runtime.decode.StringDecoder;
import app.text.codec.runtime.decode.TextDecoder;

public class NativeSmallCardController {
   private String positionId;
   private SmallCardAd loader;
   /**
    * Set by the first show call; every later call only reports an event.
    */
   private volatile boolean shown = false;
   private String sessionId;

   public NativeSmallCardController(Activity activity, AdParams params, VivoNativeSmallCardListener listener, NativeSmallCardCallback callback) {
      String value;
      if (params == null) {
         value = "";
      } else {
         value = params.getPositionId();
      }

      // positionId is empty when params is null, so the events reported below still get a non-null
      // id.
      this.positionId = value;
      // One short id per controller ties together all events it reports.
      this.sessionId = DigestIdUtil.getShortId();
      if (activity != null && params != null && !TextUtils.isEmpty(params.getPositionId())) {
         // With valid inputs but no initialization, no loader is created, so show and destroy
         // later have nothing to act on.
         if (!GalbeTecHelper.from().isInitialized()) {
            value = String.valueOf(1);
            String second = String.valueOf(1);
            String third = String.valueOf(5);
            AdEventReporter.reportBasicEvent(this.positionId, this.sessionId, TextDecoder.decode(new byte[0], 180), value, second, third);
         } else {
            this.loader = new SmallCardAd(activity, params, listener, callback);
         }
      } else {
         VOpenLog.e(TextDecoder.decode(new byte[0], 208), StringDecoder.decode(new byte[0], 239));
         // A null activity and a null params each report their own event, so both can fire from
         // one construction; a non-null params with an empty position id only logs and reports
         // neither.
         if (activity == null) {
            value = String.valueOf(1);
            String second = String.valueOf(1);
            String third = String.valueOf(5);
            AdEventReporter.reportBasicEvent(this.positionId, this.sessionId, TextDecoder.decode(new byte[0], 103), value, second, third);
         }

         if (params == null) {
            value = String.valueOf(1);
            String second = String.valueOf(1);
            String third = String.valueOf(5);
            AdEventReporter.reportBasicEvent(this.positionId, this.sessionId, StringDecoder.decode(new byte[0], 117), value, second, third);
         }
      }

   }

   /**
    * Does nothing when construction created no loader.
    */
   public void destroy() {
      SmallCardAd ad = this.loader;
      if (ad != null) {
         ad.destroy();
      }

   }

   public void show() {
      String id;
      // Repeat calls report an event and display nothing.
      if (this.shown) {
         id = this.positionId;
         String session = this.sessionId;
         String first = String.valueOf(1);
         String second = String.valueOf(1);
         String third = String.valueOf(5);
         AdEventReporter.reportBasicEvent(id, session, StringDecoder.decode(new byte[0], 238), first, second, third);
      }

      if (!this.shown) {
         this.shown = true;
         if (this.loader != null) {
            // The ad type is set on the shared helper just before showing; with no loader neither
            // happens, yet shown still becomes true.
            GalbeTecHelper.from().setCurrentAdType(2);
            this.loader.show();
         }
      }

   }
}
