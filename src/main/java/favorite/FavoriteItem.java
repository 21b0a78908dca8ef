/*
 * Holds the four text columns of one favorite row as getFavorites reads them; a column that is
 * NULL in the row comes through as null.
 */
package favorite;

/**
 * A row of the favorite table.
 */
public class FavoriteItem {

    public String title;
    public String subTitle;
    public String imageUrl;
    public String details;

    public FavoriteItem(String title, String subTitle, String imageUrl, String details) {
        this.title = title;
        this.subTitle = subTitle;
        this.imageUrl = imageUrl;
        this.details = details;
    }
}
