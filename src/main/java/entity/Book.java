/*
 * Holds one book record and lets it travel through a Parcel. The protected constructor reads the
 * fields in exactly the order writeToParcel writes them. The nullable Integer fields use
 * writeValue and readValue, so null survives the trip, and the string fields use writeString and
 * readString. The getters and setters only copy values; nothing here parses or checks them.
 */
package entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A row of the BOOKS table (one language edition of a syllabus book). */
public class Book implements Parcelable {
    /**
     * Numbers are boxed Integers, so an unset value is null rather than 0, and callers that unbox
     * them must allow for null.
     */
    private Integer id;
    /**
     * bookYear, hasContents and hasVideo are stored as strings; no conversion to numbers or
     * booleans happens in this class.
     */
    private String bookYear;
    private String bookCode;
    private String language;
    private String bookType;
    private String hasContents;
    private Integer totalPages;
    private Integer size;
    private String link;
    private String hasVideo;
    private Integer courseId;
    private Integer status;

    public Book() {
    }

    protected Book(Parcel in) {
        // readValue returns what writeValue stored, boxed or null; if this order drifts from
        // writeToParcel, values land in the wrong fields or the Integer cast throws.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        bookYear = in.readString();
        bookCode = in.readString();
        language = in.readString();
        bookType = in.readString();
        hasContents = in.readString();
        totalPages = (Integer) in.readValue(Integer.class.getClassLoader());
        size = (Integer) in.readValue(Integer.class.getClassLoader());
        link = in.readString();
        hasVideo = in.readString();
        courseId = (Integer) in.readValue(Integer.class.getClassLoader());
        status = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly: id, bookYear, bookCode, language,
        // bookType, hasContents, totalPages, size, link, hasVideo, courseId, status.
        dest.writeValue(id);
        dest.writeString(bookYear);
        dest.writeString(bookCode);
        dest.writeString(language);
        dest.writeString(bookType);
        dest.writeString(hasContents);
        dest.writeValue(totalPages);
        dest.writeValue(size);
        dest.writeString(link);
        dest.writeString(hasVideo);
        dest.writeValue(courseId);
        dest.writeValue(status);
    }

    @Override
    public int describeContents() {
        // 0 means no field holds a file descriptor.
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR; Android uses it to rebuild Books and Book arrays
     * from a Parcel.
     */
    public static final Creator<Book> CREATOR = new Creator<Book>() {
        @Override
        public Book createFromParcel(Parcel in) {
            return new Book(in);
        }

        @Override
        public Book[] newArray(int size) {
            return new Book[size];
        }
    };

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getBookYear() {
        return bookYear;
    }

    public void setBookYear(String bookYear) {
        this.bookYear = bookYear;
    }

    public String getBookCode() {
        return bookCode;
    }

    public void setBookCode(String bookCode) {
        this.bookCode = bookCode;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }


    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    public String getHasContents() {
        return hasContents;
    }

    public void setHasContents(String hasContents) {
        this.hasContents = hasContents;
    }


    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }


    public void setHasVideo(String hasVideo) {
        this.hasVideo = hasVideo;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
