/*
 * Response body for saving an activity. Besides the fields of MyResponse it carries a payload with
 * the new remote activity id plus the text, image and points shown to the user after the save.
 */
package com.belnera.tempo.modules.tracking;

import com.belnera.tempo.http.responsemodel.MyResponse;

public class SaveResponse extends MyResponse {
    private ActivitySavedPayload payload;

    public ActivitySavedPayload getPayload() {
        return payload;
    }

    public void setPayload(ActivitySavedPayload payload) {
        this.payload = payload;
    }

    public class ActivitySavedPayload {
        private int activityId;

        private String title;
        private String body;
        private String imageUrl;

        private int earnedPoints;

        public int getActivityId() {
            return activityId;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        /**
         * The int is converted to text, so 15 becomes "15", and a value left at 0 reads as "0".
         */
        public String getEarnedPoints() {
            return earnedPoints + "";
        }
    }
}
