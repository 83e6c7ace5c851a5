/*
 * Launcher activity whose onCreate points B4A's shared applicationContext at the app and builds a
 * BA bound to this activity. It then initializes one code object with the screen's pixel width and
 * height, and one data object with that BA. Any exception from either initializer is rethrown
 * unchecked, so the activity fails to create.
 */
package ir.peltarex.datis;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;

import anywheresoftware.b4a.BA;

/**
 * The app's start: the process globals that code reads, and one code and one data.
 */
public class main extends Activity {
    /**
     * Static styling values that code and the tests read without holding this activity.
     */
    public static Typeface _font = Typeface.SANS_SERIF;
    public static int _blue = 0xFF007DB8;
    public static int _blue2 = 0xFF006394;
    public code _code;
    public data _data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so the shared context exists before the BA or either initializer reads it.
        BA.applicationContext = getApplicationContext();
        BA ba = new BA(null, this, null, "ir.peltarex.datis.main");
        ba.context = this;
        try {
            _code = new code();
            _code._initialize(ba, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
            _data = new data();
            _data._initialize(ba);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
