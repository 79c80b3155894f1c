/*
 * Declares a single permission name constant inside a nested permission holder class.
 */
package com.belvetix.reversecam;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.belvetix.hypertimelapse.permission.C2D_MESSAGE";
    }
}
