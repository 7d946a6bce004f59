/*
 * Steps a Realm database schema forward one version at a time, from the version stored on the
 * device up to the newest one this method knows. Each block tests oldVersion against one exact
 * number, applies that version's changes, then increments oldVersion so the next block's test
 * matches and the blocks run in sequence; a device at version 3 runs the blocks for 3 through 15
 * in order. Most blocks that edit an existing class wrap the edit in try/catch, log and print the
 * exception, and still advance the version.
 */
package com.belnera.tempo.realm;

import com.belnera.tempo.utils.Util;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

/**
 * Realm calls migrate when the schema version stored on disk is older than the version the
 * configuration asks for.
 */
public class MyMigration implements RealmMigration {

    /**
     * newVersion is never read, so the blocks from oldVersion's own up to the version-15 block all
     * run, and the method ends with the local oldVersion at 16; an oldVersion of 0 or of 16 and
     * above matches no block.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        // The dynamic schema addresses classes and fields by string names, so a misspelt name is
        // only caught when this code runs.
        RealmSchema schema = realm.getSchema();

        // Incrementally add migrations for newer versions
        // DON'T FORGET TO UPDATE SCHEMA VERSION OR ELSE IT WILL NOT BE EXECUTED
        if (oldVersion == 1) {
            // Version 1 to 2 adds the Notification class, keyed by its String id; as a primary
            // key, id values must be unique.
            schema.create("Notification")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("message", String.class)
                    .addField("imageUrl", String.class)
                    .addField("dateUnixtime", long.class)
                    .addField("read", boolean.class)
                    .addField("redirectCode", String.class)
                    .addField("redirectType", int.class)
                    .addField("redirectId", String.class);

            // Advancing the local counter is what lets the version-2 block below match during this
            // same call.
            oldVersion++;
        }

        if (oldVersion == 2) {
            // Kept in a variable because RunningActivity's route list needs this schema object, so
            // SuperLocation has to be created first.
            RealmObjectSchema superLocation = schema.create("SuperLocation")
                    .addField("latitude", double.class)
                    .addField("longitude", double.class)
                    .addField("altitude", double.class)
                    .addField("duration", int.class)
                    .addField("type", String.class);

            // Each RunningActivity holds its route as an ordered list of SuperLocation points.
            schema.create("RunningActivity")
                    .addField("userId", int.class)
                    .addField("distance", float.class)
                    .addField("duration", int.class)
                    .addField("calories", float.class)
                    .addField("type", String.class)
                    .addField("startTime", long.class)
                    .addField("finished", boolean.class)
                    .addRealmListField("route", superLocation);

            // Leaves oldVersion at 3 so the User edit below runs next.
            oldVersion++;
        }

        if (oldVersion == 3) {
            // Add location fields to User
            try {
                // If the lookup or any addField throws, the catch logs it and the version still
                // advances, so this block is not retried on a later launch.
                schema.get("User")
                        .addField("province", String.class)
                        .addField("provinceCode", String.class)
                        .addField("district", String.class)
                        .addField("districtCode", String.class);
            } catch (Exception e) {
                Util.log("Realm", "User schema not found");
                e.printStackTrace();
            }

            oldVersion++;
        }

        // Version 4 to 5 builds a parallel pair of classes: MyLocation points and MyActivity with
        // a route list of them, where calories is an int and an int status takes the place of
        // RunningActivity's finished flag.
        if (oldVersion == 4) {

            // Create the MyLocation schema.
            RealmObjectSchema myLocationSchema = schema.create("MyLocation")
                    .addField("lat", double.class)
                    .addField("lon", double.class)
                    .addField("alt", double.class)
                    .addField("duration", int.class)
                    .addField("distance", float.class)
                    .addField("type", String.class);

            // Create the MyActivity schema with simple fields and the route.
            schema.create("MyActivity")
                    .addField("userId", int.class)
                    .addField("distance", float.class)
                    .addField("duration", int.class)
                    .addField("calories", int.class)
                    .addField("type", String.class)
                    .addField("status", int.class)
                    .addField("startTime", long.class)
                    .addRealmListField("route", myLocationSchema);

            // Leaves oldVersion at 5 for the id and remoteId block.
            oldVersion++;
        }

        // Version 5: Add id and remoteId to MyActivity
        if (oldVersion == 5) {
            // MyActivity and MyLocation are edited in separate try blocks, so a failure on one
            // does not skip the other.
            try {
                schema.get("MyActivity")
                        .addField("id", int.class)
                        .addField("remoteId", int.class);
            } catch (Exception e) {
                Util.log("Realm", "Activity schema not found");
                e.printStackTrace();
            }

            try {
                // The isFake marker is stored as an int, not a boolean.
                schema.get("MyLocation")
                        .addField("isFake", int.class);
            } catch (Exception e) {
                Util.log("Realm", "Location schema not found");
                e.printStackTrace();
            }

            oldVersion++;
        }

        // Version 6: Add several new fields
        if (oldVersion == 6) {
            // Version 6 to 7 adds session and profile fields to User, including a double
            // currentMonthDistance that version 10 later replaces.
            try {
                schema.get("User")
                        .addField("token", String.class)
                        .addField("availablePoints", int.class)
                        .addField("referralCode", String.class)
                        .addField("currentMonthDistance", double.class)
                        .addField("bigProfilePicUrl", String.class);
            } catch (Exception e) {
                Util.log("Realm", "User schema not found");
                e.printStackTrace();
            }

            oldVersion++;
        }

        // Version 7: Add timeAgo field to Notification
        if (oldVersion == 7) {
            try {
                // Version 7 to 8 adds a String timeAgo to Notification.
                schema.get("Notification")
                        .addField("timeAgo", String.class);
            } catch (Exception e) {
                Util.log("Realm", "Notification schema not found");
                e.printStackTrace();
            }

            oldVersion++;
        }

        // Version 8: Adds company to user and week info
        if (oldVersion == 8) {
            // Week statistics, including the distance, are stored as Strings rather than numbers.
            schema.get("User")
                    .addField("area", String.class)
                    .addField("areaId", int.class)
                    .addField("group", String.class)
                    .addField("groupId", int.class)
                    .addField("level", int.class)
                    .addField("levelName", String.class)
                    .addField("company", String.class)
                    .addField("companyId", int.class)
                    .addField("currentWeekDistance", String.class)
                    .addField("currentWeekTime", String.class)
                    .addField("currentWeekKcal", String.class)
                    .addField("currentWeekActivityCount", String.class);

            oldVersion++;
        }

        // Version 9: Create Company object
        if (oldVersion == 9) {
            // Company gets a plain int id with no primary-key attribute, unlike Notification's id.
            schema.create("Company")
                    .addField("id", int.class)
                    .addField("name", String.class)
                    .addField("logoUrl", String.class)
                    .addField("iconUrl", String.class)
                    .addField("colorPrimary", String.class)
                    .addField("colorPrimaryDark", String.class)
                    .addField("colorAccent", String.class)
                    .addField("currentWeekDistance", String.class)
                    .addField("currentWeekTime", String.class)
                    .addField("currentWeekKcal", String.class)
                    .addField("currentWeekActivityCount", String.class);

            oldVersion++;
        }

        // Version 10: Add month and year stats to user
        if (oldVersion == 10) {
            try {
                // Removing and re-adding currentMonthDistance changes its type from double to
                // String; the old column's values are dropped with it, not converted, and the new
                // column starts empty.
                schema.get("User")
                        .removeField("currentMonthDistance") // use the new currentMonthDistance as String instead of double
                        .addField("currentMonthDistance", String.class)
                        .addField("currentMonthTime", String.class)
                        .addField("currentMonthKcal", String.class)
                        .addField("currentMonthActivityCount", String.class)
                        .addField("currentYearDistance", String.class)
                        .addField("currentYearTime", String.class)
                        .addField("currentYearKcal", String.class)
                        .addField("currentYearActivityCount", String.class);
            } catch (Exception e) {
                Util.log("Realm", "User schema not found");
                e.printStackTrace();
            }

            oldVersion++;
        }

        // Version 11: Add exercise fields to user
        if (oldVersion == 11) {
            try {
                schema.get("User")
                        .addField("exerciseStatus", int.class)
                        .addField("exerciseFrequency", String.class)
                        .addField("exerciseIntensity", int.class)
                        .addField("latamPassNumber", String.class);
            } catch (Exception e) {
                Util.log("Realm", "User schema not found");
                e.printStackTrace();
            }

            oldVersion++;
        }

        // Version 12: Change intensity to strings
        if (oldVersion == 12) {
            try {
                // Same remove-then-add pattern as version 10: the int exerciseIntensity added in
                // version 11 becomes a String and its stored values are lost.
                schema.get("User")
                        .removeField("exerciseIntensity")
                        .addField("exerciseIntensity", String.class);
            } catch (Exception e) {
                Util.log("Realm", "User schema not found");
                e.printStackTrace();
            }

            oldVersion++;
        }

        // Version 13: Add logo background color to company
        if (oldVersion == 13) {
            try {
                // Version 13 to 14 adds a logo background color to Company.
                schema.get("Company")
                        .addField("colorLogoBackground", String.class);
            } catch (Exception e) {
                Util.log("Realm", "Company schema not found");
                e.printStackTrace();
            }

            oldVersion++;
        }

        // Version 14: Add Gamification stuff to user: total points, latest achievements, today calories...
        if (oldVersion == 14) {
            // Achievement creation and the User edit share one try, so if creating Achievement
            // throws, the User fields are not added either, and the log line still names User.
            try {
                // Create a new realm object for achievements
                RealmObjectSchema achievementSchema = schema.create("Achievement")
                        .addField("id", int.class)
                        .addField("title", String.class)
                        .addField("description", String.class)
                        .addField("achieved", boolean.class)
                        .addField("achievedDate", String.class)
                        .addField("color", String.class)
                        .addField("imageUrl", String.class)
                        .addField("earnedPoints", String.class);

                // Add new fields to User
                schema.get("User")
                        .addField("totalPoints", int.class)
                        .addField("todayEarnedPoints", int.class)
                        .addField("todayCalories", int.class)
                        .addField("todayDistance", String.class)
                        .addRealmListField("latestAchievements", achievementSchema);
            } catch (Exception e) {
                // This message also covers an exception thrown while creating Achievement.
                Util.log("Realm", "User schema not found");
                e.printStackTrace();
            }

            oldVersion++;
        }

        // Version 15: Rename genre to gender in User
        if (oldVersion == 15) {
            // renameField keeps the column and its data under the new name, unlike the
            // remove-and-add used in versions 10 and 12.
            try {
                // Change genre to gender
                schema.get("User")
                        .renameField("genre", "gender");
            } catch (Exception e) {
                Util.log("Realm", "User schema not found");
                e.printStackTrace();
            }

            // Leaves the local oldVersion at 16; the value is not returned or compared with
            // newVersion.
            oldVersion++;
        }
    }
}
