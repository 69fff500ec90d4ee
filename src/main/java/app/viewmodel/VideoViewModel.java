package app.viewmodel;

import androidx.lifecycle.ViewModel;

/** View model of the video syllabus screen; its caller reads no members. */
public class VideoViewModel extends ViewModel {
}
