package unnamed;

/**
 * Stand-in for an unidentified library's base style, extended by ProgressStyle.
 */
public abstract class BaseStyle {
}
