/*
 * An empty class; it declares no members at all.
 */
package ir.peltarex.datis;

public class shopping {
}
