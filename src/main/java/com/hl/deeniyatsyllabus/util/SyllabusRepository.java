/*
 * Looks up books in a syllabus JSON asset that is loaded once through a lazily created singleton.
 * The data is read as "syllabus", then one array per course type, each element a year whose
 * "books" object maps keys to book objects carrying "book_code". Each lookup walks course types in
 * courseTypes order, then years by index, then book keys, and the first match decides the result.
 */
package com.hl.deeniyatsyllabus.util;

import app.core.AppApplication;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class SyllabusRepository {
    private static SyllabusRepository instance;
    private JSONObject syllabus;
    /**
     * Sets which course arrays are searched and in what order, so a code present in two courses
     * resolves to the earlier one here.
     */
    String[] courseTypes = {"nursery_course",
            "primary_course_1", "primary_course_2",
            "secondary_course_1", "secondary_course_2",
            "advance_course_1", "advance_course_2",
            "kahaniyan_course_1", "kahaniyan_course_2",
            "elder_course", "vacation_course", "muallim_course"};

    private SyllabusRepository() {
        syllabus = AppApplication.loadJsonAsset("jsons/syllabus.json");
    }

    public static SyllabusRepository getInstance() {
        // The asset is read on the first call only, and later calls reuse the same parsed object.
        return (instance != null)? instance: (instance = new SyllabusRepository());
    }

    public JSONObject findBookByCode(final String bookCode) {

        for (final String courseType : courseTypes) {
            // Each listed course type must exist under "syllabus", because optJSONArray gives null
            // for a missing key and years.length() would then throw.
            final JSONArray years = syllabus.optJSONObject("syllabus").optJSONArray(courseType);

            for (int i = 0; i < years.length(); i++) {
                JSONObject books = years.optJSONObject(i).optJSONObject("books");
                Iterator<String> iterator = books.keys();
                while (iterator.hasNext()) {
                    JSONObject book = books.optJSONObject(iterator.next());
                    if (book.optString("book_code").equals(bookCode))
                        return book;
                }
            }
        }
        return null;
    }

    public String findCourseTypeOfBook(String bookCode) {
        for (final String courseType : courseTypes) {
            final JSONArray years = syllabus.optJSONObject("syllabus").optJSONArray(courseType);
            for (int i = 0; i < years.length(); i++) {
                JSONObject books = years.optJSONObject(i).optJSONObject("books");
                Iterator<String> iterator = books.keys();
                while (iterator.hasNext()) {
                    JSONObject book = books.optJSONObject(iterator.next());
                    if (book.optString("book_code").equals(bookCode)) {
                        return courseType;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the zero-based year index within one course, so a code in the second year element
     * yields 1.
     */
    public int indexOfBookInCourse(String courseType, String bookCode) {
        final JSONArray years = syllabus.optJSONObject("syllabus").optJSONArray(courseType);

        for (int i = 0; i < years.length(); i++) {
            JSONObject books = years.optJSONObject(i).optJSONObject("books");
            Iterator<String> iterator = books.keys();
            while (iterator.hasNext()) {
                JSONObject book = books.optJSONObject(iterator.next());
                if (book.optString("book_code").equals(bookCode))
                    return i;
            }
        }
        // A code not found in the course also yields 0, the same as a match in the first year.
        return 0;
    }
}
