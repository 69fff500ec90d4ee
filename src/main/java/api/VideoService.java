package api;

import com.hl.deeniyatsyllabus.models.VideoDetail;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/** The video catalogue: a JSON object of VideoDetail by video code. */
public interface VideoService {
    @GET
    Call<HashMap<String, VideoDetail>> getVideoDetails(@Url String url);
}
