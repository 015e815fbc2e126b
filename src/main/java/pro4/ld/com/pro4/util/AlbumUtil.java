/*
 * Declares an empty class that has no fields or methods.
 */
package pro4.ld.com.pro4.util;

public class AlbumUtil {
}
