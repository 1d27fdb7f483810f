package unnamed;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {
    /**
     * The absolute URL overrides Retrofit's base URL. The request is serialized as the body.
     */
    @POST("https://client-lookup.example/")
    Call<ClientInfoResponse> sendPayload(@Body ApiRequest request);
}
