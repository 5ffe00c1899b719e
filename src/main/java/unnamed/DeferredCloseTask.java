/*
 * Defers closing a client connection: built with a connection state for the base task, and
 * executing it closes the held connection.
 */
package unnamed;

public final class DeferredCloseTask
        extends DeferredTask
{
    public final ClientConnection connection;
    
    public DeferredCloseTask(ClientConnection clientConnection, ConnectionState state)
    {
        super(state);
        connection = clientConnection;
    }
    
    @Override
    public final void execute()
    {
        ClientConnection.close(connection);
    }
}
