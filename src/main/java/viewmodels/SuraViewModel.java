package viewmodels;

import androidx.lifecycle.ViewModel;

import com.hl.deeniyatsyllabus.dao.AppDatabase;

import java.util.List;

import entity.Sura;

/** The suras of Amma Para (SURA rows). */
public class SuraViewModel extends ViewModel {

    public List<Sura> getSuras() {
        return AppDatabase.getDatabase().contentDao().getSuras();
    }
}
