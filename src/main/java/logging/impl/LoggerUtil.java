package logging.impl;

public abstract class LoggerUtil {

    public static ClassContextSecurityManager SECURITY_MANAGER;
    public static boolean SECURITY_MANAGER_CREATION_ALREADY_ATTEMPTED = false;

    /**
     * Returns null when no security manager could be created. Otherwise it walks the class context
     * to the class two frames above LoggerUtil.
     */
    public static Class getCallerClass() {
        ClassContextSecurityManager securityManager = getSecurityManager();
        if (securityManager == null)
            return null;
        Class[] trace = securityManager.getClassContext();
        String thisClassName = LoggerUtil.class.getName();

        int i;
        // Finds the first frame belonging to LoggerUtil. If none is found, i ends equal to
        // trace.length.
        for (i = 0; i < trace.length; i++) {
            if (thisClassName.equals(trace[i].getName()))
                break;
        }

        // the caller of interest sits two frames above this class
        if (i >= trace.length || i + 2 >= trace.length) {
            throw new IllegalStateException("Failed to find org.slf4j.helpers.Util or its caller in the stack; "
                    + "this should not happen");
        }

        // Example: with LoggerUtil at index 1, the class at index 3 is returned, so trace needs at
        // least 4 entries.
        return trace[i + 2];
    }

    /**
     * Creation is tried only once. After a failure, later calls return null without retrying.
     */
    public static ClassContextSecurityManager getSecurityManager() {
        if (SECURITY_MANAGER != null) {
            return SECURITY_MANAGER;
        } else if (SECURITY_MANAGER_CREATION_ALREADY_ATTEMPTED) {
            return null;
        } else {
            SECURITY_MANAGER = createSecurityManager();
            SECURITY_MANAGER_CREATION_ALREADY_ATTEMPTED = true;
            return SECURITY_MANAGER;
        }
    }

    public static ClassContextSecurityManager createSecurityManager() {
        try {
            // Constructing a SecurityManager can throw SecurityException. In that case null is
            // returned.
            return new ClassContextSecurityManager();
        } catch (SecurityException sm) {
            return null;
        }
    }

    public static final class ClassContextSecurityManager extends SecurityManager {
        public ClassContextSecurityManager() {
        }

        @Override
        public Class[] getClassContext() {
            // Overridden to expose the protected class context to getCallerClass.
            return super.getClassContext();
        }
    }

    /**
     * Returns the boolean value represented by the system property specified by
     * the {@code key} parameter.
     *
     * @param key the system property key.
     * @return the boolean value represented by the system property.
     *
     */
    public static boolean safeGetBooleanProperty(String key) {
        String value = safeGetSystemProperty(key);
        // Only a case-insensitive "true" gives true. A missing or unreadable property gives false.
        return (value == null) ? false : value.equalsIgnoreCase("true");
    }

    /**
     * Retrieves a system property.
     *
     * @param key the system property key
     * @return the system property value or null in case of a security exception
     */
    public static String safeGetSystemProperty(String key) {
        // A null key throws rather than returning null.
        if (key == null)
            throw new IllegalArgumentException("null input");

        try {
            return System.getProperty(key);
        } catch (SecurityException e) {
        }
        return null;
    }

}
