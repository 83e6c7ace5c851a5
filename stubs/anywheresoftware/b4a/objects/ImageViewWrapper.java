// Stand-in for B4A's ImageView.
package anywheresoftware.b4a.objects;

public class ImageViewWrapper extends ConcreteViewWrapper {
}
