/*
 * Lists the syllabus courses, each with a numeric id, a string code and two int values kept as
 * title and description. The static block indexes all constants by id and by code once they exist.
 * fromCourseId and fromCourseCode read those maps and return null for anything not registered.
 */
package com.hl.deeniyatsyllabus.util;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum SyllabusCourse {
    /**
     * Ids run 1 to 8 and then 11 to 14, so fromCourseId(9) and fromCourseId(10) return null. Each
     * code equals its constant's name except for VACATION_COURSE, whose code has a space.
     */
    NURSERY_COURSE(1, "NURSERY_COURSE",
            2131952112, 2131952111),
    PRIMARY_COURSE(2, "PRIMARY_COURSE",
            2131952142, 2131952141),
    SECONDARY_COURSE(3, "SECONDARY_COURSE",
            2131952188, 2131952186),
    ADVANCE_COURSE(4, "ADVANCE_COURSE",
            2131951648, 2131951647),
    KAHANIYAN_COURSE(5, "KAHANIYAN_COURSE",
            2131952163, 2131952157),
    ELDERS_COURSE(6, "ELDERS_COURSE",
            2131951743, 2131951752),
    VACATION_COURSE(7, "VACATION COURSE",
            2131952260, 2131952259),
    MUALLIM_COURSE(8, "MUALLIM_COURSE",
            2131952101, 2131952100),
    SC_PRIMARY_UTR(11, "SC_PRIMARY_UTR",
            2131952166, 2131952100),
    SC_SECONDARY_UTR(12, "SC_SECONDARY_UTR",
            2131952172, 2131952100),
    SC_SECONDARY_UTR_BOYS(13, "SC_SECONDARY_UTR_BOYS",
            2131952185, 2131952100),
    SC_SECONDARY_UTR_GIRLS(14, "SC_SECONDARY_UTR_GIRLS",
            2131952187, 2131952100);

    private static final Map<Integer, SyllabusCourse> coursesById = new HashMap<>();
    private static final Map<String, SyllabusCourse> coursesByCode = new HashMap<>();
    static {
        for (SyllabusCourse course : EnumSet.allOf(SyllabusCourse.class)){
            coursesById.put(course.getCourseId(), course);
        }

        for (SyllabusCourse course : EnumSet.allOf(SyllabusCourse.class)){
            coursesByCode.put(course.getSyllabusCourseCode(), course);
        }
    }

    int courseId;
    String syllabusCourseCode;
    int syllabusCourseTitle;
    int syllabusCourseDescription;

    SyllabusCourse(int courseId, String syllabusCourseCode, int syllabusCourseTitle, int syllabusCourseDescription) {
        this.courseId = courseId;
        this.syllabusCourseCode = syllabusCourseCode;
        this.syllabusCourseTitle = syllabusCourseTitle;
        this.syllabusCourseDescription = syllabusCourseDescription;
    }

    public static SyllabusCourse fromCourseId(int courseId){
        return coursesById.get(courseId);
    }

    public static SyllabusCourse fromCourseCode(String courseCode){
        // Matching is exact and case-sensitive. "VACATION_COURSE" returns null, while "VACATION
        // COURSE" returns the constant.
        return coursesByCode.get(courseCode);
    }

    public int getCourseId() {
        return courseId;
    }

    public String getSyllabusCourseCode() {
        return syllabusCourseCode;
    }

    public int getSyllabusCourseDescription() {
        return syllabusCourseDescription;
    }

    public int getSyllabusCourseTitle() {
        return syllabusCourseTitle;
    }
}
