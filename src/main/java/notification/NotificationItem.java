package notification;

/**
 * A row of the notifications table; status is "unread" or "read".
 */
public class NotificationItem {

    public int id;
    public String title;
    public String message;
    public String url;
    public String status;

    public NotificationItem(int id, String title, String message, String url, String status) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.url = url;
        this.status = status;
    }
}
