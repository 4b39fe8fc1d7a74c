/*
 * Receives the code for why a service connection could not start.
 */
package connection;

/**
 * Error codes: 1 Google Play services missing, 2 too old, 3 the bind was refused.
 */
public interface ConnectionErrorListener {
    void onConnectionFailed(int errorCode);
}
