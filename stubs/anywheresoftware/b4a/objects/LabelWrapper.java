// Stand-in for B4A's Label.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

public class LabelWrapper extends ConcreteViewWrapper {
    public CharSequence getText() { return ((TextView) getObject()).getText(); }
}
