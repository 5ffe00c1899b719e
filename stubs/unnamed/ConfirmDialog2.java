package unnamed;

/**
 * Stand-in for an unidentified library's confirm dialog, which owns a dismiss-only button handler.
 */
public class ConfirmDialog2 {
}
