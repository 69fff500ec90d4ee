package network;

import app.support.NetworkUtils;

import com.belteza.networks.models.Response;

import retrofit2.Call;
import retrofit2.http.POST;

/** The backend API, on the app's base URL. */
public class ApiClient {

    public interface ApiService {
        /** Logs the signed-in user (identified by the request's headers) in to the backend. */
        @POST("api/login")
        Call<Response> login();
    }

    public static ApiService getService() {
        return NetworkUtils.createService(ApiService.class);
    }
}
