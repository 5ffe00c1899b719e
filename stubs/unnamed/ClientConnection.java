package unnamed;

/**
 * Stand-in for play-services' GoogleApiClient connection (obfuscated in play-services-base
 * 16.0.1): open until closed.
 */
public class ClientConnection {
    public boolean open = true;

    public static void close(ClientConnection connection) {
        connection.open = false;
    }
}
