/*
 * Holds fixed string-to-int lookup tables, filled once in the static initializer when the class is
 * first used and read through two static getters. Book codes such as NURSERY_TR_1 key three tables
 * (coverResIds, pageBResIds, pageCResIds), and SyllabusCourse codes key a fourth, courseIconIds.
 * Both getters fall back to 2131231129 on a miss rather than returning null, so callers always get
 * an int. No code here writes to the tables after the static block finishes, so every reader sees
 * the same contents.
 */
package com.hl.deeniyatsyllabus.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CourseResourceMap {

    /**
     * Keyed by a course prefix, then TR, UR or UTR, then a number, as in PRIMARY_UR_3. Some SC_
     * keys also end in _BOYS or _GIRLS.
     */
    private static final Map<String, Integer> coverResIds;
    /**
     * Uses the same key scheme as coverResIds and is filled further down with the key set
     * described there.
     */
    private static final Map<String, Integer> pageBResIds;
    private static final Map<String, Integer> pageCResIds;
    /**
     * Keyed by SyllabusCourse code, not by book code. Only five of the twelve courses have an
     * entry here.
     */
    private static final Map<String, Integer> courseIconIds;

    static {
        // ConcurrentHashMap rejects null keys and values, so every put below needs a non-null
        // code. getSyllabusCourseCode returns a literal for each constant used.
        coverResIds = new ConcurrentHashMap<>();
        pageBResIds = new ConcurrentHashMap<>();
        pageCResIds = new ConcurrentHashMap<>();
        courseIconIds = new ConcurrentHashMap<>();

        // Reading SyllabusCourse here initializes that enum first, so its constants exist before
        // their codes are read. KAHANIYAN, VACATION, MUALLIM and the four SC_ courses get no
        // entry, so getCourseIconId returns its default for them.
        courseIconIds.put(SyllabusCourse.NURSERY_COURSE.getSyllabusCourseCode(), 2131231263);
        courseIconIds.put(SyllabusCourse.PRIMARY_COURSE.getSyllabusCourseCode(), 2131231275);
        courseIconIds.put(SyllabusCourse.SECONDARY_COURSE.getSyllabusCourseCode(), 2131231307);
        courseIconIds.put(SyllabusCourse.ADVANCE_COURSE.getSyllabusCourseCode(), 2131230844);
        courseIconIds.put(SyllabusCourse.ELDERS_COURSE.getSyllabusCourseCode(), 2131230918);
        // Unlike in the page tables, TR and UR keys with the same number get different ids here.
        // For example, NURSERY_TR_1 gives 2131231117 while NURSERY_UR_1 gives 2131231119.
        coverResIds.put("NURSERY_TR_1", 2131231117);
        coverResIds.put("NURSERY_TR_2", 2131231118);
        coverResIds.put("NURSERY_UR_1", 2131231119);
        coverResIds.put("NURSERY_UR_2", 2131231120);
        coverResIds.put("PRIMARY_TR_1", 2131231129);
        coverResIds.put("PRIMARY_TR_2", 2131231130);
        coverResIds.put("PRIMARY_TR_3", 2131231131);
        coverResIds.put("PRIMARY_TR_4", 2131231132);
        coverResIds.put("PRIMARY_TR_5", 2131231133);
        coverResIds.put("PRIMARY_UR_1", 2131231134);
        coverResIds.put("PRIMARY_UR_2", 2131231135);
        coverResIds.put("PRIMARY_UR_3", 2131231136);
        coverResIds.put("PRIMARY_UR_4", 2131231137);
        coverResIds.put("PRIMARY_UR_5", 2131231138);
        coverResIds.put("SECONDARY_UR_6", 2131231161);
        coverResIds.put("SECONDARY_UR_7", 2131231162);
        coverResIds.put("SECONDARY_UR_8", 2131231163);
        coverResIds.put("SECONDARY_UR_9", 2131231164);
        // The _10 key holds the lowest id of its group (2131231160, below 2131231161 for _6). Ids
        // therefore can't be computed from the number by an offset, and every key must be listed
        // by hand. The same holds in both page tables.
        coverResIds.put("SECONDARY_UR_10", 2131231160);
        coverResIds.put("ADVANCE_UR_11", 2131231027);
        coverResIds.put("ADVANCE_UR_12", 2131231028);
        coverResIds.put("ADVANCE_UR_13", 2131231029);
        coverResIds.put("ADVANCE_UR_14", 2131231030);
        coverResIds.put("ADVANCE_UR_15", 2131231031);
        coverResIds.put("KAHANIYAN_UR_1", 2131231091);
        coverResIds.put("KAHANIYAN_UR_2", 2131231092);
        coverResIds.put("KAHANIYAN_UR_3", 2131231093);
        coverResIds.put("KAHANIYAN_UR_4", 2131231094);
        coverResIds.put("KAHANIYAN_UR_5", 2131231095);
        coverResIds.put("ELDER_TR_1", 2131231076);
        coverResIds.put("ELDER_TR_2", 2131231077);
        coverResIds.put("ELDER_TR_3", 2131231078);
        coverResIds.put("ELDER_UR_1", 2131231079);
        coverResIds.put("ELDER_UR_2", 2131231080);
        coverResIds.put("ELDER_UR_3", 2131231081);
        coverResIds.put("VACATION_TR_1", 2131231170);
        coverResIds.put("VACATION_TR_2", 2131231171);
        coverResIds.put("MUALLIM_UR_1", 2131231114);
        // SC_ keys appear only in this table. SC_SECONDARY_UTR_9 and _10 exist only with a _BOYS
        // or _GIRLS suffix, so a bare SC_SECONDARY_UTR_9 falls back to the default.
        coverResIds.put("SC_PRIMARY_UTR_1", 2131231144);
        coverResIds.put("SC_PRIMARY_UTR_2", 2131231145);
        coverResIds.put("SC_PRIMARY_UTR_3", 2131231146);
        coverResIds.put("SC_PRIMARY_UTR_4", 2131231147);
        coverResIds.put("SC_PRIMARY_UTR_5", 2131231148);
        coverResIds.put("SC_SECONDARY_UTR_6", 2131231149);
        coverResIds.put("SC_SECONDARY_UTR_7", 2131231150);
        coverResIds.put("SC_SECONDARY_UTR_8", 2131231151);
        coverResIds.put("SC_SECONDARY_UTR_9_BOYS", 2131231153);
        coverResIds.put("SC_SECONDARY_UTR_10_BOYS", 2131231152);
        coverResIds.put("SC_SECONDARY_UTR_9_GIRLS", 2131231155);
        coverResIds.put("SC_SECONDARY_UTR_10_GIRLS", 2131231154);

        // In this table and the next, TR and UR keys with the same course and number map to one
        // id. For example, NURSERY_TR_1 and NURSERY_UR_1 both give 2131231264. Unlike
        // coverResIds, these tables hold SECONDARYGIRLS and ELDERMEN keys and no SC_ keys.
        pageBResIds.put("NURSERY_TR_1", 2131231264);
        pageBResIds.put("NURSERY_TR_2", 2131231265);
        pageBResIds.put("NURSERY_UR_1", 2131231264);
        pageBResIds.put("NURSERY_UR_2", 2131231265);
        pageBResIds.put("PRIMARY_TR_1", 2131231276);
        pageBResIds.put("PRIMARY_TR_2", 2131231277);
        pageBResIds.put("PRIMARY_TR_3", 2131231278);
        pageBResIds.put("PRIMARY_TR_4", 2131231279);
        pageBResIds.put("PRIMARY_TR_5", 2131231280);
        pageBResIds.put("PRIMARY_UR_1", 2131231276);
        pageBResIds.put("PRIMARY_UR_2", 2131231277);
        pageBResIds.put("PRIMARY_UR_3", 2131231278);
        pageBResIds.put("PRIMARY_UR_4", 2131231279);
        pageBResIds.put("PRIMARY_UR_5", 2131231280);
        pageBResIds.put("SECONDARY_UR_6", 2131231309);
        pageBResIds.put("SECONDARY_UR_7", 2131231310);
        pageBResIds.put("SECONDARY_UR_8", 2131231311);
        pageBResIds.put("SECONDARY_UR_9", 2131231312);
        pageBResIds.put("SECONDARY_UR_10", 2131231308);
        // SECONDARYGIRLS has only UR keys, numbered 6 to 10. It has no cover entry, so
        // getCoverResId("SECONDARYGIRLS_UR_6") returns the default.
        pageBResIds.put("SECONDARYGIRLS_UR_6", 2131231319);
        pageBResIds.put("SECONDARYGIRLS_UR_7", 2131231320);
        pageBResIds.put("SECONDARYGIRLS_UR_8", 2131231321);
        pageBResIds.put("SECONDARYGIRLS_UR_9", 2131231322);
        pageBResIds.put("SECONDARYGIRLS_UR_10", 2131231318);
        pageBResIds.put("ADVANCE_UR_11", 2131230845);
        pageBResIds.put("ADVANCE_UR_12", 2131230846);
        pageBResIds.put("ADVANCE_UR_13", 2131230847);
        pageBResIds.put("ADVANCE_UR_14", 2131230848);
        pageBResIds.put("ADVANCE_UR_15", 2131230849);
        pageBResIds.put("KAHANIYAN_UR_1", 2131231296);
        pageBResIds.put("KAHANIYAN_UR_2", 2131231297);
        pageBResIds.put("KAHANIYAN_UR_3", 2131231298);
        pageBResIds.put("KAHANIYAN_UR_4", 2131231299);
        pageBResIds.put("KAHANIYAN_UR_5", 2131231300);
        // ELDERMEN has numbers 1 and 2 only, while ELDER has 1 to 3. ELDERMEN_TR_3 therefore
        // appears in neither page table.
        pageBResIds.put("ELDERMEN_TR_1", 2131230908);
        pageBResIds.put("ELDERMEN_TR_2", 2131230909);
        pageBResIds.put("ELDERMEN_UR_1", 2131230908);
        pageBResIds.put("ELDERMEN_UR_2", 2131230909);
        pageBResIds.put("ELDER_TR_1", 2131230912);
        pageBResIds.put("ELDER_TR_2", 2131230913);
        pageBResIds.put("ELDER_TR_3", 2131230914);
        pageBResIds.put("ELDER_UR_1", 2131230912);
        pageBResIds.put("ELDER_UR_2", 2131230913);
        pageBResIds.put("ELDER_UR_3", 2131230914);
        pageBResIds.put("VACATION_TR_1", 2131231339);
        pageBResIds.put("VACATION_TR_2", 2131231340);
        pageBResIds.put("MUALLIM_UR_1", 2131231246);

        // Holds exactly the key set of pageBResIds, each key with its own id.
        pageCResIds.put("NURSERY_TR_1", 2131231266);
        pageCResIds.put("NURSERY_TR_2", 2131231267);
        pageCResIds.put("NURSERY_UR_1", 2131231266);
        pageCResIds.put("NURSERY_UR_2", 2131231267);
        pageCResIds.put("PRIMARY_TR_1", 2131231281);
        pageCResIds.put("PRIMARY_TR_2", 2131231282);
        pageCResIds.put("PRIMARY_TR_3", 2131231283);
        pageCResIds.put("PRIMARY_TR_4", 2131231284);
        pageCResIds.put("PRIMARY_TR_5", 2131231285);
        pageCResIds.put("PRIMARY_UR_1", 2131231281);
        pageCResIds.put("PRIMARY_UR_2", 2131231282);
        pageCResIds.put("PRIMARY_UR_3", 2131231283);
        pageCResIds.put("PRIMARY_UR_4", 2131231284);
        pageCResIds.put("PRIMARY_UR_5", 2131231285);
        pageCResIds.put("SECONDARY_UR_6", 2131231314);
        pageCResIds.put("SECONDARY_UR_7", 2131231315);
        pageCResIds.put("SECONDARY_UR_8", 2131231316);
        pageCResIds.put("SECONDARY_UR_9", 2131231317);
        pageCResIds.put("SECONDARY_UR_10", 2131231313);
        pageCResIds.put("SECONDARYGIRLS_UR_6", 2131231324);
        pageCResIds.put("SECONDARYGIRLS_UR_7", 2131231325);
        pageCResIds.put("SECONDARYGIRLS_UR_8", 2131231326);
        pageCResIds.put("SECONDARYGIRLS_UR_9", 2131231327);
        pageCResIds.put("SECONDARYGIRLS_UR_10", 2131231323);
        pageCResIds.put("ADVANCE_UR_11", 2131230850);
        pageCResIds.put("ADVANCE_UR_12", 2131230851);
        pageCResIds.put("ADVANCE_UR_13", 2131230852);
        pageCResIds.put("ADVANCE_UR_14", 2131230853);
        pageCResIds.put("ADVANCE_UR_15", 2131230854);
        pageCResIds.put("KAHANIYAN_UR_1", 2131231301);
        pageCResIds.put("KAHANIYAN_UR_2", 2131231302);
        pageCResIds.put("KAHANIYAN_UR_3", 2131231303);
        pageCResIds.put("KAHANIYAN_UR_4", 2131231304);
        pageCResIds.put("KAHANIYAN_UR_5", 2131231305);
        pageCResIds.put("ELDERMEN_TR_1", 2131230910);
        pageCResIds.put("ELDERMEN_TR_2", 2131230911);
        pageCResIds.put("ELDERMEN_UR_1", 2131230910);
        pageCResIds.put("ELDERMEN_UR_2", 2131230911);
        pageCResIds.put("ELDER_TR_1", 2131230915);
        pageCResIds.put("ELDER_TR_2", 2131230916);
        pageCResIds.put("ELDER_TR_3", 2131230917);
        pageCResIds.put("ELDER_UR_1", 2131230915);
        pageCResIds.put("ELDER_UR_2", 2131230916);
        pageCResIds.put("ELDER_UR_3", 2131230917);
        pageCResIds.put("VACATION_TR_1", 2131231341);
        pageCResIds.put("VACATION_TR_2", 2131231342);
        pageCResIds.put("MUALLIM_UR_1", 2131231247);
    }

    /**
     * Reads coverResIds only. An unknown key returns 2131231129, the id stored for
     * PRIMARY_TR_1, so a miss looks the same as a lookup of that key. A null key throws.
     */
    public static int getCoverResId(String bookCode){
        Integer id = coverResIds.get(bookCode);
        // Unboxing happens only after the null check. For example, "ADVANCE_UR_11" gives
        // 2131231027, while "ADVANCE_UR_16" has no entry and gives 2131231129.
        return id != null ? id : 2131231129;
    }

    /**
     * Expects a SyllabusCourse code such as "NURSERY_COURSE". A code with no icon returns the same
     * default as getCoverResId.
     */
    public static int getCourseIconId(String key) {
        // As in getCoverResId, a null key makes ConcurrentHashMap.get throw NullPointerException.
        // A book code such as NURSERY_TR_1 is not a key here, so it also returns 2131231129.
        Integer id = courseIconIds.get(key);
        return id != null ? id : 2131231129;
    }
}
