package unnamed;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {
    /**
     * Posts to Retrofit's base URL, the client lookup server setting. The request is serialized as
     * the body.
     */
    @POST(".")
    Call<ClientInfoResponse> sendPayload(@Body ApiRequest request);
}
