// Stand-in for B4A's AbsObjectWrapper.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {
    private T object;

    public void setObject(T object) { this.object = object; }

    /**
     * Gives null when nothing was set; B4A's getObject throws instead.
     */
    public T getObject() { return object; }
}
