package welretra.letrapps.com.vassgame;

public final class Manifest {
    /**
     * Prefixing permission names with this package keeps them unique on the device.
     */
    public static final class permission {
        /**
         * Permission required to receive push notifications
         */
        public static final java.lang.String C2D_MESSAGE="welretra.letrapps.com.vassgame.permission.C2D_MESSAGE";
    }
}
