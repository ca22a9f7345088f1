/*
 * Stand-in for the Cashfree payment gateway SDK (com.cashfree.pg), used because the real library
 * cannot be had here. No checkout is shown and no money moves.
 */
package com.cashfree.pg.ui.api.upi.intent;

public final class CFIntentTheme {

    private final String primaryTextColor;
    private final String backgroundColor;

    private CFIntentTheme(String primaryTextColor, String backgroundColor) {
        this.primaryTextColor = primaryTextColor;
        this.backgroundColor = backgroundColor;
    }

    public static final class CFIntentThemeBuilder {

        private String primaryTextColor = "#000000";
        private String backgroundColor = "#FFFFFF";

        public CFIntentThemeBuilder setPrimaryTextColor(String color) {
            this.primaryTextColor = color;
            return this;
        }

        public CFIntentThemeBuilder setBackgroundColor(String color) {
            this.backgroundColor = color;
            return this;
        }

        public CFIntentTheme build() {
            return new CFIntentTheme(primaryTextColor, backgroundColor);
        }
    }
}
