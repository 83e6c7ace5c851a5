/*
 * An empty class: no fields, constructors or methods of its own.
 */
package ir.peltarex.datis;

public class home {
}
