/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.talrafen.previewer;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.talrafen.previewer.permission.C2D_MESSAGE";
    }
}
