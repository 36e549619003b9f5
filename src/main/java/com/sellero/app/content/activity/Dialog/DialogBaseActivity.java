/*
 * Base for popup activities: on creation each registers with the shared DialogHelper, which links
 * it to the queued DialogData launched with the same ObjectEqual extra.
 */
package com.sellero.app.content.activity.Dialog;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class DialogBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogHelper.SharedHelper().addMatchedActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    abstract boolean closeActivityOnResume();
    abstract void finishAct();
}
