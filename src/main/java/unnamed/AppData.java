package unnamed;

import java.util.List;

/**
 * The app's in-memory cache of what the server sent, kept while the app runs.
 */
public class AppData {
    public static SessionHolder sessionHolder;
    public static List<Notice> notices;
}
