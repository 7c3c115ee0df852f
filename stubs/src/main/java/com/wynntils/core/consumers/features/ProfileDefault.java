// Stand-in for Wynntils' feature profile default.
package com.wynntils.core.consumers.features;

public enum ProfileDefault {
    ONLY_DEFAULT;

    public static ProfileDefault onlyDefault() {
        return ONLY_DEFAULT;
    }
}
