package unnamed;

/**
 * The login session's holder, kept in AppData.sessionHolder while the app runs.
 */
public class SessionHolder {
}
