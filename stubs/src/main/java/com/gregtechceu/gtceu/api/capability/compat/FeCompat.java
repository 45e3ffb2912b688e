// Stand-in for GTCEu's FeCompat: only the FE/EU ratio that the mod reads.
package com.gregtechceu.gtceu.api.capability.compat;

public class FeCompat {

    /** FE worth one EU when converting FE to EU, and when converting EU to FE. */
    public static int feToEuRatio = 4, euToFeRatio = 4;

    public static int ratio(boolean feToEu) {
        return feToEu ? feToEuRatio : euToFeRatio;
    }
}
