// Stand-in for the Firebase Cloud Messaging RemoteMessage: an optional notification payload.
package com.google.firebase.messaging;

public class RemoteMessage {
    private final Notification notification;

    /** For tests: a message with the given notification payload, or a data-only one for null. */
    public RemoteMessage(Notification notification) {
        this.notification = notification;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
