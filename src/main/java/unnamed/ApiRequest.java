/*
 * Gson reads the private token field by reflection, so no getter exists.
 */
package unnamed;

/** The body of the client lookup request: the client's token, serialized by Gson. */
public class ApiRequest {
    private final String token;

    public ApiRequest(String token) {
        this.token = token;
    }
}
