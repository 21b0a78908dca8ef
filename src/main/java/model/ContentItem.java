/*
 * Carries one article's texts and its favorite flag between screens. writeToParcel writes the four
 * strings and the flag as an int, and CREATOR reads them back in the same order to rebuild the
 * item.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An article of the guide; it travels to DetailsActivity as the "item" extra.
 */
public class ContentItem implements Parcelable {

    public String title;
    public String subTitle;
    public String imageUrl;
    public String details;
    public boolean isFavorite;

    public ContentItem(String title, String subTitle, String imageUrl, String details, boolean isFavorite) {
        this.title = title;
        this.subTitle = subTitle;
        this.imageUrl = imageUrl;
        this.details = details;
        this.isFavorite = isFavorite;
    }

    public static final Creator<ContentItem> CREATOR = new Creator<ContentItem>() {
        @Override
        public ContentItem createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so these reads match the write order: title,
            // subTitle, imageUrl, details, then the flag. Reordering either side would swap
            // fields. The flag travels as 1 or 0, and any other int reads as false.
            return new ContentItem(in.readString(), in.readString(), in.readString(), in.readString(), in.readInt() == 1);
        }

        @Override
        public ContentItem[] newArray(int size) {
            return new ContentItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(imageUrl);
        dest.writeString(details);
        dest.writeInt(isFavorite ? 1 : 0);
    }
}
