package com.obnorio.robot.darling;

/**
 * Manifest const link to AndroidManifest.xml
 */
public final class Manifest {
    public static final class permission {
        /**
         * Full permission name, prefixed with the app package, as declared in the manifest.
         */
        public static final String C2D_MESSAGE = "com.obnorio.robot.darling.permission.C2D_MESSAGE";
    }

}
