// Stand-in for B4A's B4AClass.
package anywheresoftware.b4a;

/**
 * B4A's B4AClass also declares getBA and IsInitialized; this stub declares no methods.
 */
public interface B4AClass {
    abstract class ImplB4AClass implements B4AClass {
        protected BA ba;
    }
}
