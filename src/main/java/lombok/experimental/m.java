/*
 * Empty interface visible only inside the lombok.experimental package.
 */
package lombok.experimental;

interface m {
}
