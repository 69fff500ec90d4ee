/*
 * Holds one sura's fields as plain values set through setters. Only id, the two names and
 * pdfPageNo can be read back through getters in this class. It does not implement Parcelable.
 */
package entity;

/** A row of the SURA table. */
public class Sura {
    /**
     * The numbers are primitive ints, so a value never set reads as 0 rather than null; for
     * example, getPdfPageNo() returns 0 for a Sura whose page was never set.
     */
    private int id;
    /**
     * The name and text fields are Strings and stay null until set.
     */
    private String suraName;
    private String suraNameEnglish;
    private String suraNameEnglishMeaning;
    private String suraNameUrduMeaning;
    private int startGroupNo;
    private int totalAyat;
    private int totalRuku;
    private String suraCity;
    private int vahiSuraNo;
    private int pdfPageNo;
    private String taaruf;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSuraName() {
        return suraName;
    }

    public void setSuraName(String suraName) {
        this.suraName = suraName;
    }

    public String getSuraNameEnglish() {
        return suraNameEnglish;
    }

    public void setSuraNameEnglish(String suraNameEnglish) {
        this.suraNameEnglish = suraNameEnglish;
    }


    public void setSuraNameEnglishMeaning(String suraNameEnglishMeaning) {
        this.suraNameEnglishMeaning = suraNameEnglishMeaning;
    }


    public void setSuraNameUrduMeaning(String suraNameUrduMeaning) {
        this.suraNameUrduMeaning = suraNameUrduMeaning;
    }


    public void setStartGroupNo(int startGroupNo) {
        this.startGroupNo = startGroupNo;
    }


    public void setTotalAyat(int totalAyat) {
        this.totalAyat = totalAyat;
    }


    public void setTotalRuku(int totalRuku) {
        this.totalRuku = totalRuku;
    }


    public void setSuraCity(String suraCity) {
        this.suraCity = suraCity;
    }


    public void setVahiSuraNo(int vahiSuraNo) {
        this.vahiSuraNo = vahiSuraNo;
    }

    public int getPdfPageNo() {
        return pdfPageNo;
    }

    public void setPdfPageNo(int pdfPageNo) {
        this.pdfPageNo = pdfPageNo;
    }


    public void setTaaruf(String taaruf) {
        this.taaruf = taaruf;
    }
}
