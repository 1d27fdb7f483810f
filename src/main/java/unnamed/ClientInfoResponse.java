/*
 * Gson-mapped response that exposes the last_cdo_client_info value of the first entry in its
 * clients array.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ClientInfoResponse {

        @SerializedName("clients")
        private ClientEntry[] clients;

        /**
         * Reads only clients[0]. Any later entries in the array are ignored.
         */
        public long getLastCdoClientInfo() {
            return ClientEntry.getLastCdoClientInfo(clients[0]);
        }

        public static class ClientEntry {

            @SerializedName("last_cdo_client_info")
            private long lastCdoClientInfo;

            public static long getLastCdoClientInfo(ClientEntry entry) {
                return entry.lastCdoClientInfo;
            }
        }
}
