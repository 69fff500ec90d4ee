package crashlytics.report;

import com.google.auto.value.AutoValue;

import java.io.File;

/** Specifies a report, its session id and its report file. */
@AutoValue
public abstract class ReportWithSessionFile {
  /** Returns the associated report. */
  public abstract W4.F_2 getReport();

  /** Returns the associated session ID. */
  public abstract String getSessionId();
  /** Returns the associated report file. */
    public abstract File getReportFile();
  /** Creates a ReportWithSessionFile. */
  public static ReportWithSessionFile create(
      W4.F_2 report, String sessionId, File reportFile) {
    // The generated AutoValue class supplies value-based equals, hashCode and toString over these
    // three fields.
    return new AutoValue_ReportWithSessionFile(report, sessionId, reportFile);
  }
}
