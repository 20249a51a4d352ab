// Stand-in for the PRDownloader library (com.downloader), written for this project.
// Why a download failed: an HTTP error status from the server, or a connection/IO failure.
package com.downloader;

public class Error {

    private final boolean serverError;
    private final int responseCode;
    private final String serverErrorMessage;
    private final Throwable connectionException;

    Error(boolean serverError, int responseCode, String serverErrorMessage, Throwable connectionException) {
        this.serverError = serverError;
        this.responseCode = responseCode;
        this.serverErrorMessage = serverErrorMessage;
        this.connectionException = connectionException;
    }

    public boolean isServerError() {
        return serverError;
    }

    public boolean isConnectionError() {
        return !serverError;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getServerErrorMessage() {
        return serverErrorMessage;
    }

    public Throwable getConnectionException() {
        return connectionException;
    }

    @Override
    public String toString() {
        return serverError
                ? "Server error " + responseCode + (serverErrorMessage != null ? ": " + serverErrorMessage : "")
                : "Connection error: " + connectionException;
    }
}
