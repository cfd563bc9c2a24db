/*
 * Empty class with no fields or methods, holding no state.
 */
package keyvalue;

public class Marker2 {
}
