/*
 * An empty class with no fields, constructors or methods.
 */
package ir.peltarex.datis;

public class shop_act {
}
