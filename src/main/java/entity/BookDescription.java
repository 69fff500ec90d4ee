/*
 * Holds one description line as plain fields with getters and setters. It does not implement
 * Parcelable, so it cannot be written to a Parcel as it stands.
 */
package entity;

/** A row of the BOOK_DESCRIPTIONS table (a heading or item line of a course level's description). */
public class BookDescription {
    /**
     * The numeric fields are boxed Integers, so an unset id, courseId or level reads back as null;
     * callers that unbox getLevel or getCourseId must allow for that.
     */
    private Integer id;
    private String course;
    private Integer courseId;
    private Integer level;
    /**
     * dataType and data are kept as given; how dataType selects the way data is shown is decided
     * outside this class.
     */
    private String dataType;
    private String data;
    private String languageCode;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }


    public void setCourse(String course) {
        this.course = course;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }


    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }
}
