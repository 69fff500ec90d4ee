/*
 * Holds one course's titles and subtitles in a single language, and lets the record travel through
 * a Parcel. The protected constructor reads the seven fields in the order writeToParcel writes
 * them. id and courseId are boxed Integers written with writeValue, so null survives; the strings
 * may also be null. The getters and setters only copy values.
 */
package entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A row of the COURSE_TITLES table (a course's titles in one language). */
public class Course implements Parcelable {
    /**
     * id and courseId are separate values: id identifies this record, while courseId is a separate
     * value that more than one record may share.
     */
    private Integer id;
    private String courseTitle;
    private String displayTitle;
    private String displaySubtitle;
    private String courseSubtitle;
    private String language;
    private Integer courseId;

    public Course() {
    }

    protected Course(Parcel in) {
        // Reads in the order writeToParcel writes; readValue gives back null for an id that was
        // null when written.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        courseTitle = in.readString();
        displayTitle = in.readString();
        displaySubtitle = in.readString();
        courseSubtitle = in.readString();
        language = in.readString();
        courseId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor: id, courseTitle, displayTitle,
        // displaySubtitle, courseSubtitle, language, courseId.
        dest.writeValue(id);
        dest.writeString(courseTitle);
        dest.writeString(displayTitle);
        dest.writeString(displaySubtitle);
        dest.writeString(courseSubtitle);
        dest.writeString(language);
        dest.writeValue(courseId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR; Android uses it to rebuild Courses and Course
     * arrays from a Parcel.
     */
    public static final Creator<Course> CREATOR = new Creator<Course>() {
        @Override
        public Course createFromParcel(Parcel in) {
            return new Course(in);
        }

        @Override
        public Course[] newArray(int size) {
            return new Course[size];
        }
    };

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public String getDisplaySubtitle() {
        return displaySubtitle;
    }

    public void setDisplaySubtitle(String displaySubtitle) {
        this.displaySubtitle = displaySubtitle;
    }

    public String getCourseSubtitle() {
        return courseSubtitle;
    }

    public void setCourseSubtitle(String courseSubtitle) {
        this.courseSubtitle = courseSubtitle;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }
}
