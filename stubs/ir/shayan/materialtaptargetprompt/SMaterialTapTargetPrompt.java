// Stand-in for the B4A MaterialTapTargetPrompt wrapper: the texts over the screen until tapped.
package ir.shayan.materialtaptargetprompt;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class SMaterialTapTargetPrompt {
    private View target;
    private String primaryText, secondaryText;
    private float textSeparation;
    private int backgroundColor;
    private Typeface typeface;

    public void Initialize(BA ba, Object view, String id) { target = (View) view; }

    public void setPrimaryText(String text) { primaryText = text; }

    public void setSecondaryText(String text) { secondaryText = text; }

    public void SetTextSeperation(float separation) { textSeparation = separation; }

    /** The hint has no focal circle, so there is nothing to colour. */
    public void SetFocalColor(int color) { }

    public void SetBackgroundColor(int color) { backgroundColor = color; }

    public void SetTypeface(Typeface typeface) { this.typeface = typeface; }

    /**
     * The hint is laid over the whole content area and does not point at the target, unlike
     * MaterialTapTargetPrompt, which draws the prompt around it.
     */
    public void ShowHint() {
        ViewGroup content = target.getRootView().findViewById(android.R.id.content);
        TextView hint = new TextView(target.getContext());
        hint.setText(primaryText + "\n" + secondaryText);
        hint.setLineSpacing(textSeparation, 1);
        hint.setTextColor(Color.WHITE);
        hint.setBackgroundColor(backgroundColor);
        hint.setTypeface(typeface);
        hint.setOnClickListener(v -> content.removeView(v));
        content.addView(hint);
    }
}
