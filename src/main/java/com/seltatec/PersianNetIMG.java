/*
 * Wraps the library's ANImageView, which loads a picture from a URL, as a view the host can add to
 * a layout. Taps on the view become an event named by the lowercased Event prefix plus
 * "_onimgclick". initialize must be called first, because it creates the view and gives it
 * wrap-content layout params. The size setters then change those params in place.
 */
package com.seltatec;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import anywheresoftware.b4a.BA;

import com.androidnetworking.widget.ANImageView;

@BA.ShortName("PersianNetIMG")
public class PersianNetIMG {
    private ANImageView imageView;
    private String Event;

    public void initialize(final BA ba, String Event) {
        this.imageView = new ANImageView(ba.context);
        this.Event = Event.toLowerCase();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(lp);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sender is the anonymous click listener, and the event carries no arguments.
                ba.raiseEvent(this, PersianNetIMG.this.Event + "_onImgClick".toLowerCase());

            }
        });

    }


    public View getView() {
        return imageView;
    }

    /**
     * Restores both dimensions to wrap-content and asks for a new layout, so the view sizes itself
     * to the loaded image.
     */
    public void setToMatchBitmap()
    {
        this.imageView.getLayoutParams().width=(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.imageView.getLayoutParams().height=(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.imageView.requestLayout();

    }
    public void seTwith(int width)
    {
        // Unlike setToMatchBitmap, this does not call requestLayout, so the new width takes effect
        // at the next layout pass.
        this.imageView.getLayoutParams().width=width;

    }
    public void seTheight(int height)
    {

        this.imageView.getLayoutParams().height=height;
    }
    public void setDefaultImageResId(int DefaultImageResId) {
        this.imageView.setDefaultImageResId(DefaultImageResId);
    }
    /**
     * Shows the bitmap at once through setImageBitmap instead of registering it with the view as a
     * default image.
     */
    public void setDefaultImageResId(Bitmap defaultImage) {
        this.imageView.setImageBitmap(defaultImage);
    }

    public void setErrorImageResId(int ErrorImageResId) {
        this.imageView.setErrorImageResId(ErrorImageResId);
    }

    public void setImageUrl(String url) {
        this.imageView.setImageUrl(url);
    }
    public void seTVisibility(boolean visibility)
    {
        // false uses GONE rather than INVISIBLE, so the view also gives up its space in the
        // layout.
        if(visibility)
            imageView.setVisibility(View.VISIBLE);
        else
            imageView.setVisibility(View.GONE);
    }
}
