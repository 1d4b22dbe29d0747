/*
 * Wraps a VideoView and passes calls through to it. The VideoView is built from a PlayerCore that
 * AdTypeSateBuilder.builder derives from the AdType. Every LegacyStateBuilder override forwards to
 * delegate except getType, which returns the PlayerCore stored at construction. getView exposes
 * the delegate for adding to a layout.
 */
package app.video.view;

import android.content.Context;
import android.graphics.Matrix;
import android.view.View;

import app.ad.model.AdType;
import app.ads.sdk.client.core.entry.AdEntry;

public class VideoPlayerProxy implements LegacyStateBuilder {

    /**
     * Both fields are public; if outside code assigns a new delegate, every forwarded call goes to
     * it, while playerType stays as it was.
     */
    public LegacyStateBuilder delegate;
    public PlayerCore playerType;

    /**
     * Callback carrying an int code; passed unchanged to the delegate by setIntListener.
     */
    public interface IntListener {
        void onEvent(int what);
    }


    public VideoPlayerProxy(Context context, AdType adType){
        // playerType is computed first because the VideoView constructor needs it.
        playerType = AdTypeSateBuilder.builder(adType);
        delegate = new VideoView(context, playerType);
    }


    @Override
    public void setAdEntry(AdEntry adEntry) {
        delegate.setAdEntry(adEntry);
    }

    @Override
    public int getPlayerType() {
        return delegate.getPlayerType();
    }





    @Override
    public void prepare(){delegate.prepare();}


    @Override
    public void stop() {
        delegate.stop();
    }

    @Override
    public int getBufferPercent() {
        return delegate.getBufferPercent();
    }


    @Override
    public void reset() {
        delegate.reset();
    }

    @Override
    public PlayerCore getType() {
        // Answered locally from the constructor's value, without asking the delegate.
        return playerType;
    }

    @Override
    public VideoState getVideoState() {
        return delegate.getVideoState();

    }

    @Override
    public VideoAdType getAdType(){
        return delegate.getAdType();
    }


    @Override
    public void setTransform(Matrix mOscale) {
        delegate.setTransform(mOscale);
    }

    @Override
    public void setDataSource(String videoUrl) {
        delegate.setDataSource(videoUrl);
    }


    @Override
    public void play(){
        delegate.play();
    }

    @Override
    public int getCurrentPosition() {
        return delegate.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return delegate.getDuration();
    }

    @Override
    public void setSpeed(float speed){
        delegate.setSpeed(speed);
    }

    @Override
    public void setAdType(VideoAdType adType){ delegate.setAdType(adType);}

    @Override
    public boolean isPlaying() {
        return delegate.isPlaying();
    }






    @Override
    public void seekTo(int i) {
        delegate.seekTo(i);
    }

    @Override
    public void setIntListener(IntListener shutdown) {
        delegate.setIntListener(shutdown);
    }


    @Override
    public void pause() {
        delegate.pause();
    }


    @Override
    public void releasePlayer() {
        delegate.releasePlayer();
    }


    @Override
    public void free() {
        delegate.free();
    }


    public View getView(){
        // Casts the delegate to View, which throws ClassCastException if the delegate is not a
        // View.
        return (View)delegate;
    }



    @Override
    public void setScaleType(ScaleType videoListener) {
        this.delegate.setScaleType(videoListener);
    }
}
