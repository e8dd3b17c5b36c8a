// Stand-in for the Cocos engine's activity: the engine is a host program and is not rebuilt here.
// It only makes itself the running activity that CocosHelper reads.
package com.cocos.lib;

import android.app.Activity;
import android.os.Bundle;

public class CocosActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CocosHelper.activity = this;
    }
}
