package f.a.a;

/**
 * Start-up setting of the core part: how many seconds a network request may take.
 */
public class CoreConfig {

    public static int timeoutSeconds;

    public static void setup(int timeoutSeconds) {
        CoreConfig.timeoutSeconds = timeoutSeconds;
    }
}
