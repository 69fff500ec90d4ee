package entity;

/** A row of the SURA table. */
public class Sura {
    private int id;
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

    public String getSuraNameEnglishMeaning() {
        return suraNameEnglishMeaning;
    }

    public void setSuraNameEnglishMeaning(String suraNameEnglishMeaning) {
        this.suraNameEnglishMeaning = suraNameEnglishMeaning;
    }

    public String getSuraNameUrduMeaning() {
        return suraNameUrduMeaning;
    }

    public void setSuraNameUrduMeaning(String suraNameUrduMeaning) {
        this.suraNameUrduMeaning = suraNameUrduMeaning;
    }

    public int getStartGroupNo() {
        return startGroupNo;
    }

    public void setStartGroupNo(int startGroupNo) {
        this.startGroupNo = startGroupNo;
    }

    public int getTotalAyat() {
        return totalAyat;
    }

    public void setTotalAyat(int totalAyat) {
        this.totalAyat = totalAyat;
    }

    public int getTotalRuku() {
        return totalRuku;
    }

    public void setTotalRuku(int totalRuku) {
        this.totalRuku = totalRuku;
    }

    public String getSuraCity() {
        return suraCity;
    }

    public void setSuraCity(String suraCity) {
        this.suraCity = suraCity;
    }

    public int getVahiSuraNo() {
        return vahiSuraNo;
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

    public String getTaaruf() {
        return taaruf;
    }

    public void setTaaruf(String taaruf) {
        this.taaruf = taaruf;
    }
}
