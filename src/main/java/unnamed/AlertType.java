/*
 * Plain fields with getters and setters for one alert type; Serializable, so a whole AlertType can
 * go into a Bundle or an Intent extra.
 */
package unnamed;

import java.io.Serializable;

/**
 * One kind of alert a location can subscribe to, as the alerts server lists it in a subscription
 * profile.
 */
public class AlertType implements Serializable {
    /**
     * alertTypeId and alertTypeXid are separate identifiers, and only alertTypeId has a getter.
     */
    public String alertTypeId;
    public String alertTypeXid;
    public String description;
    public String longDescription;
    public String category;
    /**
     * False until setSubscribed is called, since nothing else here assigns it.
     */
    public boolean subscribed;

    public String getAlertTypeId() {
        return alertTypeId;
    }

    public void setAlertTypeId(String alertTypeId) {
        this.alertTypeId = alertTypeId;
    }

    public void setAlertTypeXid(String alertTypeXid) {
        this.alertTypeXid = alertTypeXid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }
}
