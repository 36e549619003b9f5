package com.sellero.app.content.activity.memberprofile.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.sellero.app.R;
import com.sellero.app.databinding.ActivityEditProfileTextBinding;
import com.sellero.app.framework.Pixel.AppPixel;
import com.sellero.app.framework.alertview.SingolAlertView;

/**
 * Edits one free-text profile field, the display name ("name") or the self-introduction
 * ("intro"). Save returns RESULT_OK with "typeName" and "typeVal"; the caller sends the update.
 * A blank name is refused here.
 */
public class ProfileTextEditActivity extends AppCompatActivity {
    private ActivityEditProfileTextBinding binding;
    private String typeName = "";
    private String typeTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditProfileTextBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Intent intent = getIntent();
        if (intent.getStringExtra("typeName") != null) {
            typeName = intent.getStringExtra("typeName");
        }
        if (intent.getStringExtra("typeTitle") != null) {
            typeTitle = intent.getStringExtra("typeTitle");
        }
        binding.myToolbarTitle.setText(typeTitle);

        if (intent.getStringExtra("typeVal") != null) {
            binding.txtEdit.setText(intent.getStringExtra("typeVal"));
            binding.txtEdit.setSelection(binding.txtEdit.getText().length());
        }
        if (typeName.equals("name")) {
            binding.txtEdit.setSingleLine(true);
        }

        binding.rejectLayout.setVisibility(View.GONE);
        binding.warningLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppPixel.setScreenName(this, "ProfileTextEditActivity");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_save) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void save() {
        String text = binding.txtEdit.getText().toString();

        if (typeName.equals("name") && text.trim().isEmpty()) {
            new SingolAlertView(this)
                    .setTitle(R.string.Activity_Msg_Alert_Title)
                    .addMessage(getResources().getString(R.string.error_field_required_dynamic, typeTitle))
                    .addButton(R.string.Confirm, null)
                    .show(this);
            return;
        }

        Intent returnIntent = new Intent();
        returnIntent.putExtra("typeName", typeName);
        returnIntent.putExtra("typeVal", typeName.equals("name") ? text.trim() : text);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
}
