// Stand-in for the B4A Glide wrapper: loads the image with okhttp off the main thread.
package ir.aghajari.retrofitglide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Amir_Glide {
    private static final OkHttpClient client = new OkHttpClient();
    private String url;
    private RequestOptions options = new RequestOptions();

    public Amir_Glide Initializer(BA ba) { return this; }

    public Amir_Glide Default() { return this; }

    public Amir_Glide Load(String url) { this.url = url; return this; }

    public RequestOptions getRO() { return new RequestOptions(); }

    public Amir_Glide Apply(RequestOptions options) { this.options = options; return this; }

    public void Into(ImageView view) {
        RequestOptions options = this.options;
        Request request = new Request.Builder().url(url).build();
        view.setImageDrawable(options.placeholder);
        // Each call starts a new thread, with no image cache and no cancelling of an earlier load
        // into the same view, whereas Glide caches images and replaces a view's pending load.
        new Thread(() -> {
            Bitmap bitmap = null;
            try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful()) bitmap = BitmapFactory.decodeStream(response.body().byteStream());
            } catch (Exception e) {
                // the error drawable below
            }
            Bitmap image = bitmap;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (image == null) view.setImageDrawable(options.error);
                else view.setImageBitmap(image);
            });
        }).start();
    }

    public static class RequestOptions {
        private Drawable error, placeholder;

        public RequestOptions ErrorDrawable(Drawable drawable) { error = drawable; return this; }

        public RequestOptions Placeholder(Drawable drawable) { placeholder = drawable; return this; }
    }
}
