/*
 * Shows the exercise-status signup screen from its layout; nothing beyond inflating the view
 * happens here.
 */
package com.belnera.tempo.modules.signup

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.belnera.tempo.R

class SetExerciseStatusActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_exercise_status)
    }
}
