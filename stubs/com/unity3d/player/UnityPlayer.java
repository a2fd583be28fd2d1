package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for Unity's player (the Unity engine is not rebuilt here): each message sent to the
 * engine is logged under the tag "Unity" as "object.method(text)".
 */
public class UnityPlayer {

    /**
     * Only logs here; Unity would instead call the named method on the named GameObject.
     */
    public static void UnitySendMessage(String object, String method, String text) {
        Log.i("Unity", object + "." + method + "(" + text + ")");
    }
}
