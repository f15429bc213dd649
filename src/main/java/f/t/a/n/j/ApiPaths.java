package f.t.a.n.j;

/**
 * Path of the app's config API on the maker's backend, set by the application at start.
 */
public class ApiPaths {

    public static String apiPath;
}
