package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for Unity's host activity (the Unity engine is not rebuilt here). The game sets
 * skipUnityPause when it opens a window that should not pause the engine.
 */
public class UnityPlayerActivity extends Activity {
    /**
     * Adds nothing else to Activity; Unity's version creates and shows the engine's player.
     */
    public static boolean skipUnityPause;
}
