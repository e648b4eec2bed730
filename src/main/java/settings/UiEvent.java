/*
 * Eleven stateless event types, each a final class with a shared INSTANCE, equality decided by
 * type alone, a fixed per-class hash and a toString of its class name; since none carries data,
 * callers can compare events with equals or dispatch on their type.
 */
package settings;

public interface UiEvent {

    /**
     * Any instance of this class equals any other, so a separately constructed object still
     * matches INSTANCE.
     */
    final class ShowChangeName implements UiEvent {
        public static final ShowChangeName INSTANCE = new ShowChangeName();

        @Override
        public boolean equals(Object other) {
            // Identity shortcut for the usual case of comparing INSTANCE with itself.
            if (this == other) {
                return true;
            }
            // The type test also rejects null, since null instanceof anything is false.
            if (!(other instanceof ShowChangeName)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed constant keeps hashCode consistent with equals, because every object that
            // compares equal is of this class and returns the same value.
            return 1329094635;
        }

        @Override
        public String toString() {
            // Returns just the class name, as the class has no fields to show.
            return "ShowChangeName";
        }
    }

    /**
     * Same pattern as ShowChangeName: identity first, then a type test, so all ShowChangeEmail
     * objects are interchangeable.
     */
    final class ShowChangeEmail implements UiEvent {
        public static final ShowChangeEmail INSTANCE = new ShowChangeEmail();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShowChangeEmail)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Each class uses its own constant; even a clash with another class would not break
            // equality, because equals still tests the type.
            return -1755704772;
        }

        @Override
        public String toString() {
            return "ShowChangeEmail";
        }
    }

    /**
     * Carries no data, so reusing INSTANCE for every occurrence of this event loses nothing.
     */
    final class ShowChangePassword implements UiEvent {
        public static final ShowChangePassword INSTANCE = new ShowChangePassword();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShowChangePassword)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 366800891;
        }

        @Override
        public String toString() {
            return "ShowChangePassword";
        }
    }

    /**
     * Only the type tells this event apart; a ShowDeleteAccount never equals an instance of
     * another UiEvent class, because the instanceof test fails for it.
     */
    final class ShowDeleteAccount implements UiEvent {
        public static final ShowDeleteAccount INSTANCE = new ShowDeleteAccount();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShowDeleteAccount)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1924830834;
        }

        @Override
        public String toString() {
            return "ShowDeleteAccount";
        }
    }

    /**
     * Identical structure to the classes above; copying one of them for a new event needs a new
     * class name in equals, hashCode and toString alike.
     */
    final class ShowSubscriptionSettings implements UiEvent {
        public static final ShowSubscriptionSettings INSTANCE = new ShowSubscriptionSettings();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShowSubscriptionSettings)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -752939536;
        }

        @Override
        public String toString() {
            return "ShowSubscriptionSettings";
        }
    }

    /**
     * Equality and hashing follow the shared rule: same class means equal and same hash, any other
     * object or null means not equal.
     */
    final class ShowChatSettings implements UiEvent {
        public static final ShowChatSettings INSTANCE = new ShowChatSettings();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShowChatSettings)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 8744235;
        }

        @Override
        public String toString() {
            return "ShowChatSettings";
        }
    }

    /**
     * Stateless like its siblings, so one INSTANCE can be shared between threads without
     * coordination.
     */
    final class ShowNotificationsSettings implements UiEvent {
        public static final ShowNotificationsSettings INSTANCE = new ShowNotificationsSettings();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShowNotificationsSettings)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 2060483995;
        }

        @Override
        public String toString() {
            return "ShowNotificationsSettings";
        }
    }

    /**
     * Two-step equals as above: identity returns true immediately, otherwise the instanceof check
     * decides.
     */
    final class ShowPluginInfo implements UiEvent {
        public static final ShowPluginInfo INSTANCE = new ShowPluginInfo();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShowPluginInfo)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1221121007;
        }

        @Override
        public String toString() {
            return "ShowPluginInfo";
        }
    }

    /**
     * toString gives the bare class name, which also identifies the event in logs.
     */
    final class ShowChangeAppearance implements UiEvent {
        public static final ShowChangeAppearance INSTANCE = new ShowChangeAppearance();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShowChangeAppearance)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 812849604;
        }

        @Override
        public String toString() {
            return "ShowChangeAppearance";
        }
    }

    /**
     * Equal objects always hash to the constant below, keeping it usable as a map key or set
     * element.
     */
    final class ShowChangeLanguage implements UiEvent {
        public static final ShowChangeLanguage INSTANCE = new ShowChangeLanguage();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShowChangeLanguage)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1831192760;
        }

        @Override
        public String toString() {
            return "ShowChangeLanguage";
        }
    }

    /**
     * Same contract as the others, written with a shorter equals.
     */
    final class ShowFeedback implements UiEvent {
        public static final ShowFeedback INSTANCE = new ShowFeedback();

        @Override
        public boolean equals(Object other) {
            // One instanceof test covers identity too, as this is a ShowFeedback, and returns
            // false for null, matching the two-step equals of the other classes.
            return other instanceof ShowFeedback;
        }

        @Override
        public int hashCode() {
            return 1187361203;
        }

        @Override
        public String toString() {
            return "ShowFeedback";
        }
    }
}
