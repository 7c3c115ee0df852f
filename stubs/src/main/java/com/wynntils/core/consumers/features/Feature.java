// Stand-in for Wynntils' Feature base class.
package com.wynntils.core.consumers.features;

public abstract class Feature {

    protected Feature(ProfileDefault profileDefault) {
    }
}
