package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.hl.deeniyatsyllabus.dao.AppDatabase;

import java.util.List;

import entity.Content;

/** The topic tree of a book (CONTENTS rows by topic type and parent). */
public class TopicRepository extends ViewModel {

    /** The top-level topics (TOPIC_TYPE 1) of a book. */
    public List<Content> getTopics(String bookCode) {
        return AppDatabase.getDatabase().contentDao().getTopicContents(bookCode);
    }

    /** The stories and their videos (TOPIC_TYPE 2 and 3) of a Kahaniyan book. */
    public List<Content> getKahaniyanTopics(String bookCode) {
        return AppDatabase.getDatabase().contentDao().getContentsByBookTopicType23(bookCode);
    }

    /** The children of a topic. */
    public List<Content> getChildTopics(String bookCode, int parentId) {
        return AppDatabase.getDatabase().contentDao().getChildContents(bookCode, parentId);
    }
}
