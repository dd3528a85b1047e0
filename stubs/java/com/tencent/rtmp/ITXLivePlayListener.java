/* Stand-in for the Tencent live player SDK (com.tencent.rtmp): keeps the player state and reports play events; it renders no video. */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
