package com.vivo.mobilead.player;

/**
 * The values of an ad video's play report, which the player sends when the video completes.
 */
public class VideoReportInfo {
    public String adItem;
    public String reportScene;
    public String source;
    public String playStartTime;
    public String playDuration;
    public String videoDuration;
    public String playMode;
    public String extraInfo;
    public int completeFlag;
}
