// Stand-in for the vivo push SDK (com.vivo.push, not served): client options.
package com.vivo.push;

/**
 * Holds only the privacy-consent flag from Builder; it stays false unless agreePrivacyStatement is
 * called.
 */
public class PushConfig {

    private final boolean agreePrivacyStatement;

    private PushConfig(Builder builder) {
        this.agreePrivacyStatement = builder.agreePrivacyStatement;
    }

    public boolean isAgreePrivacyStatement() {
        return agreePrivacyStatement;
    }

    public static class Builder {
        private boolean agreePrivacyStatement;

        public Builder agreePrivacyStatement(boolean agree) {
            this.agreePrivacyStatement = agree;
            return this;
        }

        public PushConfig build() {
            return new PushConfig(this);
        }
    }
}
