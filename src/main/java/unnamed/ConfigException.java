/*
 * Checked exception that can be built with no detail, with a message, or with a wrapped cause.
 */
package unnamed;

public final class ConfigException extends Exception {
  public ConfigException() {
  }

  public ConfigException(String detailMessage) {
    super(detailMessage);
  }

  public ConfigException(Throwable throwable) {
    super(throwable);
  }
}
