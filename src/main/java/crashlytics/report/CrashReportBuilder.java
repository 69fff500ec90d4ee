/*
 * Builds Crashlytics report objects from the W4.F_2 model builders. buildReport fills a top-level
 * report with session, app, OS and device data. buildCrashReport turns a Throwable and its thread
 * into an event holding the cause chain, thread stacks and device stats, and buildAnrReport does
 * the same from an app exit record. Every public method reads the constructor's collaborators, the
 * shared dataProvider and live device state on each call, so no call order is required.
 */
package crashlytics.report;

import T4.H_2;
import T4.a_2;
import T4.f_2;
import T4.i_2;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import b5.j_2;

import c5.d_2;
import c5.e_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CrashReportBuilder {
  /**
   * Keys are lowercase ABI names, because getCpuArchId lowercases Build.CPU_ABI before the lookup;
   * a key added in mixed case would never match.
   */
  private static final Map<String, Integer> ABI_CODES = new HashMap<>();

  static {
    final int x86Code = 0;
    final int armeabiCode = 5;
    final int armeabiV7aCode = 6;
    final int armv8_A64_Code = 9;
    ABI_CODES.put("armeabi", armeabiCode);
    ABI_CODES.put("armeabi-v7a", armeabiV7aCode);
    ABI_CODES.put("arm64-v8a", armv8_A64_Code);
    ABI_CODES.put("x86", x86Code);
    ABI_CODES.put("x86_64", 1);
  }

  /**
   * Locale.US keeps the text the same whatever the device locale, and buildSessionReport writes it
   * into every session; its version string matches the one in buildBaseReport.
   */
  static final String USER_AGENT =
      String.format(Locale.US, "Crashlytics Android SDK/%s", "20.0.1");

  private final Context context;
  private final H_2 appInfo;
  private final a_2 sessionInfo;
  private final d_2 traceTrimmer;
  private final j_2 settingsProvider;

  /**
   * A single static instance read from Q4.i_2.a; it supplies the process info for both the crash
   * path and the ANR path.
   */
  private final Q4.i_2 dataProvider = Q4.i_2.a;

  public CrashReportBuilder(
          Context context,
          H_2 appInfo,
          a_2 sessionInfo,
          d_2 traceTrimmer,
          j_2 settingsProvider) {
    this.context = context;
    this.appInfo = appInfo;
    this.sessionInfo = sessionInfo;
    this.traceTrimmer = traceTrimmer;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Passes three fields of the exit record to dataProvider.a; the same c() value is the one
   * buildApplicationExecution compares with 100.
   */
  private W4.F_2.e_2.d_2.a_2.c_2 buildProcessInfo(
          W4.F_2.a_2 appExitInfo) {

    return dataProvider.a(
                    appExitInfo.e(), appExitInfo.d(), appExitInfo.c());
  }

  /**
   * Copies every field of the exit record into a new one and adds binary images only when
   * settingsProvider.b().b.c is true and sessionInfo.c is non-empty; otherwise b receives null.
   * For example, three entries in sessionInfo.c give an unmodifiable list of three images.
   */
  private W4.F_2.a_2 addBinaryImages(
          W4.F_2.a_2 appExitInfo) {
    List<W4.F_2.a_2.a_3> binaryImages = null;
    if (settingsProvider.b().b.c && sessionInfo.c.size() > 0) {
      binaryImages = new ArrayList<>();
      for (f_2 binaryImage : sessionInfo.c) {
        binaryImages.add(
            W4.F_2.a_2.a_3.a()
                .d(binaryImage.c())
                .b(binaryImage.a())
                .c(binaryImage.b())
                .a());
      }
      binaryImages = Collections.unmodifiableList(binaryImages);
    }
    return W4.F_2.a_2.a()
        .c(appExitInfo.c())
        .e(appExitInfo.e())
        .g(appExitInfo.g())
        .i(appExitInfo.i())
        .d(appExitInfo.d())
        .f(appExitInfo.f())
        .h(appExitInfo.h())
        .j(appExitInfo.j())
        .b(binaryImages)
        .a();
  }

  /**
   * Returns the builder without calling a(), so that buildReport can attach the session before
   * building.
   */
  private W4.F_2.b_2 buildBaseReport() {
    return W4.F_2.b()
        .l("20.0.1")
        .h(sessionInfo.a)
        .i(appInfo.a().c())
        .g(appInfo.a().e())
        .f(appInfo.a().d())
        .d(sessionInfo.f)
        .e(sessionInfo.g)
        .k(4);
  }

  /**
   * Clamps negatives and zero to zero, e.g. -500 gives 0 and 12 gives 12.
   */
  private static long nonNegative(long x) {
    if (x > 0) {
      return x;
    }
    return 0;
  }

  /**
   * Null, empty and unlisted ABIs all give 7. For example, "ARM64-V8A" lowercases to "arm64-v8a"
   * and gives 9, while "mips" is not in the map and gives 7.
   */
  private static int getCpuArchId() {
    final String cpuArch = Build.CPU_ABI;
    if (TextUtils.isEmpty(cpuArch)) {
      return 7;
    }
    final Integer archCode = ABI_CODES.get(cpuArch.toLowerCase(Locale.US));
    if (archCode == null) {
      return 7;
    }
    return archCode;
  }

  /**
   * b and d are fixed at 0, and c and e come from sessionInfo.
   */
  private W4.F_2.e_2.d_2.a_2.b_2.a_3 buildDefaultBinaryImage() {
    return W4.F_2.e_2.d_2.a_2.b_2.a_3.a()
        .b(0)
        .d(0)
        .c(sessionInfo.e)
        .e(sessionInfo.b)
        .a();
  }

  /**
   * Wraps a freshly built default image in an immutable one-element list on each call.
   */
  private List<W4.F_2.e_2.d_2.a_2.b_2.a_3> buildBinaryImageList() {
    return Collections.singletonList(buildDefaultBinaryImage());
  }

  /**
   * The ANR path always passes a non-null background flag. For example, c() of 100 gives false and
   * 200 gives true.
   */
  private W4.F_2.e_2.d_2.a_2 buildApplicationExecution(
      int orientation,
              W4.F_2.a_2 appExitInfo) {

    // 100 is the foreground process importance
    final boolean isBackground = appExitInfo.c() != 100;

    return W4.F_2.e_2.d_2.a_2.a()
        .c(isBackground)
        .d(buildProcessInfo(appExitInfo))
        .h(orientation)
        .f(buildAnrExecution(appExitInfo))
        .a();
  }

  /**
   * Reads process info live from dataProvider.e(context) rather than from an exit record. When b()
   * is 0 or below, isBackground stays null instead of being guessed.
   */
  private W4.F_2.e_2.d_2.a_2 buildExecutionFromException(
          int orientation,
          e_2 exception,
          Thread thread,
          int importance,
          final int logLimit,
          final boolean omitSystemFrames) {
    final W4.F_2.e_2.d_2.a_2.c_2 processInfo =
            dataProvider.e(context);
    Boolean isBackground = null;
    if (processInfo.b() > 0) {
      isBackground = processInfo.b() != 100;
    }
    return W4.F_2.e_2.d_2.a_2.a()
        .c(isBackground)
        .d(processInfo)
        .b(dataProvider.d(context))
        .h(orientation)
            .f(
                    buildExecutionEvent(
                            exception,
                            thread,
                            importance,
                            logLimit,
                            omitSystemFrames))
        .a();
  }

  /**
   * Battery level is boxed to a Double, or stays null when the reading is null. Orientation is
   * passed in so that it matches the execution part of the same event.
   */
  private W4.F_2.e_2.d_2.c_2 buildDeviceInfo(int orientation) {
    T4.e_2 batteryInfo = T4.e_2.a(context);
    Double batteryLevel = batteryInfo.b() != null ? Double.valueOf(batteryInfo.b().doubleValue()) : null;
    int batteryVelocity = batteryInfo.c();
    boolean proximitySensorEnabled = i_2.n(context);

    // The difference of the two i_2 readings can come out negative, e.g. 3000 - 3500 = -500, which
    // nonNegative turns into 0.
    long usedRamBytes = i_2.b(context) - i_2.a(context);
    final long ramUsed = nonNegative(usedRamBytes);

    final long diskUsed = i_2.c(Environment.getDataDirectory().getPath());
    return W4.F_2.e_2.d_2.c_2.a()
        .b(batteryLevel)
        .c(batteryVelocity)
        .f(proximitySensorEnabled)
        .e(orientation)
        .g(ramUsed)
        .d(diskUsed)
        .a();
  }

  /**
   * Starts the cause-chain walk at depth 0.
   */
  private W4.F_2.e_2.d_2.a_2.b_2.c_2 buildException(
          e_2 exception,
          int importance,
          int logLimit) {
    return buildExceptionRecursive(exception, importance, logLimit, 0);
  }

  /**
   * Each call builds one node from its own frames. Once callCount reaches logLimit, the remaining
   * causes are only counted into overflowCount and not nested. With logLimit 2 and chain A→B→C→D,
   * A (depth 0) nests B, B nests C, and C (depth 2) counts D, giving overflow 1 and no further
   * nesting.
   */
  private W4.F_2.e_2.d_2.a_2.b_2.c_2 buildExceptionRecursive(
          e_2 exception,
          int importance,
          int logLimit,
          int callCount) {
    final String type = exception.b;
    final String reason = exception.a;

    // A null trace becomes an empty array, so buildFrames produces an empty frame list.
    final StackTraceElement[] trace =
        exception.c != null ? exception.c : new StackTraceElement[0];
    final e_2 cause = exception.d;
    int overflowCount = 0;
    if (callCount >= logLimit) {
      e_2 ex = cause;
      while (ex != null) {
        ex = ex.d;
        overflowCount++;
      }
    }

    final W4.F_2.e_2.d_2.a_2.b_2.c_2.a_3 builder =
        W4.F_2.e_2.d_2.a_2.b_2.c_2.a()
            .f(type)
            .e(reason)
            .c(buildFrames(trace, importance))
            .d(overflowCount);
    // A non-null cause with overflowCount 0 can only occur below the limit, so recursion stops at
    // the limit or at the end of the chain.
    if (cause != null && overflowCount == 0) {
      builder.b(buildExceptionRecursive(cause, importance, logLimit, callCount + 1));
    }
    return builder.a();
  }

  /**
   * The ANR execution attaches the exit record itself through b(), with no threads or exception
   * nodes, plus the placeholder signal and the default image list.
   */
  private W4.F_2.e_2.d_2.a_2.b_2 buildAnrExecution(
          W4.F_2.a_2 appExitInfo) {
    return W4.F_2.e_2.d_2.a_2.b_2.a()
        .b(appExitInfo)
        .e(buildDefaultSignal())
        .c(buildBinaryImageList())
        .a();
  }

  /**
   * Frames of every thread and of every exception level are tagged with the same importance value.
   */
  private W4.F_2.e_2.d_2.a_2.b_2 buildExecutionEvent(
          e_2 exception,
          Thread eventThread,
          int importance,
          int logLimit,
          boolean omitSystemFrames) {
    return W4.F_2.e_2.d_2.a_2.b_2.a()
            .f(
                    buildThreads(exception, eventThread, importance, omitSystemFrames))
            .d(buildException(exception, importance, logLimit))
            .e(buildDefaultSignal())
            .c(buildBinaryImageList())
            .a();
  }

  private W4.F_2.e_2.d_2.a_2.b_2.e_3.b_3 fillFrame(
      StackTraceElement frame, W4.F_2.e_2.d_2.a_2.b_2.e_3.b_3.a_3 builder) {
    final long address =
        frame.isNativeMethod() ? Math.max(frame.getLineNumber(), 0L) : 0L;
    final String symbol = frame.getClassName() + "." + frame.getMethodName();
    final String file = frame.getFileName();
    final long offset =
        !frame.isNativeMethod() && frame.getLineNumber() > 0 ? frame.getLineNumber() : 0L;
    return builder.e(address).f(symbol).b(file).d(offset).a();
  }

  /**
   * A new frame builder is made for each element, because fillFrame consumes it with a(). The list
   * is unmodifiable, and an empty trace gives an empty list.
   */
  private List<W4.F_2.e_2.d_2.a_2.b_2.e_3.b_3> buildFrames(
      StackTraceElement[] trace, int importance) {
    final List<W4.F_2.e_2.d_2.a_2.b_2.e_3.b_3> list =
        new ArrayList<>();
    for (StackTraceElement traceElement : trace) {
      final W4.F_2.e_2.d_2.a_2.b_2.e_3.b_3.a_3 b =
          W4.F_2.e_2.d_2.a_2.b_2.e_3.b_3.a().c(importance);
      list.add(fillFrame(traceElement, b));
    }
    return Collections.unmodifiableList(list);
  }

  private W4.F_2.e_2.a_2 buildAppData() {
    return W4.F_2.e_2.a_2.a()
        .e(appInfo.f())
        .g(sessionInfo.f)
        .d(sessionInfo.g)
        .f(appInfo.a().c())
        .b(sessionInfo.h.d())
        .c(sessionInfo.h.e())
        .a();
  }

  private W4.F_2.e_2 buildSessionReport(
      String sessionId, long generatedAtSeconds) {
    final W4.F_2.e_2 session =
        W4.F_2.e_2.a()
            .m(generatedAtSeconds)
            .j(sessionId)
            .h(USER_AGENT)
            .b(buildAppData())
            .l(buildOsData())
            .e(buildDeviceData())
            .i(3)
            .a();
    return session;
  }

  private W4.F_2.e_2.c_2 buildDeviceData() {
    // StatFs is read for the same data directory that buildDeviceInfo measures.
    final StatFs pathStats = new StatFs(Environment.getDataDirectory().getPath());
    final int arch = getCpuArchId();
    final int availableProcessors = Runtime.getRuntime().availableProcessors();
    final long totalRam = i_2.b(context);
    // The block count is cast to long before the multiply, so that e.g. 30,000,000 blocks × 4096
    // bytes does not overflow int.
    final long diskSpace = (long) pathStats.getBlockCount() * pathStats.getBlockSize();
    final boolean isEmulator = i_2.x();
    final int state = i_2.l();
    final String manufacturer = Build.MANUFACTURER;
    final String modelClass = Build.PRODUCT;
    return W4.F_2.e_2.c_2.a()
        .b(arch)
        .f(Build.MODEL)
        .c(availableProcessors)
        .h(totalRam)
        .d(diskSpace)
        .i(isEmulator)
        .j(state)
        .e(manufacturer)
        .g(modelClass)
        .a();
  }

  private W4.F_2.e_2.e_3 buildOsData() {
    return W4.F_2.e_2.e_3.a()
        .d(3)
        .e(Build.VERSION.RELEASE)
        .b(Build.VERSION.CODENAME)
        .c(i_2.y())
        .a();
  }

  private W4.F_2.e_2.d_2.a_2.b_2.d_3 buildDefaultSignal() {
    // Placeholder signal with only the mandatory fields set
    final W4.F_2.e_2.d_2.a_2.b_2.d_3 signal =
        W4.F_2.e_2.d_2.a_2.b_2.d_3.a()
            .d("0")
            .c("0")
            .b(0)
            .a();
    return signal;
  }

  /**
   * Threads other than the event thread are recorded with importance 0.
   */
  private W4.F_2.e_2.d_2.a_2.b_2.e_3 buildThread(
          Thread thread, StackTraceElement[] frames) {
    return buildThreadWithFrames(thread, frames, 0);
  }

  private W4.F_2.e_2.d_2.a_2.b_2.e_3 buildThreadWithFrames(
          Thread thread, StackTraceElement[] frames, int importance) {
    return W4.F_2.e_2.d_2.a_2.b_2.e_3.a()
            .d(thread.getName())
            .c(importance)
            .b(buildFrames(frames, importance))
            .a();
  }

  /**
   * The event thread is always first, with the exception's frames. Other threads are added only
   * when omitSystemFrames is true; their stacks go through traceTrimmer.a, and the equals check
   * keeps the event thread from appearing twice.
   */
  private List<W4.F_2.e_2.d_2.a_2.b_2.e_3> buildThreads(
          e_2 exception,
          Thread eventThread,
          int importance,
          boolean omitSystemFrames) {
    final List<W4.F_2.e_2.d_2.a_2.b_2.e_3> threads =
        new ArrayList<>();
    threads.add(buildThreadWithFrames(eventThread, exception.c, importance));
    if (omitSystemFrames) {
      final Map<Thread, StackTraceElement[]> threadMap = Thread.getAllStackTraces();
      for (Map.Entry<Thread, StackTraceElement[]> entry : threadMap.entrySet()) {
        final Thread thread = entry.getKey();
        if (!thread.equals(eventThread)) {
          final StackTraceElement[] stacktrace = traceTrimmer.a(entry.getValue());
          final W4.F_2.e_2.d_2.a_2.b_2.e_3 threadReport = buildThread(thread, stacktrace);
          threads.add(threadReport);
        }
      }
    }
    return Collections.unmodifiableList(threads);
  }

  /**
   * Orientation is read once and shared by the execution and device parts; the event type is "anr"
   * and its timestamp is appExitInfo.i().
   */
  public W4.F_2.e_2.d_2 buildAnrReport(
      W4.F_2.a_2 appExitInfo) {
    final Resources resources = context.getResources();
    final int orientation = resources.getConfiguration().orientation;
    return W4.F_2.e_2.d_2.a()
        .g("anr")
        .f(appExitInfo.i())
        .b(buildApplicationExecution(orientation, addBinaryImages(appExitInfo)))
        .c(buildDeviceInfo(orientation))
        .a();
  }

  /**
   * The Throwable is converted through e_2.a with traceTrimmer before any part is built; type and
   * timestamp are stored as given.
   */
  public W4.F_2.e_2.d_2 buildCrashReport(
          Throwable throwable,
          Thread eventThread,
          String type,
          final long timestamp,
          final int importance,
          final int logLimit,
          final boolean omitSystemFrames) {
    final Resources resources = context.getResources();
    final int orientation = resources.getConfiguration().orientation;
    final e_2 exception =
            e_2.a(throwable, traceTrimmer);
    return W4.F_2.e_2.d_2.a()
        .g(type)
        .f(timestamp)
        .b(
                buildExecutionFromException(
                    orientation,
                    exception,
                    eventThread,
                    importance,
                    logLimit,
                    omitSystemFrames))
        .c(buildDeviceInfo(orientation))
        .a();
  }

  /**
   * Combines the base builder with a session built from the given id and time in seconds.
   */
  public W4.F_2 buildReport(
      String sessionId, long generatedAtSeconds) {
    return buildBaseReport()
        .m(buildSessionReport(sessionId, generatedAtSeconds))
        .a();
  }
}
