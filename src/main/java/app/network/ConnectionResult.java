/*
 * Immutable holder that returns a connection as one final field.
 */
package app.network;

import java.net.HttpURLConnection;

/**
 * An opened, connected HTTP connection.
 */
public final class ConnectionResult {
    public final HttpURLConnection connection;

    public ConnectionResult(HttpURLConnection connection) {
        this.connection = connection;
    }
}
