// Stand-in for the Cocos engine's script bridge: there is no script engine here, so each script
// line is written to the log, where a run reads what the script would receive.
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("CocosJavascriptJavaBridge", script);
    }
}
