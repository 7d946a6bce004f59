/*
 * Final body-data step of signup: loads the stored User from the default Realm and shows its
 * picture and first name. Tapping save checks that height and weight are filled in. A valid form
 * copies both values onto the user, sends the user as JSON to SaveUserDataService, then opens
 * CompleteStatusActivity in a fresh task and closes this screen.
 */
package com.belnera.tempo.modules.signup

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.content.Intent
import android.widget.Toast

import com.google.gson.Gson
import com.belnera.tempo.R
import com.belnera.tempo.model.User
import com.belnera.tempo.service.SaveUserDataService
import com.squareup.picasso.Picasso

import io.realm.Realm

import kotlinx.android.synthetic.main.activity_set_body_data.*

class SetBodyDataActivity : AppCompatActivity() {

    lateinit var user : User

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_body_data)
        val realm = Realm.getDefaultInstance()
        // Requires a User already stored in Realm; if findFirst returns null, this cast throws.
        val u = realm.where(User::class.java).findFirst() as User
        user = User.makeCopy(u)
        realm.close()

        Picasso.with(this).load(user.profilePicUrl).noFade().into(imageViewProfile)

        textViewTitle.text = "\u00a1Gracias " + user.firstName + "!"
        textViewSave.setOnClickListener({ validateFields() })
    }

    private fun validateFields() {
        // Height is checked first, so at most one warning shows per tap; only an empty field
        // fails, and any typed text passes.
        if(editTextHeight.text.length == 0) {
            Toast.makeText(this, R.string.empty_height_warning, Toast.LENGTH_LONG).show()
        } else if(editTextWeight.text.length == 0) {
            Toast.makeText(this, R.string.empty_weight_warning, Toast.LENGTH_LONG).show()
        } else {
            user.height = editTextHeight.text.toString()
            user.weight = editTextWeight.text.toString()
            updateInfo()
            val intent = Intent(this, CompleteStatusActivity::class.java)
            // Clearing the task removes the signup screens from the back stack, so Back cannot
            // return here after saving.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }
    }

    private fun updateInfo() {
        val intent = Intent(this, SaveUserDataService::class.java)
        val gson = Gson()
        intent.putExtra("extra_user", gson.toJson(user))
        startService(intent)
    }
}
