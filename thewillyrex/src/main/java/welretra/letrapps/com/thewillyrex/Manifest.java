/*
 * Holds the app's C2D_MESSAGE permission name, built from its package, as a constant.
 */
package welretra.letrapps.com.thewillyrex;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="welretra.letrapps.com.thewillyrex.permission.C2D_MESSAGE";
    }
}
