/*
 * Holds one stats event as a row of the events table: row id, event name, timestamp, ad unit and
 * version string. StatsDatabase builds these from cursor columns and reads the getters when
 * inserting.
 */
package unnamed;

public class StatModel {
    public long rowId;

    public String getEvent() {
        return this.event;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getCdoVersion() {
        return this.cdoVersion;
    }

    public String getAdUnit() {
        return this.adUnit;
    }

    public long getRowId() {
        return this.rowId;
    }

    public String event;
    public long timestamp;
    public String adUnit;
    public String cdoVersion;

    /**
     * Row id -1 marks an event that has not been inserted. insertEvent returns the new id but does
     * not store it back into the model.
     */
    public StatModel(String event, long timestamp, String adUnit, String cdoVersion) {
        this((long) -1, event, timestamp, adUnit, cdoVersion);
    }

    public StatModel(long id, String event, long timestamp, String adUnit, String cdoVersion) {
        this.rowId = id;
        this.event = event;
        this.timestamp = timestamp;
        this.adUnit = adUnit;
        this.cdoVersion = cdoVersion;
    }

    @Override
    public String toString() {
        // StatsDatabase.getEventsByByteLimit measures each event by this string's byte length, so
        // changing the format changes how many events fit in a batch.
        String statModelString = "StatModel{" +
                "rowId=" + rowId +
                ", event='" + event + '\'' +
                ", timestamp=" + timestamp +
                ", adUnit='" + adUnit + '\'' +
                ", cdoVersion='" + cdoVersion + '\'' +
                '}';
        return statModelString;
    }
}
