/*
 * Turns a newsfeed JSON reply into a NewsfeedResponse whose payload mixes several NewsfeedItem
 * subclasses. deserialize reads the whole reply. It maps each element of the "payload" array to a
 * concrete class chosen by that element's "type" string, then parses it with a plain Gson. The
 * top-level "success" flag decides what is kept: on success the built list is attached, otherwise
 * the "error" object is read into a MyResponse.MyError.
 */
package com.belnera.tempo.http;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.belnera.tempo.http.responsemodel.MyResponse;
import com.belnera.tempo.model.NewsfeedAchievement;
import com.belnera.tempo.model.NewsfeedActivity;
import com.belnera.tempo.model.NewsfeedChallenge;
import com.belnera.tempo.model.NewsfeedChallengeCompleted;
import com.belnera.tempo.model.NewsfeedChallengeInscription;
import com.belnera.tempo.model.NewsfeedFriendSuggestions;
import com.belnera.tempo.model.NewsfeedItem;
import com.belnera.tempo.model.NewsfeedMotivationalPhrase;
import com.belnera.tempo.model.NewsfeedNewBenefit;
import com.belnera.tempo.model.NewsfeedNewOlympic;
import com.belnera.tempo.model.NewsfeedRedemption;
import com.belnera.tempo.model.NewsfeedTips;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NewsfeedDeserializer implements JsonDeserializer<NewsfeedResponse> {

    @Override
    public NewsfeedResponse deserialize(JsonElement json, Type typeOfT,
                                        JsonDeserializationContext context) throws JsonParseException {

        // Starts empty, so a successful reply without a "payload" key still yields an empty list
        // rather than null.
        List<NewsfeedItem> payload = new ArrayList<NewsfeedItem>();

        if (json.getAsJsonObject().has("payload")) {

            JsonArray payloadJsonArray = json.getAsJsonObject().get("payload").getAsJsonArray();
            for (JsonElement e : payloadJsonArray) {
                // Every element must be an object with a string "type", and that value alone
                // selects the target class.
                String type = e.getAsJsonObject().get("type").getAsString();
                // A type with no matching case falls through the switch and is left out, so
                // unknown item kinds are dropped without error; for example, elements typed "tips"
                // and "poll" give a one-item list holding a NewsfeedTips.
                switch (type) {
                    case "activity":
                        // A new Gson with default settings parses each element, so adapters
                        // registered on the Gson that called this deserializer are not applied to
                        // the items.
                        payload.add(new Gson().fromJson(e, NewsfeedActivity.class));
                        break;
                    case "achievement":
                        payload.add(new Gson().fromJson(e, NewsfeedAchievement.class));
                        break;
                    case "challenge":
                        payload.add(new Gson().fromJson(e, NewsfeedChallenge.class));
                        break;
                    case "challenge_completed":
                        payload.add(new Gson().fromJson(e, NewsfeedChallengeCompleted.class));
                        break;
                    case "challenge_inscription":
                        payload.add(new Gson().fromJson(e, NewsfeedChallengeInscription.class));
                        break;
                    case "friend_suggestions":
                        payload.add(new Gson().fromJson(e, NewsfeedFriendSuggestions.class));
                        break;
                    case "motivational_phrase":
                        payload.add(new Gson().fromJson(e, NewsfeedMotivationalPhrase.class));
                        break;
                    case "new_benefit":
                        payload.add(new Gson().fromJson(e, NewsfeedNewBenefit.class));
                        break;
                    case "new_olympic":
                        payload.add(new Gson().fromJson(e, NewsfeedNewOlympic.class));
                        break;
                    case "redemption":
                        payload.add(new Gson().fromJson(e, NewsfeedRedemption.class));
                        break;
                    case "tips":
                        payload.add(new Gson().fromJson(e, NewsfeedTips.class));
                        break;
                }
            }
        }

        NewsfeedResponse response = new NewsfeedResponse();
        // The "success" field is read unconditionally, so it must be present in every reply.
        response.setSuccess(json.getAsJsonObject().get("success").getAsBoolean());
        // The payload is parsed even on failure but only attached on success; on failure payload
        // stays null and error is filled from the "error" object.
        if (response.isSuccess()) {
            response.payload = payload;
        } else {
            response.setError(new Gson().fromJson(json.getAsJsonObject().get("error").getAsJsonObject(), MyResponse.MyError.class));
        }

        return response;

    }

}
