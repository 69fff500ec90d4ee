/*
 * Holds one contents entry and lets it travel through a Parcel. The protected constructor reads
 * the thirteen fields back in the order writeToParcel writes them. id is a primitive int and is
 * written with writeInt. Every other number is a boxed Integer written with writeValue, so null is
 * kept. The accessors only copy values and do no checking.
 */
package entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A row of the CONTENTS table (a topic, chapter or lesson of a book, with its month and video). */
public class Content implements Parcelable {
    /**
     * Unlike the other numbers, id is a primitive: an unset id is 0, never null.
     */
    private int id;
    private Integer parentId;
    private String bookCode;
    private Integer category;
    private Integer topicType;
    private String topic;
    private String topicUr;
    /**
     * pageNo may be null; callers that turn it into a reader page must check for that before
     * unboxing.
     */
    private Integer pageNo;
    /**
     * The month and day bounds have setters only in this class; their values still travel through
     * the Parcel with the rest.
     */
    private Integer monthStart;
    private Integer monthEnd;
    private Integer dayStart;
    private Integer dayEnd;
    private String videoCode;

    public Content() {
    }

    protected Content(Parcel in) {
        // Reads in writeToParcel's order. For example, a Content whose pageNo was null is written
        // as a null value and read back as null, not 0.
        id = in.readInt();
        parentId = (Integer) in.readValue(Integer.class.getClassLoader());
        bookCode = in.readString();
        category = (Integer) in.readValue(Integer.class.getClassLoader());
        topicType = (Integer) in.readValue(Integer.class.getClassLoader());
        topic = in.readString();
        topicUr = in.readString();
        pageNo = (Integer) in.readValue(Integer.class.getClassLoader());
        monthStart = (Integer) in.readValue(Integer.class.getClassLoader());
        monthEnd = (Integer) in.readValue(Integer.class.getClassLoader());
        dayStart = (Integer) in.readValue(Integer.class.getClassLoader());
        dayEnd = (Integer) in.readValue(Integer.class.getClassLoader());
        videoCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: id, parentId, bookCode, category,
        // topicType, topic, topicUr, pageNo, monthStart, monthEnd, dayStart, dayEnd, videoCode.
        dest.writeInt(id);
        dest.writeValue(parentId);
        dest.writeString(bookCode);
        dest.writeValue(category);
        dest.writeValue(topicType);
        dest.writeString(topic);
        dest.writeString(topicUr);
        dest.writeValue(pageNo);
        dest.writeValue(monthStart);
        dest.writeValue(monthEnd);
        dest.writeValue(dayStart);
        dest.writeValue(dayEnd);
        dest.writeString(videoCode);
    }

    @Override
    public int describeContents() {
        // 0 means no field holds a file descriptor.
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR; Android uses it to rebuild Contents and Content
     * arrays from a Parcel.
     */
    public static final Creator<Content> CREATOR = new Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel in) {
            return new Content(in);
        }

        @Override
        public Content[] newArray(int size) {
            return new Content[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getBookCode() {
        return bookCode;
    }

    public void setBookCode(String bookCode) {
        this.bookCode = bookCode;
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public Integer getTopicType() {
        return topicType;
    }

    public void setTopicType(Integer topicType) {
        this.topicType = topicType;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getTopicUr() {
        return topicUr;
    }

    public void setTopicUr(String topicUr) {
        this.topicUr = topicUr;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }


    public void setMonthStart(Integer monthStart) {
        this.monthStart = monthStart;
    }


    public void setMonthEnd(Integer monthEnd) {
        this.monthEnd = monthEnd;
    }


    public void setDayStart(Integer dayStart) {
        this.dayStart = dayStart;
    }


    public void setDayEnd(Integer dayEnd) {
        this.dayEnd = dayEnd;
    }

    public String getVideoCode() {
        return videoCode;
    }

    public void setVideoCode(String videoCode) {
        this.videoCode = videoCode;
    }
}
