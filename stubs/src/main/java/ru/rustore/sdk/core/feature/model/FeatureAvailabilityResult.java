// Stand-in for the RuStore SDK's FeatureAvailabilityResult (ru.rustore.sdk:core), which isn't served here:
// either Available or an Unavailable with its reason.
package ru.rustore.sdk.core.feature.model;

public abstract class FeatureAvailabilityResult {

    public static final FeatureAvailabilityResult Available = new FeatureAvailabilityResult() {
        @Override
        public String toString() {
            return "Available";
        }
    };

    private FeatureAvailabilityResult() {
    }

    public static final class Unavailable extends FeatureAvailabilityResult {
        private final String reason;

        public Unavailable(String reason) {
            this.reason = reason;
        }

        @Override
        public String toString() {
            return "Unavailable(" + reason + ")";
        }
    }
}
