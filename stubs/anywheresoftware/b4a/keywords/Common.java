// Stand-in for B4A's Common keywords, all static (reached through a null field).
package anywheresoftware.b4a.keywords;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InputStream;

public class Common {
    public static final boolean True = true, False = false;
    public static final Colors Colors = new Colors();
    public static final Files File = new Files();
    public static final Gravity Gravity = new Gravity();
    public static final Regex Regex = new Regex();

    public static class Colors {
        public static int ARGB(int alpha, int red, int green, int blue) { return android.graphics.Color.argb(alpha, red, green, blue); }
    }

    public static class Files {
        public static String getDirAssets() { return "AssetsDir"; }
    }

    public static class Gravity {
        public static final int FILL = android.view.Gravity.FILL;
    }

    public static int DipToCurrent(int length) {
        return (int) (length * BA.applicationContext.getResources().getDisplayMetrics().density);
    }

    public static AbsObjectWrapper<Bitmap> LoadBitmap(String dir, String fileName) throws IOException {
        AbsObjectWrapper<Bitmap> bitmap = new AbsObjectWrapper<>() { };
        // dir is ignored and fileName always opens from the assets, whereas B4A's LoadBitmap reads
        // from the given dir.
        try (InputStream in = BA.applicationContext.getAssets().open(fileName)) {
            bitmap.setObject(BitmapFactory.decodeStream(in));
        }
        return bitmap;
    }

    public static void LogImpl(String id, String message, int color) { Log.i("B4A", message); }

    public static Exception LastException(BA ba) { return ba.getLastException(); }
}
