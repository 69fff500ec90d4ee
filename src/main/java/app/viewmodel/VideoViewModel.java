package app.viewmodel;

/** View model of the video syllabus screen: the book's monthly syllabus, as on the contents screen. */
public class VideoViewModel extends SyllabusViewModel {
}
