/*
 * Logs the user out after showing an inactive-user warning. It unregisters the Firebase user,
 * deletes every stored User from the default Realm, removes the saved profile picture and restarts
 * the app at onboarding.
 */
package com.belnera.tempo.utils

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.widget.Toast
import com.belnera.tempo.R
import com.belnera.tempo.http.VolleyUtils
import com.belnera.tempo.model.User
import com.belnera.tempo.modules.onboarding.OnboardingActivity
import io.realm.Realm
import java.io.File

object AccountHelper {
    fun signout(context: Context) {
        Toast.makeText(context, R.string.warning_inactive_user, Toast.LENGTH_LONG).show()

        //clear user info
        val mRealm = Realm.getDefaultInstance()
        VolleyUtils.unregisterFirebaseUser(context)
        // The delete runs inside a transaction, and the instance is closed right after because it
        // was opened here.
        mRealm.executeTransaction {
            it.delete(User::class.java)
        }
        mRealm.close()

        //delete profile pic
        val cw = ContextWrapper(context.applicationContext)
        val directory = cw.getDir("images", Context.MODE_PRIVATE)
        val myImageFile = File(directory, "profile.jpeg")
        myImageFile.delete()

        //open onboarding activty
        val i = Intent(context, OnboardingActivity::class.java)
        // CLEAR_TASK with NEW_TASK drops the task's existing activities; NEW_TASK also lets a
        // non-activity context start it.
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(i)
    }
}
