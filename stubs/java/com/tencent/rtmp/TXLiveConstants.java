/* Stand-in for the Tencent live player SDK (com.tencent.rtmp): keeps the player state and reports play events; it renders no video. */
package com.tencent.rtmp;

public class TXLiveConstants {
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final String EVT_MSG = "EVT_MSG";
}
